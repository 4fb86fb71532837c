/*
 * Shows a three-column grid of lamp themes for one device and sends the chosen theme to the device
 * through the presenter. The launch extras give the device id and whether to switch the lamp into
 * scene mode first. initData reads them, registers this screen as the lamp listener and asks the
 * presenter for device info. Each data-point update reloads that info; notifyLoadDeviceInfo then
 * marks the active theme and closes the screen once the work mode is no longer scene. Custom
 * themes are edited in CustomizeThemeActivity, whose results return as ThemeOperateEvent on the
 * EventBus.
 */
package com.lp.teckin.lamp.activity;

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
import com.lp.teckin.lamp.adapter.ThemesAdapter;
import com.lp.teckin.lamp.presenter.IThemesSelectPresenter;
import com.lp.teckin.lamp.presenter.ThemesSelectPresenter;
import com.lp.teckin.lamp.view.IThemesSelectView;
import com.lp.teckin.tuya.device.LampMonitorHelper;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.lp.teckin.widget.titlebar.TitleBarView;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, the title bar listener and the lamp listener; of the lamp
 * callbacks only onDpUpdate does any work.
 */
public class ThemesSelectActivity extends BaseActivity implements IThemesSelectView, TitleBarView.TitleBarEventsListenter, LampMonitorHelper.ILampListener {
    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.ivThemeBack)
    ImageView ivThemeBack;
    @BindView(R.id.theme_select)
    RecyclerView rcvTheme;

    private ThemesAdapter mThemesAdapter;
    /**
     * Built by getThemeList and handed to the adapter; its size decides where newly added custom
     * themes are inserted.
     */
    private List<ThemeBean> mThemes;
    /**
     * The type-1 add tile, which getThemeList appends only when fewer than two custom themes are
     * stored.
     */
    private ThemeBean mThemeAdd;
    private IThemesSelectPresenter mThemesSelectPresenter;
    private String mDeviceId;
    private GlobalPrefs globalPrefs;

    /**
     * Latest data-point map of the device, replaced on each device-info load.
     */
    private Map<String, Object> mDpsMap;

    private String themeColor;
    private boolean needSendThemeMode = false;

    /**
     * Puts the device id and scene-mode flag under the same keys initData reads, then plays the
     * theme slide-in animation.
     */
    public static void toThemesSelectActivity(Activity from, String deviceId, boolean needSendThemeMode) {
        Intent intent = new Intent(from, ThemesSelectActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_NEED_SEND_THEME_MODE", needSendThemeMode);
        from.startActivity(intent);
        from.overridePendingTransition(R.anim.activity_theme_in, R.anim.activity_theme_null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeSetContent();
        setContentView(R.layout.activity_lamp_theme);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy so onThemeOperateEvent receives results
        // from CustomizeThemeActivity while this screen lives.
        EventBus.getDefault().register(this);
        // initData must run first: it creates the adapter and theme list that initView attaches to
        // the grid.
        initData();
        initView();
    }

    private void initData() {
        if (null == getCurrentIntent()) {
            finish();
            return;
        }
        globalPrefs = GlobalPrefs.getPreferences(this);
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        needSendThemeMode = getCurrentIntent().getBooleanExtra("INTENT_KEY_NEED_SEND_THEME_MODE", false);
        mThemesAdapter = new ThemesAdapter(this, mDeviceId);
        // As lamp listener this screen gets onDpUpdate, which reloads device info whenever the
        // lamp reports new data points.
        LampMonitorHelper.getInstance().setLampthemeListener(this);
        mThemesSelectPresenter = new ThemesSelectPresenter(this, mDeviceId);
        mThemesSelectPresenter.loadDeviceInfo(mDeviceId);
        // Switches the lamp's work mode to scene when asked, since notifyLoadDeviceInfo closes the
        // screen in any other mode.
        if (needSendThemeMode) {
            mThemesSelectPresenter.changeWorkMode(PowerStripHelper.getInstance().getWork_mode_id(), "scene");
        }
        // Runs after globalPrefs is set, because getThemeList reads stored custom themes from it.
        mThemes = getThemeList();
    }

    private void initView() {
        rcvTheme.setLayoutManager(new GridLayoutManager(this, 3));
        rcvTheme.setAdapter(mThemesAdapter);
        mThemesAdapter.setData(mThemes);
        titlebar.setTitleBarEventsListenter(this);
        mThemesAdapter.setListener(new ThemesAdapter.ThemeItemListener() {
            @Override
            public void onItemClick(int position, ThemeBean bean) {
                // Type 1 is the add tile: it opens the editor in add mode, and the result comes
                // back as a lamp_theme_add event.
                if (bean.getType() == 1){
                    LogUtil.e("------------themeselect  position"+position);
                    CustomizeThemeActivity.toCustomizeThemeActivity(ThemesSelectActivity.this, mDeviceId,bean, "lamp_theme_add",position);
                }else {
                    // Positions 8 and up are custom themes, sent as "0" + position + value, so
                    // position 8 with value v is sent as "08" + v; the selection mark then comes
                    // from notifyLoadDeviceInfo. Built-in themes are sent as is and marked at
                    // once.
                    if (position >=8){
                        mThemesSelectPresenter.setTheme(PowerStripHelper.getInstance().getScene_data_id(),"0"+position+bean.getValue());
                        LogUtil.e("---------value  0"+position+bean.getValue());
                    }else {
                        mThemesSelectPresenter.setTheme(PowerStripHelper.getInstance().getScene_data_id(),bean.getValue());
                        mThemesAdapter.changeSelected(position);
                    }
                }
            }

            @Override
            public void onItemUpdateClick(int position, ThemeBean bean) {
                // Only custom themes at position 8 or later can be edited, never the add tile; the
                // editor reports back as lamp_theme_update.
                if (position >=8&&bean.getType() !=1){
                    CustomizeThemeActivity.toCustomizeThemeActivity(ThemesSelectActivity.this, mDeviceId,bean, "lamp_theme_update",position);
                }
            }

            @Override
            public void onChangedTheme(int position, ThemeBean bean) {
                // Uses the same value encoding as onItemClick, but changes no selection mark and
                // does not check for the add tile.
                if (position<8){
                    mThemesSelectPresenter.setTheme(PowerStripHelper.getInstance().getScene_data_id(),bean.getValue());
                }else {
                    LogUtil.e("-------- value  onChangedTheme   "+bean.getValue()+"  position  "+position);
                    mThemesSelectPresenter.setTheme(PowerStripHelper.getInstance().getScene_data_id(),"0"+position+bean.getValue());
                }

            }
        });
    }

    @OnClick({R.id.ivThemeBack})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivThemeBack:
                // Tells subscribers that theme selection has ended before closing.
                EventBus.getDefault().post(new LampWorkModeEvent(true));
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onStatusChanged(String deviceId, boolean online) {

    }

    @Override
    public void onNetworkStatusChanged(String deviceId, boolean status) {

    }

    @Override
    public void onDevInfoUpdate(String deviceId) {

    }

    @Override
    public void onDpUpdate(String deviceId, String dpStr) {
        // Any data-point change reloads device info, so the selected theme and the work mode are
        // checked again.
        mThemesSelectPresenter.loadDeviceInfo(deviceId);
    }

    @Override
    public void onRemoved(String deviceId) {

    }

    @Override
    public void backEvent() {
        LogUtil.e("------->>> backEvent");
        HomeActivity.toHomeActivity(ThemesSelectActivity.this, "TYPE_ADD_GROUP");
    }

    @Override
    public void rightEvent() {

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
        // Set after super.finish so every way of closing, including the work-mode check, plays the
        // theme slide-out animation.
        overridePendingTransition(R.anim.activity_theme_null, R.anim.activity_theme_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e("------->>> onDestroy");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void notifyThemesSelectState(String code) {
        "SUCCESS".equalsIgnoreCase(code);
    }

    @Override
    public void notifyLoadDeviceInfo(DeviceBean deviceBean) {
        if (null != deviceBean) {
            PowerStripHelper.getInstance().getDPs(deviceBean);
            mDpsMap = deviceBean.getDps();
            String sceonDataString = PowerStripHelper.getInstance().getLampSceneData(mDpsMap);
            LogUtil.e("----------dps "+mDpsMap +"   -----  25  "+mDpsMap.get("25"));
            if (!TextUtils.isEmpty(sceonDataString)&&sceonDataString.length()>=2
                    &&sceonDataString.charAt(0)=='0'&&Character.isDigit(sceonDataString.charAt(1))){
                // Reads only the second character as a single digit, so only positions 0-9 can be
                // selected. Custom themes are sent as "0"+position+value, so "08..." selects
                // position 8. Only values in that form are read; built-in values are selected
                // locally on click. The length check keeps substring(1,2) in range.
                int position = Integer.valueOf(sceonDataString.substring(1,2));
                mThemesAdapter.changeSelected(position);
                LogUtil.e("----------position "+position);
            }
            // Closes the screen as soon as the reported work mode is not scene.
            if (!PowerStripHelper.getInstance().getLampWorkMode(mDpsMap).equals("scene"))finish();
        }
    }

    @Override
    public void notifyLoadChangeWorkModeState(String result) {
        // Only failures are logged; a successful mode change needs no action here.
        if (!result.equals("SUCCESS")) {
            LogUtil.e("------------>>>> notifyLoadChangeWorkModeState code " + result);
        }
    }

    /**
     * Delivered on the main thread because it changes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeOperateEvent(ThemeOperateEvent event) {
        if (event.getOperateType().equals("lamp_theme_add")){
            String themename = event.getName();
            themeColor = event.getThemeColor();
            ThemeBean bean = new ThemeBean(0, themename, PowerStripHelper.getInstance().getThemeHexByColor(themeColor), themeColor,"scene");
            // Inserts before the last entry; with 8 built-ins plus the add tile the size is 9, so
            // the new theme lands at index 8, just before the add tile.
            mThemesAdapter.addData(mThemes.size()-1,bean);
            LogUtil.e(" ----- onThemeOperateEvent LAMP_THEME_ADD     themeColor  "+themeColor );
        }else if (event.getOperateType().equals("lamp_theme_update")){
            String themename = event.getName();
            themeColor = event.getThemeColor();
            int position = event.getPosition();
            LogUtil.e(" ----- onThemeOperateEvent LAMP_THEME_UPDATE    themecolor "+themeColor+"  themeName    "+themename );
        }else if (event.getOperateType().equals("lamp_theme_del")){
            int position = event.getPosition();
            // Removes the entry at the position reported by the editor.
            mThemesAdapter.removeData(position);
            LogUtil.e(" ----- onThemeOperateEvent LAMP_THEME_DEL    position "+position);
        }
    }
    /**
     * Builds eight built-in themes at positions 0-7, then reads custom themes stored under the
     * device id followed by 8 and 9 (for example "dev8"). The add tile follows the first missing
     * one, giving 9 entries with no custom theme, 10 with one, and 10 with both and no add tile.
     */
    private List<ThemeBean> getThemeList() {
        List<ThemeBean> themeBeans = new ArrayList<>();
        themeBeans.add(new ThemeBean(0, getResources().getString(R.string.focused), R.drawable.focused_theme_select_state, "bd76000168ffff"));//专注
        themeBeans.add(new ThemeBean(0, getResources().getString(R.string.natural), R.drawable.natural_theme_select_state, "fffcf70168ffff"));//自然
        themeBeans.add(new ThemeBean(0, getResources().getString(R.string.active), R.drawable.active_theme_select_state, "cf38000168ffff"));//活力
        themeBeans.add(new ThemeBean(0, getResources().getString(R.string.calm), R.drawable.calm_theme_select_state, "3855b40168ffff"));//沉静
        themeBeans.add(new ThemeBean(0, getResources().getString(R.string.romantic), R.drawable.romantic_theme_select_state, "ffff500100ff00"));//浪漫
        themeBeans.add(new ThemeBean(0, getResources().getString(R.string.cheerful), R.drawable.cheerful_theme_select_state, "ffff50060000ffff000000ff00ff303000f5f5ff59ff"));//欢乐
        themeBeans.add(new ThemeBean(0, getResources().getString(R.string.playful), R.drawable.playful_theme_select_state, "ffff5001ff0000"));//顽皮
        themeBeans.add(new ThemeBean(0, getResources().getString(R.string.floating), R.drawable.floating_theme_select_state, "ffff050600fff24d00ff00e6e6ffff82ff0000ff8282"));//漂浮
        ThemeBean theme1 = globalPrefs.getThemeBeanStr(mDeviceId+8);
        if (theme1 == null) {
            mThemeAdd = new ThemeBean(1, getResources().getString(R.string.theme), R.drawable.theme_add, "");
            themeBeans.add(mThemeAdd);
            return themeBeans;
        }
        themeBeans.add(theme1);
        ThemeBean theme2 = globalPrefs.getThemeBeanStr(mDeviceId+9);
        if (theme2 == null) {
            mThemeAdd = new ThemeBean(1, getResources().getString(R.string.theme),
                    R.drawable.theme_add, "");
            themeBeans.add(mThemeAdd);
            return themeBeans;
        }
        themeBeans.add(theme2);
        return themeBeans;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Posts the work-mode event but still returns the default result, so normal back handling
        // continues.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new LampWorkModeEvent(true));
        }
        return super.onKeyDown(keyCode, event);
    }
}
