/*
 * Shows a three-column grid of lighting themes for one lamp and writes the chosen theme to the
 * device as data-point values through the presenter. initData builds the theme list, choosing the
 * old or new list by the lamp's data-point layout, and initView hands that list to the adapter.
 * onActivityCreated then creates the presenter and requests the device state, and
 * notifyLoadDeviceInfo marks the matching theme as selected. Every data-point update from
 * LampMonitorHelper repeats that request. Add, update and delete events from EventBus edit the
 * adapter's list, while the grid's click callbacks build the values to send.
 */
package com.lp.teckin.lamp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lp.teckin.R;
import com.lp.teckin.common.bean.ThemeBean;
import com.lp.teckin.common.bean.eventBus.ThemeOperateEvent;
import com.lp.teckin.lamp.activity.CustomizeThemeActivity;
import com.lp.teckin.lamp.adapter.ThemesAdapter;
import com.lp.teckin.lamp.presenter.ILampThemePresenter;
import com.lp.teckin.lamp.presenter.LampThemePresenter;
import com.lp.teckin.lamp.view.ILampThemeView;
import com.lp.teckin.tuya.device.LampMonitorHelper;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LampThemeFragment extends Fragment implements ILampThemeView, LampMonitorHelper.ILampListener {
    private static final String TAG = LampThemeFragment.class.getSimpleName();

    private View mContentView;
    private ILampThemePresenter mPresenter;
    @BindView(R.id.rcv_theme)
    RecyclerView rcvTheme;

    private ThemesAdapter mThemesAdapter;
    private String mDeviceId;
    /**
     * Built once in initData: eight presets at positions 0 to 7, then up to two saved custom
     * themes at positions 8 and 9, then a type 1 add tile if a custom slot is still free.
     */
    private List<ThemeBean> mThemes;
    /**
     * Set by the list builders whenever they append the type 1 add tile.
     */
    private ThemeBean mThemeAdd;

    /**
     * Scene value last read from the device in notifyLoadDeviceInfo; it is compared against theme
     * values to find the selected position.
     */
    private String themeValue;
    private String themeColor;
    /**
     * Data-point id to value map reused for multi-point writes through setThemes; the old-layout
     * paths clear it before filling it.
     */
    private Map<String, Object> dpsMap;
    private DeviceBean mLampBean;
    private GlobalPrefs globalPrefs;


    /**
     * Not used to share an instance. Each newInstance call returns a new fragment carrying its own
     * device id.
     */
    private static volatile LampThemeFragment mLampColourFragment;

    /**
     * The device id travels in the arguments Bundle under "INTENT_KEY_DEVICE_ID", which initData
     * reads back, so it is kept if the system re-creates the fragment.
     */
    public static Fragment newInstance(String mDeviceId) {
        LampThemeFragment fragment = new LampThemeFragment();

        Bundle args = new Bundle();
        args.putString("INTENT_KEY_DEVICE_ID", mDeviceId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContentView = inflater.inflate(R.layout.fragment_lamp_theme, container, false);
        ButterKnife.bind(this, mContentView);
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        // initData must run before initView, because initView hands mThemesAdapter and mThemes,
        // both created in initData, to the RecyclerView.
        initData();
        initView();
        LampMonitorHelper.getInstance().setLampthemeListener(this);
        initListener();
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created here, after onCreateView, and receives this fragment as its
        // view; loadDeviceInfo then requests the current state of mDeviceId.
        initPresenter();
        mPresenter.loadDeviceInfo(mDeviceId);
    }

    private void initData() {
        Bundle bundle = getArguments();

        globalPrefs = GlobalPrefs.getPreferences(getActivity());
        mDeviceId = bundle.getString("INTENT_KEY_DEVICE_ID");
        // Snapshot taken from the SDK cache once; the click handlers and the event handler test
        // the layout on this bean, while notifyLoadDeviceInfo uses the bean passed to it.
        mLampBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        mThemesAdapter = new ThemesAdapter(getActivity(), mDeviceId);
        dpsMap = new HashMap<>();

        // Old-layout lamps use separate work modes for positions 4 to 7; other lamps send every
        // preset as scene data.
        if (PowerStripHelper.getInstance().isOldDPLamp(mLampBean)) {
            mThemes = getThemeList();
        } else {
            mThemes = getNewThemeList();
        }
    }

    protected void initPresenter() {
        mPresenter = new LampThemePresenter(this, mDeviceId);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes both registrations made in onCreateView, so no events or data-point callbacks
        // reach a fragment whose view is gone.
        EventBus.getDefault().unregister(this);
        LampMonitorHelper.getInstance().setLampthemeListener(null);
    }

    @Override
    public void notifyLoadDeviceInfo(DeviceBean deviceBean) {

        // Returns before any field is touched if the device state is missing or the view was never
        // set up.
        if (deviceBean == null || mThemesAdapter == null) {
            return;
        }

        mThemesAdapter.setIsOnline(deviceBean.getIsOnline());

        // Items are enabled only while the lamp's data points report it as switched on.
        mThemesAdapter.setEnable(PowerStripHelper.getInstance().isLampOpen(deviceBean.getDps()));
        if (PowerStripHelper.getInstance().isOldDPLamp(deviceBean)) {
            // Old layout: work modes scene_1 to scene_4 map to fixed positions 4 to 7, the same
            // order in which getThemeList gives those modes, so a reported "scene_2" selects
            // position 5.
            if (PowerStripHelper.getInstance().getLampWorkMode(deviceBean.getDps()).equals("scene_1")) {
                themeValue = PowerStripHelper.getInstance().getLampFlashSceneOne(deviceBean.getDps());
                LogUtil.e("-----5  " + themeValue);
                mThemesAdapter.changeSelected(4);
            } else if (PowerStripHelper.getInstance().getLampWorkMode(deviceBean.getDps()).equals("scene_2")) {
                themeValue = PowerStripHelper.getInstance().getLampFlashSceneTwo(deviceBean.getDps());
                LogUtil.e("-----6  " + themeValue);
                mThemesAdapter.changeSelected(5);
            } else if (PowerStripHelper.getInstance().getLampWorkMode(deviceBean.getDps()).equals("scene_3")) {
                themeValue = PowerStripHelper.getInstance().getLampFlashSceneThree(deviceBean.getDps());
                LogUtil.e("-----7  " + themeValue);
                mThemesAdapter.changeSelected(6);
            } else if (PowerStripHelper.getInstance().getLampWorkMode(deviceBean.getDps()).equals("scene_4")) {
                themeValue = PowerStripHelper.getInstance().getLampFlashSceneFour(deviceBean.getDps());
                LogUtil.e("-----8  " + themeValue);
                mThemesAdapter.changeSelected(7);
            } else {
                // Any other work mode is matched by scene data: the first theme whose value equals
                // it exactly is selected.
                themeValue = PowerStripHelper.getInstance().getLampSceneData(deviceBean.getDps());
                LogUtil.e("sceneData  " + themeValue);
                boolean found = false;
                for (int i = 0; i < mThemes.size(); i++) {
                    if (themeValue.equals(mThemes.get(i).getValue())) {
                        LogUtil.e("current position  " + i);
                        mThemesAdapter.changeSelected(i);
                        found = true;
                        break;
                    }
                }
                // Unknown scene data: fall back to the first theme
                if (!found) {
                    // No theme matched, so the first preset is written back with work mode "scene"
                    // and position 0 is selected, bringing the device and the grid into agreement.
                    dpsMap.clear();
                    dpsMap.put(PowerStripHelper.getInstance().getWork_mode_id(), "scene");
                    dpsMap.put(PowerStripHelper.getInstance().getScene_data_id(), mThemes.get(0).getValue());
                    LogUtil.e("not found themeValue");
                    mThemesAdapter.changeSelected(0);
                    mPresenter.setThemes(dpsMap);
                }
            }
        } else {
            // New layout: the selection is read from the scene data itself. For example "030e0d…"
            // gives substring(1, 2) = "3", which selects position 3, and a custom value sent as
            // "08…" selects position 8. A second character of "f" leaves the selection unchanged.
            themeValue = PowerStripHelper.getInstance().getLampSceneData(deviceBean.getDps());
            // The substring below needs at least two characters; shorter or empty scene data
            // leaves the selection as it is.
            if (!TextUtils.isEmpty(themeValue) && themeValue.length() >= 2) {
                // The second character of the scene data holds the theme position
                if (!themeValue.substring(1, 2).equals("f")) {
                    int value = Integer.valueOf(themeValue.substring(1, 2));
                    mThemesAdapter.changeSelected(value);
                    LogUtil.e("----------new dps position " + value);
                }
            }
        }
    }

    @Override
    public void onDpUpdate(String devId, String dpStr) {
        LogUtil.e("------dpStr  " + dpStr);
        mPresenter.loadDeviceInfo(mDeviceId);
    }

    /**
     * Connection and removal callbacks from LampMonitorHelper.ILampListener are accepted but have
     * no effect in this fragment.
     */
    @Override
    public void onStatusChanged(String devId, boolean online) {

    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean status) {

    }

    @Override
    public void onRemoved(String devId) {

    }

    @Override
    public void onDevInfoUpdate(String devId) {

    }

    /**
     * Delivered on the main thread because it changes the adapter. Only the three operate types
     * below are handled; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeOperateEvent(ThemeOperateEvent eventData) {
        ThemeBean bean;
        if (eventData.getOperateType().equals("lamp_theme_add")) {
            String themeName = eventData.getName();
            themeColor = eventData.getThemeColor();
            // The new theme's value is derived from its colour with the helper that matches the
            // lamp's layout, and it is always sent with work mode "scene".
            if (PowerStripHelper.getInstance().isOldDPLamp(mLampBean)) {
                bean = new ThemeBean(0, themeName, PowerStripHelper.getInstance().getOldThemeHexByColor(themeColor), themeColor, "scene");
            } else {
                bean = new ThemeBean(0, themeName, PowerStripHelper.getInstance().getThemeHexByColor(themeColor), themeColor, "scene");
            }
            // Inserts before the last entry of mThemes. With eight presets and the add tile the
            // size is 9, so the new theme goes to position 8, just ahead of the add tile.
            mThemesAdapter.addData(mThemes.size() - 1, bean);
            LogUtil.e(" ----- onThemeOperateEvent LAMP_THEME_ADD     themeColor  " + themeColor);
        } else if (eventData.getOperateType().equals("lamp_theme_update")) {
            String themeName = eventData.getName();
            themeColor = eventData.getThemeColor();
            int position = eventData.getPosition();
            // The adapter receives the lamp bean so it can rebuild the stored value for that
            // position from the new colour.
            mThemesAdapter.modifyData(position, themeName, themeColor, mLampBean);
            LogUtil.e(" ----- onThemeOperateEvent LAMP_THEME_UPDATE    themecolor " + themeColor + "  themeName    " + themeName);
        } else if (eventData.getOperateType().equals("lamp_theme_del")) {
            int position = eventData.getPosition();
            mThemesAdapter.removeData(position);
            LogUtil.e(" ----- onThemeOperateEvent LAMP_THEME_DEL    position " + position);

        }

    }

    private void initView() {
        // Three columns, so the eight presets fill rows of three and the custom slots follow them.
        rcvTheme.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rcvTheme.setAdapter(mThemesAdapter);
        mThemesAdapter.setData(mThemes);
        mThemesAdapter.setListener(new ThemesAdapter.ThemeItemListener() {
            @Override
            public void onItemClick(int position, ThemeBean themeBean) {
                // Type 1 is the add tile. It opens the editor with "lamp_theme_add" and the tile's
                // position, the same operate string that onThemeOperateEvent matches.
                if (themeBean.getType() == 1) {
                    LogUtil.e("------------themeselect  position" + position);
                    CustomizeThemeActivity.toCustomizeThemeActivity(getActivity(), mDeviceId, themeBean, "lamp_theme_add", position);
                } else {
                    if (PowerStripHelper.getInstance().isOldDPLamp(mLampBean)) {
                        dpsMap.clear();
                        // Old layout, custom positions 8 and above: sent as plain scene data.
                        // Unlike the preset branch, this path does not call changeSelected.
                        if (position >= 8) {
                            dpsMap.put(PowerStripHelper.getInstance().getWork_mode_id(), "scene");
                            dpsMap.put(PowerStripHelper.getInstance().getScene_data_id(), themeBean.getValue());
                            mPresenter.setThemes(dpsMap);
                            LogUtil.e("---------old dps position  " + position + themeBean.getValue());
                        } else {
                            // Positions 4 to 7 each pair a work mode with its own data-point id.
                            // The clicked bean is also stored in the preferences under mDeviceId +
                            // "themeBean".
                            if (position == 4) {
                                dpsMap.put(PowerStripHelper.getInstance().getWork_mode_id(), "scene_1");
                                dpsMap.put(PowerStripHelper.getInstance().getSoft_id(), themeBean.getValue());

                                LogUtil.e("-------old dps click position  " + position + "  dps " + dpsMap);
                                globalPrefs.putThemeBeanStr(mDeviceId + "themeBean", themeBean);
                                mPresenter.setThemes(dpsMap);
                            } else if (position == 5) {
                                dpsMap.put(PowerStripHelper.getInstance().getWork_mode_id(), "scene_2");
                                dpsMap.put(PowerStripHelper.getInstance().getRainbow_id(), themeBean.getValue());
                                LogUtil.e("-------old dps click position  " + position + "  dps " + dpsMap);
                                globalPrefs.putThemeBeanStr(mDeviceId + "themeBean", themeBean);
                                mPresenter.setThemes(dpsMap);
                            } else if (position == 6) {
                                dpsMap.put(PowerStripHelper.getInstance().getWork_mode_id(), "scene_3");
                                dpsMap.put(PowerStripHelper.getInstance().getShine_id(), themeBean.getValue());
                                LogUtil.e("-------old dps click position  " + position + "  dps " + dpsMap);
                                globalPrefs.putThemeBeanStr(mDeviceId + "themeBean", themeBean);
                                mPresenter.setThemes(dpsMap);
                            } else if (position == 7) {
                                dpsMap.put(PowerStripHelper.getInstance().getWork_mode_id(), "scene_4");
                                dpsMap.put(PowerStripHelper.getInstance().getGorgeous_id(), themeBean.getValue());
                                LogUtil.e("-------old dps click position  " + position + "  dps " + dpsMap);
                                globalPrefs.putThemeBeanStr(mDeviceId + "themeBean", themeBean);
                                mPresenter.setThemes(dpsMap);
                            } else {
                                dpsMap.put(PowerStripHelper.getInstance().getWork_mode_id(), "scene");
                                dpsMap.put(PowerStripHelper.getInstance().getScene_data_id(), themeBean.getValue());
                                LogUtil.e("-------old dps click position  " + position + "  dps " + dpsMap);
                                mPresenter.setThemes(dpsMap);
                            }
                            // Selection is updated at once only for the preset positions 0 to 7.
                            mThemesAdapter.changeSelected(position);
                        }

                    } else {
                        // New layout: only the scene-data point is written. Custom themes get a
                        // "0" + position prefix, so position 9 with value V is sent as "09" + V.
                        // This is the second character that notifyLoadDeviceInfo reads back.
                        if (position >= 8) {
                            mPresenter.setTheme(PowerStripHelper.getInstance().getScene_data_id(), "0" + position + themeBean.getValue());
                            LogUtil.e("---------value  0" + position + themeBean.getValue());
                        } else {
                            // Preset values are sent unchanged and selected immediately.
                            mPresenter.setTheme(PowerStripHelper.getInstance().getScene_data_id(), themeBean.getValue());
                            mThemesAdapter.changeSelected(position);
                        }
                    }

                }
            }

            @Override
            public void onChangedTheme(int position, ThemeBean themeBean) {
                if (PowerStripHelper.getInstance().isOldDPLamp(mLampBean)) {
                    dpsMap.clear();
                    if (position < 8) {
                        if (position == 4) {
                            dpsMap.put(PowerStripHelper.getInstance().getWork_mode_id(), "scene_1");
                            dpsMap.put(PowerStripHelper.getInstance().getSoft_id(), themeBean.getValue());
                            mPresenter.setThemes(dpsMap);
                        } else if (position == 5) {
                            dpsMap.put(PowerStripHelper.getInstance().getWork_mode_id(), "scene_2");
                            dpsMap.put(PowerStripHelper.getInstance().getRainbow_id(), themeBean.getValue());
                            mPresenter.setThemes(dpsMap);
                        } else if (position == 6) {
                            dpsMap.put(PowerStripHelper.getInstance().getWork_mode_id(), "scene_3");
                            dpsMap.put(PowerStripHelper.getInstance().getShine_id(), themeBean.getValue());
                            mPresenter.setThemes(dpsMap);
                        } else if (position == 7) {
                            dpsMap.put(PowerStripHelper.getInstance().getWork_mode_id(), "scene_4");
                            dpsMap.put(PowerStripHelper.getInstance().getGorgeous_id(), themeBean.getValue());
                            mPresenter.setThemes(dpsMap);
                        } else {
                            dpsMap.put(PowerStripHelper.getInstance().getWork_mode_id(), "scene");
                            dpsMap.put(PowerStripHelper.getInstance().getScene_data_id(), themeBean.getValue());
                            mPresenter.setThemes(dpsMap);
                        }
                    } else {
                        LogUtil.e("-------- value  onChangedTheme   " + themeBean.getValue()+"  position  "+position);
                        dpsMap.put(PowerStripHelper.getInstance().getWork_mode_id(), "scene");
                        dpsMap.put(PowerStripHelper.getInstance().getScene_data_id(), themeBean.getValue());
                        mPresenter.setThemes(dpsMap);
                    }
                } else {
                    if (position < 8) {
                        mPresenter.setTheme(PowerStripHelper.getInstance().getScene_data_id(), themeBean.getValue());
                    } else {
                        LogUtil.e("-------- value  onChangedTheme   " + themeBean.getValue()+"  position  "+position);
                        mPresenter.setTheme(PowerStripHelper.getInstance().getScene_data_id(), "0" + position + themeBean.getValue());
                    }
                }

            }

            @Override
            public void onItemUpdateClick(int position, ThemeBean themeBean) {
                if (position >= 8) {
                    if (themeBean.getType() != 1) {
                        CustomizeThemeActivity.toCustomizeThemeActivity(getActivity(), mDeviceId, themeBean, "lamp_theme_update", position);
                    }
                }

            }
        });
    }


    @Override
    public void notifyLoadChangeWorkModeState(String workModeSwitch) {

    }

    @Override
    public void notifyThemesSelectState(String selectState) {

    }

    private void initListener() {

    }


    /**
     * Old-layout list. Positions 0 to 3 use mode "scene" and positions 4 to 7 use scene_1 to
     * scene_4, the modes the click and load branches rely on. Custom slots follow and stop at the
     * first empty one. With no slots saved there are 9 entries (8 presets plus the add tile). With
     * only slot 8 saved there are 10 entries, ending in the add tile. With both slots saved there
     * are 10 entries and no add tile. A saved slot 9 is skipped when slot 8 is empty.
     */
    private List<ThemeBean> getThemeList() {
        List<ThemeBean> themeList = new ArrayList<>();
        themeList.add(new ThemeBean(0, getResources().getString(R.string.focused), R.drawable.focused_theme_select_state, "bd76000168ffff", "scene"));
        themeList.add(new ThemeBean(0, getResources().getString(R.string.natural), R.drawable.natural_theme_select_state, "fffcf70168ffff", "scene"));
        themeList.add(new ThemeBean(0, getResources().getString(R.string.active), R.drawable.active_theme_select_state, "cf38000168ffff", "scene"));
        themeList.add(new ThemeBean(0, getResources().getString(R.string.calm), R.drawable.calm_theme_select_state, "3855b40168ffff", "scene"));

        themeList.add(new ThemeBean(0, getResources().getString(R.string.romantic), R.drawable.romantic_theme_select_state, "ffff500100ff00", "scene_1"));
        themeList.add(new ThemeBean(0, getResources().getString(R.string.cheerful), R.drawable.cheerful_theme_select_state, "ffff50060000ffff000000ff00ff303000f5f5ff59ff", "scene_2"));
        themeList.add(new ThemeBean(0, getResources().getString(R.string.playful), R.drawable.playful_theme_select_state, "ffff5001ff0000", "scene_3"));
        themeList.add(new ThemeBean(0, getResources().getString(R.string.floating), R.drawable.floating_theme_select_state, "ffff050600fff24d00ff00e6e6ffff82ff0000ff8282", "scene_4"));

        // Custom themes are stored per device under the device id followed by "8" or "9", matching
        // their grid positions.
        ThemeBean customTheme = globalPrefs.getThemeBeanStr(mDeviceId + "8");
        if (customTheme == null) {
            themeList.add(mThemeAdd = new ThemeBean(1, getResources().getString(R.string.theme), R.drawable.theme_add, "", ""));
            return themeList;
        } else {
            themeList.add(customTheme);
        }
        customTheme = globalPrefs.getThemeBeanStr(mDeviceId + "9");
        if (customTheme == null) {
            themeList.add(mThemeAdd = new ThemeBean(1, getResources().getString(R.string.theme), R.drawable.theme_add, "", ""));
            return themeList;
        } else {
            themeList.add(customTheme);
        }

        return themeList;
    }

    /**
     * New-layout list, with the same custom-slot rules as getThemeList. Every preset uses mode
     * "scene", and the first two presets differ depending on whether the lamp is a strip.
     */
    private List<ThemeBean> getNewThemeList() {
        List<ThemeBean> themeList = new ArrayList<>();
        ThemeBean theme;
        ThemeBean theme2;
        if (PowerStripHelper.getInstance().isLampStrip(mLampBean)) {
            theme = new ThemeBean(0, getResources().getString(R.string.focused), R.drawable.focused_theme_select_state, "000e0d00002e03e802cc00000000", "scene");
            theme2 = new ThemeBean(0, getResources().getString(R.string.natural), R.drawable.natural_theme_select_state, "010e0d000025001F03E800000000", "scene");
        } else {
            theme = new ThemeBean(0, getResources().getString(R.string.focused), R.drawable.focused_theme_select_state, "000e0d00002e03e8000000c80000", "scene");
            theme2 = new ThemeBean(0, getResources().getString(R.string.natural), R.drawable.natural_theme_select_state, "010e0d0000000000000003e8012c", "scene");
        }
        themeList.add(theme);
        themeList.add(theme2);
        themeList.add(new ThemeBean(0, getResources().getString(R.string.active), R.drawable.active_theme_select_state, "020e0d000043012c03e800000000", "scene"));
        themeList.add(new ThemeBean(0, getResources().getString(R.string.calm), R.drawable.calm_theme_select_state, "030e0d0000b702bc032000000000", "scene"));
        themeList.add(new ThemeBean(0, getResources().getString(R.string.romantic), R.drawable.romantic_theme_select_state, "040e0d000162035203e800000000", "scene"));
        themeList.add(new ThemeBean(0, getResources().getString(R.string.cheerful), R.drawable.cheerful_theme_select_state, "050e0d00002203b603e800000000", "scene"));
        themeList.add(new ThemeBean(0, getResources().getString(R.string.playful), R.drawable.playful_theme_select_state, "060e0d000149035203e800000000", "scene"));
        themeList.add(new ThemeBean(0, getResources().getString(R.string.floating), R.drawable.floating_theme_select_state, "07646402000002bc03e800000000646402007802bc03e80000000064640200f002bc03e800000000646402003d02bc03e80000000064640200ae02bc03e800000000646402011302bc03e800000000", "scene"));

        ThemeBean customTheme = globalPrefs.getThemeBeanStr(mDeviceId + "8");
        if (customTheme == null) {
            themeList.add(mThemeAdd = new ThemeBean(1, getResources().getString(R.string.theme), R.drawable.theme_add, "", ""));
            return themeList;
        } else {
            themeList.add(customTheme);
        }
        customTheme = globalPrefs.getThemeBeanStr(mDeviceId + "9");
        if (customTheme == null) {
            themeList.add(mThemeAdd = new ThemeBean(1, getResources().getString(R.string.theme), R.drawable.theme_add, "", ""));
            return themeList;
        } else {
            themeList.add(customTheme);
        }

        return themeList;
    }
}
