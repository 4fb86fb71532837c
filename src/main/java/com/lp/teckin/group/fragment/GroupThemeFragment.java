/*
 * Shows a three-column grid of lighting themes for one lamp group and turns taps on it into
 * data-point writes sent through a presenter. onCreateView builds the theme list, registers with
 * EventBus and with the group monitor, and binds the grid. The list is one of two fixed sets of
 * eight, chosen by whether the group uses the old data-point layout, plus up to two custom themes
 * stored in preferences and an add tile. onActivityCreated then creates the presenter and loads
 * group info, and notifyLoadGroupInfo maps the group's current mode and scene data back to a
 * selected grid position. Each onDpUpdate reloads that info, and add, update and delete events
 * edit the adapter's list.
 */
package com.lp.teckin.group.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lp.teckin.R;
import com.lp.teckin.common.bean.ThemeBean;
import com.lp.teckin.common.bean.eventBus.ThemeOperateEvent;
import com.lp.teckin.group.activity.GroupCustomizeThemeActivity;
import com.lp.teckin.group.presenter.GroupThemePresenter;
import com.lp.teckin.group.presenter.IGroupThemesPresenter;
import com.lp.teckin.group.view.IGroupThemesView;
import com.lp.teckin.lamp.adapter.ThemesAdapter;
import com.lp.teckin.tuya.group.GroupHelper;
import com.lp.teckin.tuya.group.LampGroupMonitorHelper;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupThemeFragment extends Fragment implements IGroupThemesView, LampGroupMonitorHelper.ILampGroupListener {

    private static final String TAG = "LampThemeFragment";

    /**
     * Filled by ButterKnife.bind in onCreateView; it is package-visible because the binding class
     * assigns it directly.
     */
    @BindView(R.id.rcv_theme)
    RecyclerView rcvTheme;

    private ThemesAdapter mThemesAdapter;
    private View mContentView;
    private IGroupThemesPresenter mPresenter;
    /**
     * The add tile (type 1), created only when fewer than two custom themes are stored; otherwise
     * it stays null.
     */
    private ThemeBean mThemeAdd;
    /**
     * Built once in initData and handed to the adapter in initView; its size places newly added
     * themes in onThemeOperateEvent.
     */
    private List<ThemeBean> mThemes;
    /**
     * Reused for every multi-point write: each branch that fills it either clears it first or
     * follows a clear, so keys from a previous write never leak into the next.
     */
    private Map<String, Object> mDpsMap;

    /**
     * Scene value last read from the group's data points in notifyLoadGroupInfo.
     */
    private String themeValue;
    private String themeColor;
    private long mGroupId;
    private GlobalPrefs globalPrefs;
    private GroupBean mLampGroupBean;

    /**
     * Every call returns a new instance whose arguments are a fresh bundle holding only this
     * group id. The id is read once, in initData, when the view is created.
     */
    public static Fragment newInstance(long groupId) {
        GroupThemeFragment fragment = new GroupThemeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("INTENT_KEY_GROUP_ID", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initData must run before initView, because initView hands mThemes and mThemesAdapter to
        // the RecyclerView and would see nulls otherwise.
        mContentView = inflater.inflate(R.layout.fragment_lamp_theme, container, false);
        ButterKnife.bind(this, mContentView);
        // Balanced by the unregister in onDestroyView, so events are received only while the view
        // exists.
        EventBus.getDefault().register(this);
        initData();
        initView();
        // The monitor singleton holds one theme listener; this replaces any earlier one, and
        // onDestroyView sets it back to null.
        LampGroupMonitorHelper.getInstance().setGroupthemeListener(GroupThemeFragment.this);
        initListener();
        return mContentView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created only here, after onCreateView, so the first group-info load
        // runs once the adapter and theme list already exist for notifyLoadGroupInfo to use.
        initPresenter();
        mPresenter.loadGroupInfo(mGroupId);
    }

    private void initData() {
        globalPrefs = GlobalPrefs.getPreferences(getActivity());
        // Expects the bundle built by newInstance; the key must match the one written there.
        mGroupId = getArguments().getLong("INTENT_KEY_GROUP_ID");
        mThemesAdapter = new ThemesAdapter(getActivity(), String.valueOf(mGroupId));
        mDpsMap = new HashMap<>();
        // The group bean is read from the SDK's cache once; the old or new layout decided from it
        // here also steers the click handlers and the add event through mLampGroupBean.
        mLampGroupBean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
        if (GroupHelper.getInstance().isOldDPLamp(mLampGroupBean)) {
            mThemes = getThemeList();
        } else {
            mThemes = getNewThemeList();
        }
    }

    protected void initPresenter() {
        mPresenter = new GroupThemePresenter(this, mGroupId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        LampGroupMonitorHelper.getInstance().setGroupthemeListener(null);
    }

    @Override
    public void notifyLoadGroupInfo(GroupBean groupBean) {

        // Nothing changes unless the group is in scene mode; the grid is then enabled only while
        // the lamp is on.
        if (null != groupBean) {
            if (GroupHelper.getInstance().isSceneMode(groupBean.getDps())) {
                mThemesAdapter.setEnable(GroupHelper.getInstance().isLampOpen(groupBean.getDps()));
                if (GroupHelper.getInstance().isOldDPLamp(groupBean)) {
                    // In the old layout, work modes scene_1 to scene_4 map to fixed grid positions
                    // 4 to 7, the same positions whose built-in themes carry those modes; for
                    // example mode "scene_3" reads the third flash scene and selects position 6.
                    if (GroupHelper.getInstance().getLampWorkMode(groupBean.getDps()).equals("scene_1")) {
                        themeValue = GroupHelper.getInstance().getLampFlashSceneOne(groupBean.getDps());
                        LogUtil.e("-----5 " + " " + themeValue);
                        mThemesAdapter.changeSelected(4);
                    } else if (GroupHelper.getInstance().getLampWorkMode(groupBean.getDps()).equals("scene_2")) {
                        themeValue = GroupHelper.getInstance().getLampFlashSceneTwo(groupBean.getDps());
                        LogUtil.e("-----6 " + " " + themeValue);
                        mThemesAdapter.changeSelected(5);
                    } else if (GroupHelper.getInstance().getLampWorkMode(groupBean.getDps()).equals("scene_3")) {
                        themeValue = GroupHelper.getInstance().getLampFlashSceneThree(groupBean.getDps());
                        LogUtil.e("-----7 " + " " + themeValue);
                        mThemesAdapter.changeSelected(6);
                    } else if (GroupHelper.getInstance().getLampWorkMode(groupBean.getDps()).equals("scene_4")) {
                        themeValue = GroupHelper.getInstance().getLampFlashSceneFour(groupBean.getDps());
                        LogUtil.e("-----8 " + " " + themeValue);
                        mThemesAdapter.changeSelected(7);
                    } else {
                        // Any other mode compares the scene data against every type-0 theme,
                        // built-in or custom, and selects the first equal value.
                        themeValue = GroupHelper.getInstance().getLampSceneData(groupBean.getDps());
                        LogUtil.e("-----themeValue " + " " + themeValue);
                        int positionSelect = -1;
                        for (int i = 0; i < mThemes.size(); i++) {
                            if (mThemes.get(i).getType() == 0) {
                                if (themeValue.equals(mThemes.get(i).getValue())) {
                                    positionSelect = i;
                                    LogUtil.e("current position " + " " + i);
                                    mThemesAdapter.changeSelected(i);
                                    break;
                                }
                            }
                        }

                        // unknown scene value: fall back to the first theme
                        if (positionSelect < 0) {
                            // Besides selecting position 0, this writes the first theme to the
                            // group as work mode "scene", so the lamp and the highlighted tile
                            // agree.
                            mDpsMap.clear();
                            mDpsMap.put(GroupHelper.getInstance().getWork_mode_id(), "scene");
                            mDpsMap.put(GroupHelper.getInstance().getScene_data_id(), mThemes.get(0).getValue());
                            LogUtil.e("not found themeValue");
                            mThemesAdapter.changeSelected(0);
                            mPresenter.setThemes(mDpsMap);
                        }
                    }
                } else {
                    // In the new layout the scene data itself encodes the position: its second
                    // character is read as one decimal digit, so a value starting "03" selects
                    // position 3 and a custom value sent as "08" plus its data selects position 8.
                    themeValue = (String) groupBean.getDps().get(GroupHelper.getInstance().getScene_data_id());
                    // Null, empty or one-character values leave the current selection untouched.
                    if(!TextUtils.isEmpty(themeValue) && themeValue.length()>=2) {
                        int position = Integer.valueOf(themeValue.substring(1, 2));
                        LogUtil.e("----------dps " + groupBean.getDps() + "   ----- GroupHelper.getInstance().getScene_data_id()  " + groupBean.getDps().get(GroupHelper.getInstance().getScene_data_id()));
                        LogUtil.e("----------position " + position);
                        mThemesAdapter.changeSelected(position);
                    }
                }
            }
        }
    }

    @Override
    public void notifyThemesSelectState(String selectState) {

    }

    @Override
    public void notifyLoadChangeWorkModeState(String workMode) {
    }

    @Override
    public void onDpUpdate(long groupId, String dps) {
        LogUtil.e("--------->>> onDpUpdate groupId " + groupId + " dps " + dps);
        // The groupId argument is only logged; the reload is always for this fragment's own group.
        mPresenter.loadGroupInfo(mGroupId);
    }

    @Override
    public void onGroupInfoUpdate(long groupId) {

    }

    @Override
    public void onGroupRemoved(long groupId) {

    }

    //receive theme settings value
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeOperateEvent(ThemeOperateEvent event) {
        // Only these three operate types are handled; any other event is ignored.
        if (event.getOperateType().equals("lamp_theme_add")) {
            String themeName = event.getName();
            themeColor = event.getThemeColor();
            ThemeBean themeBean;
            // The stored value is built from the chosen color by the helper matching the group's
            // layout, and type 0 makes the new theme selectable rather than an add tile.
            if (GroupHelper.getInstance().isOldDPLamp(mLampGroupBean)) {
                themeBean = new ThemeBean(0, themeName, GroupHelper.getInstance().getOldThemeHexByColor(themeColor), themeColor, "scene");
            } else {
                themeBean = new ThemeBean(0, themeName, GroupHelper.getInstance().getThemeHexByColor(themeColor), themeColor, "scene");
            }
            // Inserts just before the last entry of mThemes; with eight built-ins plus the add
            // tile (nine entries) the new theme goes to position 8, ahead of the tile.
            mThemesAdapter.addData(mThemes.size() - 1, themeBean);
            LogUtil.e(" ----- onThemeOperateEvent LAMP_THEME_ADD     themeColor  " + themeColor);
        } else if (event.getOperateType().equals("lamp_theme_update")) {
            String themeName = event.getName();
            themeColor = event.getThemeColor();
            int position = event.getPosition();
            // The group bean is passed along so the adapter can rebuild the edited theme for this
            // group.
            mThemesAdapter.modifyGroupData(position, themeName, themeColor, mLampGroupBean);
            LogUtil.e(" ----- onThemeOperateEvent LAMP_THEME_UPDATE    themecolor " + themeColor + "  themeName " + "   " + themeName);

        } else if (event.getOperateType().equals("lamp_theme_del")) {
            int position = event.getPosition();
            mThemesAdapter.removeData(position);
            LogUtil.e(" ----- onThemeOperateEvent LAMP_THEME_DEL    position " + position);
        }
    }

    private void initView() {
        rcvTheme.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rcvTheme.setAdapter(mThemesAdapter);
        mThemesAdapter.setData(mThemes);
        mThemesAdapter.setListener(new ThemesAdapter.ThemeItemListener() {
            @Override
            public void onItemClick(int position, ThemeBean bean) {
                // Type 1 is the add tile: it opens the customize screen in add mode, passing the
                // tile's grid position.
                if (bean.getType() == 1) {
                    LogUtil.e("------------themeselect  position" + position);
                    GroupCustomizeThemeActivity.toGroupCustomizeThemeActivity(getActivity(), mGroupId, bean, "lamp_theme_add", position);
                } else {
                    //send value
                    if (GroupHelper.getInstance().isOldDPLamp(mLampGroupBean)) {
                        mDpsMap.clear();
                        // Positions 8 and above are custom themes; in the old layout they are sent
                        // as work mode "scene" plus the scene data.
                        if (position >= 8) {
                            mDpsMap.put(GroupHelper.getInstance().getWork_mode_id(), "scene");
                            mDpsMap.put(GroupHelper.getInstance().getScene_data_id(), bean.getValue());
                            mPresenter.setThemes(mDpsMap);
                            LogUtil.e("---------value " + " " + "0" + position + bean.getValue());
                        } else {
                            LogUtil.e("-------click" + " position " + position);
                            // Positions 4 to 7 each pair their own work mode with a separate data
                            // point, and also store the clicked bean in preferences under the
                            // group id followed by "groupThemeBean", e.g. "12groupThemeBean" for
                            // group 12.
                            if (position == 4) {
                                mDpsMap.put(GroupHelper.getInstance().getWork_mode_id(), "scene_1");
                                mDpsMap.put(GroupHelper.getInstance().getSoft_id(), bean.getValue());
                                LogUtil.e("-------click" + " position dps  " + " " + mDpsMap);
                                globalPrefs.putThemeBeanStr(mGroupId + "groupThemeBean", bean);
                                mPresenter.setThemes(mDpsMap);
                            } else if (position == 5) {
                                mDpsMap.put(GroupHelper.getInstance().getWork_mode_id(), "scene_2");
                                mDpsMap.put(GroupHelper.getInstance().getRainbow_id(), bean.getValue());
                                LogUtil.e("-------click" + " position dps  " + " " + mDpsMap);
                                globalPrefs.putThemeBeanStr(mGroupId + "groupThemeBean", bean);
                                mPresenter.setThemes(mDpsMap);
                            } else if (position == 6) {
                                mDpsMap.put(GroupHelper.getInstance().getWork_mode_id(), "scene_3");
                                mDpsMap.put(GroupHelper.getInstance().getShine_id(), bean.getValue());
                                LogUtil.e("-------click" + " position dps  " + " " + mDpsMap);
                                globalPrefs.putThemeBeanStr(mGroupId + "groupThemeBean", bean);
                                mPresenter.setThemes(mDpsMap);
                            } else if (position == 7) {
                                mDpsMap.put(GroupHelper.getInstance().getWork_mode_id(), "scene_4");
                                mDpsMap.put(GroupHelper.getInstance().getGorgeous_id(), bean.getValue());
                                LogUtil.e("-------click" + " position dps  " + " " + mDpsMap);
                                globalPrefs.putThemeBeanStr(mGroupId + "groupThemeBean", bean);
                                mPresenter.setThemes(mDpsMap);
                            } else {
                                mDpsMap.put(GroupHelper.getInstance().getWork_mode_id(), "scene");
                                mDpsMap.put(GroupHelper.getInstance().getScene_data_id(), bean.getValue());
                                LogUtil.e("-------click" + " position dps  " + " " + mDpsMap);
                                mPresenter.setThemes(mDpsMap);
                            }
                            // Only built-in positions (below 8) are highlighted immediately on
                            // click.
                            mThemesAdapter.changeSelected(position);
                        }
                    } else {
                        if (position >= 8) {
                            // Custom values get "0" plus the position prepended, so
                            // notifyLoadGroupInfo can read the position back from the second
                            // character; position 8 with value "abc" is sent as "08abc".
                            mPresenter.setTheme(GroupHelper.getInstance().getScene_data_id(), "0" + position + bean.getValue());
                            LogUtil.e("---------value " + " " + "0" + position + bean.getValue());
                        } else {
                            // Built-in values are sent exactly as stored in getNewThemeList.
                            mPresenter.setTheme(GroupHelper.getInstance().getScene_data_id(), bean.getValue());
                            mThemesAdapter.changeSelected(position);
                        }
                    }
                }
            }

            @Override
            public void onItemUpdateClick(int position, ThemeBean bean) {
                // Only custom themes can be edited: positions from 8 up that are not the add tile
                // open the customize screen in update mode.
                if (position >= 8 && bean.getType() != 1) {
                    GroupCustomizeThemeActivity.toGroupCustomizeThemeActivity(getActivity(), mGroupId, bean, "lamp_theme_update", position);
                }
            }

            @Override
            public void onChangedTheme(int position, ThemeBean bean) {
                if (GroupHelper.getInstance().isOldDPLamp(mLampGroupBean)) {
                    mDpsMap.clear();
                    if (position >= 8) {
                        mDpsMap.put(GroupHelper.getInstance().getWork_mode_id(), "scene");
                        mDpsMap.put(GroupHelper.getInstance().getScene_data_id(), bean.getValue());
                        mPresenter.setThemes(mDpsMap);
                    } else {
                        if (position == 4) {
                            mDpsMap.put(GroupHelper.getInstance().getWork_mode_id(), "scene_1");
                            mDpsMap.put(GroupHelper.getInstance().getSoft_id(), bean.getValue());
                            mPresenter.setThemes(mDpsMap);
                        } else if (position == 5) {
                            mDpsMap.put(GroupHelper.getInstance().getWork_mode_id(), "scene_2");
                            mDpsMap.put(GroupHelper.getInstance().getRainbow_id(), bean.getValue());
                            mPresenter.setThemes(mDpsMap);
                        } else if (position == 6) {
                            mDpsMap.put(GroupHelper.getInstance().getWork_mode_id(), "scene_3");
                            mDpsMap.put(GroupHelper.getInstance().getShine_id(), bean.getValue());
                            mPresenter.setThemes(mDpsMap);
                        } else if (position == 7) {
                            mDpsMap.put(GroupHelper.getInstance().getWork_mode_id(), "scene_4");
                            mDpsMap.put(GroupHelper.getInstance().getGorgeous_id(), bean.getValue());
                            mPresenter.setThemes(mDpsMap);
                        } else {
                            mDpsMap.put(GroupHelper.getInstance().getWork_mode_id(), "scene");
                            mDpsMap.put(GroupHelper.getInstance().getScene_data_id(), bean.getValue());
                            mPresenter.setThemes(mDpsMap);
                        }
                    }
                } else {
                    if (position >= 8) {
                        LogUtil.e("-------- value  onChangedTheme   " + bean.getValue() + "  position " + " " + position);
                        mPresenter.setTheme(GroupHelper.getInstance().getScene_data_id(), "0" + position + bean.getValue());
                    } else {
                        mPresenter.setTheme(GroupHelper.getInstance().getScene_data_id(), bean.getValue());
                    }
                }
            }
        });
    }

    /**
     * Builds the old-layout list: eight built-ins whose positions 4 to 7 carry modes scene_1 to
     * scene_4, matching the click handler's branches, followed by the custom slots.
     */
    private List<ThemeBean> getThemeList() {
        List<ThemeBean> themes = new ArrayList<>();
        themes.add(new ThemeBean(0, getResources().getString(R.string.focused), R.drawable.focused_theme_select_state, "bd76000168ffff", "scene"));
        themes.add(new ThemeBean(0, getResources().getString(R.string.natural), R.drawable.natural_theme_select_state, "fffcf70168ffff", "scene"));
        themes.add(new ThemeBean(0, getResources().getString(R.string.active), R.drawable.active_theme_select_state, "cf38000168ffff", "scene"));
        themes.add(new ThemeBean(0, getResources().getString(R.string.calm), R.drawable.calm_theme_select_state, "3855b40168ffff", "scene"));
        themes.add(new ThemeBean(0, getResources().getString(R.string.romantic), R.drawable.romantic_theme_select_state, "ffff500100ff00", "scene_1"));
        themes.add(new ThemeBean(0, getResources().getString(R.string.cheerful), R.drawable.cheerful_theme_select_state, "ffff50060000ffff000000ff00ff303000f5f5ff59ff", "scene_2"));
        themes.add(new ThemeBean(0, getResources().getString(R.string.playful), R.drawable.playful_theme_select_state, "ffff5001ff0000", "scene_3"));
        themes.add(new ThemeBean(0, getResources().getString(R.string.floating), R.drawable.floating_theme_select_state, "ffff050600fff24d00ff00e6e6ffff82ff0000ff8282", "scene_4"));
        // custom themes are stored for positions 8 and 9
        ThemeBean deltheme8 = globalPrefs.getThemeBeanStr(mGroupId + "8");
        if (deltheme8 == null) {
            mThemeAdd = new ThemeBean(1, getResources().getString(R.string.theme), R.drawable.theme_add, "", "");
            themes.add(mThemeAdd);
        } else {
            themes.add(deltheme8);
            ThemeBean deltheme9 = globalPrefs.getThemeBeanStr(mGroupId + "9");
            if (deltheme9 == null) {
                mThemeAdd = new ThemeBean(1, getResources().getString(R.string.theme), R.drawable.theme_add, "", "");
                themes.add(mThemeAdd);
            } else {
                themes.add(deltheme9);
            }
        }
        return themes;
    }

    /**
     * Same structure as getThemeList, but all eight built-ins use mode "scene" and carry the
     * new-layout values, which notifyLoadGroupInfo reads a position from.
     */
    private List<ThemeBean> getNewThemeList() {
        List<ThemeBean> themes = new ArrayList<>();
        themes.add(new ThemeBean(0, getResources().getString(R.string.focused), R.drawable.focused_theme_select_state, "000e0d00002e03e8000000c80000", "scene"));
        themes.add(new ThemeBean(0, getResources().getString(R.string.natural), R.drawable.natural_theme_select_state, "010e0d0000000000000003e8012c", "scene"));
        themes.add(new ThemeBean(0, getResources().getString(R.string.active), R.drawable.active_theme_select_state, "020e0d000043012c03e800000000", "scene"));
        themes.add(new ThemeBean(0, getResources().getString(R.string.calm), R.drawable.calm_theme_select_state, "030e0d0000b702bc032000000000", "scene"));
        themes.add(new ThemeBean(0, getResources().getString(R.string.romantic), R.drawable.romantic_theme_select_state, "040e0d000162035203e800000000", "scene"));
        themes.add(new ThemeBean(0, getResources().getString(R.string.cheerful), R.drawable.cheerful_theme_select_state, "050e0d00002203b603e800000000", "scene"));
        themes.add(new ThemeBean(0, getResources().getString(R.string.playful), R.drawable.playful_theme_select_state, "060e0d000149035203e800000000", "scene"));
        themes.add(new ThemeBean(0, getResources().getString(R.string.floating), R.drawable.floating_theme_select_state, "07646402000002bc03e800000000646402007802bc03e80000000064640200f002bc03e800000000646402003d02bc03e80000000064640200ae02bc03e800000000646402011302bc03e800000000", "scene"));
        // Custom slots follow the same rule as in getThemeList: slot 9 only after slot 8, with the
        // add tile in the first missing slot.
        ThemeBean deltheme8 = globalPrefs.getThemeBeanStr(mGroupId + "8");
        if (deltheme8 == null) {
            mThemeAdd = new ThemeBean(1, getResources().getString(R.string.theme), R.drawable.theme_add, "", "");
            themes.add(mThemeAdd);
        } else {
            themes.add(deltheme8);
            ThemeBean deltheme9 = globalPrefs.getThemeBeanStr(mGroupId + "9");
            if (deltheme9 == null) {
                mThemeAdd = new ThemeBean(1, getResources().getString(R.string.theme), R.drawable.theme_add, "", "");
                themes.add(mThemeAdd);
            } else {
                themes.add(deltheme9);
            }
        }
        return themes;
    }

    private void initListener() {
    }

}
