/*
 * Shows a three-column grid of lighting themes for one Tuya lamp group and sends the tapped theme
 * to the group through the presenter. Eight built-in themes sit at positions 0 to 7, and up to two
 * custom themes saved in GlobalPrefs follow at 8 and 9, with an add tile in the first empty custom
 * slot. Custom themes are created, edited and deleted in GroupCustomizeThemeActivity, and the
 * results come back as ThemeOperateEvent posts. Dp changes reported by LampGroupMonitorHelper
 * trigger a reload, and its result reselects the active tile and closes the screen once the group
 * leaves scene mode.
 */
package com.lp.teckin.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.common.bean.ThemeBean;
import com.lp.teckin.common.bean.eventBus.LampWorkModeEvent;
import com.lp.teckin.common.bean.eventBus.ThemeOperateEvent;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.group.adapter.GroupThemesAdapter;
import com.lp.teckin.group.presenter.GroupThemePresenter;
import com.lp.teckin.group.presenter.IGroupThemesPresenter;
import com.lp.teckin.group.view.IGroupThemesView;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.tuya.group.GroupHelper;
import com.lp.teckin.tuya.group.LampGroupMonitorHelper;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.lp.teckin.widget.titlebar.TitleBarView;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupThemesActivity extends BaseActivity implements IGroupThemesView, TitleBarView.TitleBarEventsListenter, LampGroupMonitorHelper.ILampGroupListener {

    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.theme_select)
    RecyclerView rcvTheme;
    @BindView(R.id.ivThemeBack)
    ImageView ivThemeBack;
    /**
     * Read from the intent in initData; when true, initData asks the presenter to switch the group
     * into scene work mode.
     */
    private boolean needSendThemeMode;
    private IGroupThemesPresenter mPresenter;
    private GroupThemesAdapter mThemesAdapter;
    private long mGroupId;
    /**
     * Latest dps of the group from notifyLoadGroupInfo; it stays null until the first group info
     * arrives.
     */
    private Map<String, Object> mDpsMap;
    private String themeColor;
    /**
     * List handed to the adapter in initView; onThemeOperateEvent uses its size to find where a
     * new theme goes.
     */
    private List<ThemeBean> mThemes;
    private ThemeBean mThemeAdd;
    private GlobalPrefs globalPrefs;
    /**
     * Stays false until the first onResume, and notifyLoadGroupInfo checks it before closing the
     * screen.
     */
    private boolean haveOnresume;

    /**
     * The extras are read back in initData under the same keys, and finish plays the reverse
     * animation pair.
     */
    public static void toGroupThemesActivity(Activity activity, long groupId, boolean needSendThemeMode) {
        Intent intent = new Intent(activity, GroupThemesActivity.class);
        intent.putExtra("INTENT_KEY_GROUP_ID", groupId);
        intent.putExtra("INTENT_KEY_NEED_SEND_THEME_MODE", needSendThemeMode);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_theme_in, R.anim.activity_theme_null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeSetContent();
        setContentView(R.layout.activity_lamp_theme);
        // Binding must follow setContentView and come before initView, which uses the bound
        // titlebar and rcvTheme. The EventBus registration below is undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getCurrentIntent();
        // With no intent the screen closes before the presenter or the adapter is created.
        if (intent == null) {
            finish();
            return;
        }
        globalPrefs = GlobalPrefs.getPreferences(this);
        mGroupId = intent.getLongExtra("INTENT_KEY_GROUP_ID", 0);
        needSendThemeMode = intent.getBooleanExtra("INTENT_KEY_NEED_SEND_THEME_MODE", false);
        needSendThemeMode = true;
        mPresenter = new GroupThemePresenter(this, mGroupId);
        mThemesAdapter = new GroupThemesAdapter(this, String.valueOf(mGroupId));

        // While this listener is set, onDpUpdate reloads group info; onDestroy removes it.
        LampGroupMonitorHelper.getInstance().setGroupthemeListener(this);
        mPresenter.loadGroupInfo(mGroupId);
        if (needSendThemeMode) {
            mPresenter.changeWorkMode(GroupHelper.getInstance().getWork_mode_id(), "scene");
        }
        // getThemeList reads globalPrefs and mGroupId, so it must run after both are assigned
        // above.
        mThemes = getThemeList();
    }

    private void initView() {
        rcvTheme.setLayoutManager(new GridLayoutManager(this, 3));
        rcvTheme.setAdapter(mThemesAdapter);
        mThemesAdapter.setData(mThemes);
        titlebar.setTitleBarEventsListenter(this);
        mThemesAdapter.setListener(new GroupThemesAdapter.ThemeItemListener() {
            @Override
            public void onItemClick(int position, ThemeBean bean) {

                // The add tile (type 1) opens the editor in add mode with its own position; the
                // saved theme returns through onThemeOperateEvent.
                if (bean.getType() == 1) {
                    LogUtil.e("------------themeselect  position" + position);
                    GroupCustomizeThemeActivity.toGroupCustomizeThemeActivity(GroupThemesActivity.this, mGroupId, bean, "lamp_theme_add", position);
                } else if (position >= 8) {
                    mPresenter.setTheme(PowerStripHelper.getInstance().getScene_data_id(), "0" + position + bean.getValue());
                    LogUtil.e("---------value  0" + position + bean.getValue());
                } else {
                    mPresenter.setTheme(PowerStripHelper.getInstance().getScene_data_id(), bean.getValue());
                    mThemesAdapter.changeSelected(position);
                }
            }

            @Override
            public void onItemUpdateClick(int position, ThemeBean bean) {
                // Only saved custom themes can be edited: built-ins sit below 8, and the add tile
                // has type 1.
                if (position >= 8 && bean.getType() != 1) {
                    GroupCustomizeThemeActivity.toGroupCustomizeThemeActivity(GroupThemesActivity.this, mGroupId, bean, "lamp_theme_update", position);
                }
            }

            @Override
            public void onChangedTheme(int position, ThemeBean bean) {
                // Resends a theme with the same encoding as onItemClick: built-ins as they are,
                // custom positions with the '0' + position prefix.
                if (position < 8) {
                    mPresenter.setTheme(PowerStripHelper.getInstance().getScene_data_id(), bean.getValue());
                } else {
                    LogUtil.e("-------- value  onChangedTheme   " + bean.getValue() + "  position  " + position);
                    mPresenter.setTheme(PowerStripHelper.getInstance().getScene_data_id(), "0" + position + bean.getValue());
                }
            }
        });

    }

    @OnClick({R.id.ivThemeBack})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivThemeBack:
                // Posts LampWorkModeEvent(true) before closing, as the slide-back and back-key
                // paths also do.
                EventBus.getDefault().post(new LampWorkModeEvent(true));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void rightEvent() {

    }

    @Override
    public void notifyLoadGroupInfo(GroupBean bean) {
        // A null bean leaves the selection and the screen unchanged.
        if (bean != null) {
            mDpsMap = bean.getDps();
            String str = (String) mDpsMap.get(GroupHelper.getInstance().getScene_data_id());
            if (!TextUtils.isEmpty(str) && str.length() > 1 && str.charAt(0) == '0' && Character.isDigit(str.charAt(1))) {
                // Takes the single character at index 1 as the selected tile. For "08abc" that
                // gives 8, which matches the "0" + position prefix written in onItemClick. Built-in
                // values are not in that form; they are selected locally on click.
                int share = Integer.valueOf(str.substring(1, 2));
                LogUtil.e("----------dps " + mDpsMap + "   ----- GroupHelper.getInstance().getScene_data_id()  " + mDpsMap.get(GroupHelper.getInstance().getScene_data_id()));
                LogUtil.e("----------position " + share);
                mThemesAdapter.changeSelected(share);
            }
            LogUtil.e("------->>> haveOnresume "+haveOnresume);
            // A result that arrives before the first onResume never closes the screen. After that,
            // any mode other than "scene" closes it.
            if (!GroupHelper.getInstance().getLampWorkMode(mDpsMap).equals("scene")&&haveOnresume){
                finish();
            }
        }
    }

    @Override
    public void notifyThemesSelectState(String code) {
        "SUCCESS".equalsIgnoreCase(code);
    }

    @Override
    public void notifyLoadChangeWorkModeState(String code) {
        // Only failures are logged; nothing is retried and the UI does not change.
        if (!code.equals("SUCCESS")) {
            LogUtil.e("------------>>>> notifyLoadChangeWorkModeState code " + code);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeOperateEvent(ThemeOperateEvent event) {
        if (event.getOperateType().equals("lamp_theme_add")) {
            String themeName = event.getName();
            themeColor = event.getThemeColor();
            ThemeBean themeBean = new ThemeBean(0, themeName, PowerStripHelper.getInstance().getThemeHexByColor(themeColor), themeColor, "scene");
            // Inserts at mThemes.size() - 1. With eight built-ins plus the add tile that is index
            // 8, just ahead of the add tile.
            mThemesAdapter.addData(mThemes.size() - 1, themeBean);
            LogUtil.e(" ----- onThemeOperateEvent LAMP_THEME_ADD     themeColor  " + themeColor);
        } else if (event.getOperateType().equals("lamp_theme_update")) {
            String themeName = event.getName();
            themeColor = event.getThemeColor();
            int position = event.getPosition();
            // Updates the name and color in place at the position the editor was opened with.
            mThemesAdapter.modifyData(position, themeName, themeColor);
            LogUtil.e(" ----- onThemeOperateEvent LAMP_THEME_UPDATE    themecolor " + themeColor + "  themeName    " + themeName);
        } else if (event.getOperateType().equals("lamp_theme_del")) {
            int position = event.getPosition();
            // Removes the tile at the position the editor reported.
            mThemesAdapter.removeData(position);
            LogUtil.e(" ----- onThemeOperateEvent LAMP_THEME_DEL    position " + position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets notifyLoadGroupInfo close the screen from here on.
        haveOnresume=true;
    }

    @Override
    public void backEvent() {
        LogUtil.e("------->>> backEvent");
        // The title bar's back goes to HomeActivity with TYPE_ADD_GROUP. Unlike the other back
        // paths, it neither finishes this screen nor posts LampWorkModeEvent.
        HomeActivity.toHomeActivity(this, "TYPE_ADD_GROUP");
    }

    @Override
    public void onSlideBack() {
        super.onSlideBack();
        EventBus.getDefault().post(new LampWorkModeEvent(true));
    }

    @Override
    public void finish() {
        super.finish();
        LogUtil.e("------->>> finish");
        // Called after super.finish so this exit animation replaces the default one, matching the
        // entry pair in toGroupThemesActivity.
        overridePendingTransition(R.anim.activity_theme_null, R.anim.activity_theme_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e("------->>> onDestroy");
        // Undoes the registrations from onCreate and initData, so that no event or dp callback
        // reaches this screen after it is destroyed.
        EventBus.getDefault().unregister(this);
        LampGroupMonitorHelper.getInstance().UnGroupthemeListener();
        mPresenter.release();
    }

    /**
     * Builds the tiles: the eight built-ins, then custom slots 8 and 9, read from prefs under the
     * group id plus the slot digit (group 42 uses "428" and "429"). The first missing slot gets
     * the add tile and ends the list, so slot 9 is read only when slot 8 exists. When both are
     * saved there is no add tile and the list holds ten entries.
     */
    private List<ThemeBean> getThemeList() {
        List<ThemeBean> themeBeanList = new ArrayList<>();
        ThemeBean themeBean1 = new ThemeBean(0, getResources().getString(R.string.focused), R.drawable.focused_theme_select_state, "bd76000168ffff");
        ThemeBean themeBean2 = new ThemeBean(0, getResources().getString(R.string.natural), R.drawable.natural_theme_select_state, "fffcf70168ffff");
        ThemeBean themeBean3 = new ThemeBean(0, getResources().getString(R.string.active), R.drawable.active_theme_select_state, "cf38000168ffff");
        ThemeBean themeBean4 = new ThemeBean(0, getResources().getString(R.string.calm), R.drawable.calm_theme_select_state, "3855b40168ffff");
        ThemeBean themeBean5 = new ThemeBean(0, getResources().getString(R.string.romantic), R.drawable.romantic_theme_select_state, "ffff500100ff00");
        ThemeBean themeBean6 = new ThemeBean(0, getResources().getString(R.string.cheerful), R.drawable.cheerful_theme_select_state, "ffff50060000ffff000000ff00ff303000f5f5ff59ff");
        ThemeBean themeBean7 = new ThemeBean(0, getResources().getString(R.string.playful), R.drawable.playful_theme_select_state, "ffff5001ff0000");
        ThemeBean themeBean11 = new ThemeBean(0, getResources().getString(R.string.floating), R.drawable.floating_theme_select_state, "ffff050600fff24d00ff00e6e6ffff82ff0000ff8282");
        themeBeanList.add(themeBean1);
        themeBeanList.add(themeBean2);
        themeBeanList.add(themeBean3);
        themeBeanList.add(themeBean4);
        themeBeanList.add(themeBean5);
        themeBeanList.add(themeBean6);
        themeBeanList.add(themeBean7);
        themeBeanList.add(themeBean11);
        ThemeBean themeCust8 = globalPrefs.getThemeBeanStr(String.valueOf(mGroupId) + '8');
        if (themeCust8 == null) {
            mThemeAdd = new ThemeBean(1, getResources().getString(R.string.theme), R.drawable.theme_add, "");
            themeBeanList.add(mThemeAdd);
            return themeBeanList;
        } else {
            themeBeanList.add(themeCust8);
        }
        ThemeBean themeCust9 = globalPrefs.getThemeBeanStr(String.valueOf(mGroupId) + '9');

        if (themeCust9 == null) {
            mThemeAdd = new ThemeBean(1, getResources().getString(R.string.theme), R.drawable.theme_add, "");
            themeBeanList.add(mThemeAdd);
            return themeBeanList;
        } else {
            themeBeanList.add(themeCust9);
        }
        return themeBeanList;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Posts the event and then returns the result of super, so the default back handling
            // still runs.
            EventBus.getDefault().post(new LampWorkModeEvent(true));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDpUpdate(long groupId, String dpStr) {
        // Callbacks for other groups are ignored; a match reloads info, which ends in
        // notifyLoadGroupInfo.
        if (mGroupId == groupId) {
            mPresenter.loadGroupInfo(mGroupId);
        }
    }

    @Override
    public void onGroupRemoved(long l) {
    }

    @Override
    public void onGroupInfoUpdate(long l) {
    }
}
