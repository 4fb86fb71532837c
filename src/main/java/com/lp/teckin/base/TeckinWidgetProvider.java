/*
 * Runs a home-screen widget that lists the devices and groups of the current home in two grids and
 * toggles one when its cell is tapped. Each broadcast reloads the provider's lists from the
 * TeckinWidgetManager singleton and registers this instance as listener on
 * TeckinAppWidgetDeviceManager. A grid tap arrives as a broadcast carrying the cell index, and
 * that item is switched to the opposite of its current on state through the presenter. onUpdate
 * and updateWidgetLogin build the same RemoteViews: a header that opens a screen, two grids fed by
 * TeckinWidgetService and TeckinWidgetGroupService, and click templates that route taps back here.
 * Device and group callbacks reload or remove the changed entry. A home load or switch rebuilds
 * the lists, redraws the widget and, 500 ms later, asks both grids to reload their data.
 */
package com.lp.teckin.base;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.lp.teckin.R;
import com.lp.teckin.account.activity.SignInAndUpActivity;
import com.lp.teckin.base.TeckinWidgeManager.TeckinWidgetManager;
import com.lp.teckin.common.bean.MixDeviceBean;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.device.deviceManager.TeckinAppWidgetDeviceManager;
import com.lp.teckin.device.presenter.AppWidgetPresenter;
import com.lp.teckin.device.presenter.IAppWidgetPresenter;
import com.lp.teckin.device.view.IAppWidgetView;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.tuya.group.GroupHelper;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance serves as widget receiver, presenter view and listener for device, group, home
 * status and home change events. The system may create a new receiver object for each broadcast,
 * so fields start empty and onReceive refills them and re-registers this instance before handling
 * anything.
 */
public class TeckinWidgetProvider extends AppWidgetProvider implements TeckinAppWidgetDeviceManager.IDeviceListenerCallBack, TeckinAppWidgetDeviceManager.IGroupListenerCallBack,
        IAppWidgetView, TeckinAppWidgetDeviceManager.IHomeStatusListenerCallBack, TeckinAppWidgetDeviceManager.IHomeChangeListenerCallBack, TeckinAppWidgetDeviceManager.IHomeChangedListener {

    /**
     * Action of the fill-in broadcast sent when a cell of the device grid is tapped; onReceive
     * reads the tapped position from COLLECTION_VIEW_EXTRA.
     */
    public static final String COLLECTION_VIEW_ACTION = "com.lp.teckin.base.COLLECTION_VIEW_ACTION";
    /**
     * Action of the fill-in broadcast for the group grid; the position comes in
     * COLLECTION_GROUP_VIEW_EXTRA and is looked up in groupList.
     */
    public static final String COLLECTION_GROUP_VIEW_ACTION = "com.lp.teckin.base.COLLECTION_GROUP_VIEW_ACTION";
    /**
     * Extra key holding the tapped device cell's position, used as an index into deviceBeanList,
     * so a tap only reaches the right device while the grid and that list share the same order.
     */
    public static final String COLLECTION_VIEW_EXTRA = "com.lp.teckin.base.COLLECTION_VIEW_EXTRA";
    public static final String COLLECTION_GROUP_VIEW_EXTRA = "com.lp.teckin.base.COLLECTION_GROUP_VIEW_EXTRA";

    private List<MixDeviceBean> deviceList = new ArrayList<>();
    /**
     * Snapshot of the manager's group entries; tap handling, notifyLoadGroupSuccess and
     * removeGroup index into it and pass those indices back to the manager.
     */
    private List<MixDeviceBean> groupList = new ArrayList<>();
    /**
     * Snapshot of the manager's device entries; device taps, notifyLoadDeviceSuccess and
     * removeDevice use its indices the same way.
     */
    private List<MixDeviceBean> deviceBeanList = new ArrayList<>();
    /**
     * Created lazily in onReceive or onAppWidgetOptionsChanged; the listener callbacks below call
     * it without a null check, so they rely on onReceive having run on this instance first.
     */
    private IAppWidgetPresenter mAppWidgetPresenter;
    /**
     * Bound to the looper of the thread that creates the provider; updateWidgetLogin posts the
     * delayed grid refresh on it.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * A single runnable instance lets removeCallbacks cancel a refresh that is still pending
     * before a new one is posted.
     */
    private ReFreshRunnable reFreshRunnable = new ReFreshRunnable();
    private GlobalPrefs globalPrefs;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The presenter gets this instance as its view, so it outlives only as long as this
        // receiver object does.
        if (mAppWidgetPresenter == null) {
            mAppWidgetPresenter = new AppWidgetPresenter(this);
        }
        // Lists are re-read on every broadcast, so a tapped index is checked against current
        // manager data and not against stale fields.
        deviceList = TeckinWidgetManager.getInstance().getDeviceList();
        groupList = TeckinWidgetManager.getInstance().getGroupList();
        deviceBeanList = TeckinWidgetManager.getInstance().getDeviceBeanList();
        LogUtil.e("-------------TeckinAppWidgetProvider onReceive deviceList  " + deviceBeanList.size() + "  groupList  " + groupList.size() + "  deviceBeanList  " + deviceBeanList.size() + "  activitystack  " + ActivityStack.instance().getActivityList().size());
        // With no activity open, the widget asks the presenter to set up a default home itself
        // instead of relying on the app's screens.
        if (CollectionUtil.isEmpty(ActivityStack.instance().getActivityList())) {
            mAppWidgetPresenter.createDefaultHome();
        }
        // Listeners are set on every broadcast so that the manager's device, group and home
        // callbacks reach the newest receiver object.
        TeckinAppWidgetDeviceManager.getInstance().setWidgetDeviceListenerCallBack(this);
        TeckinAppWidgetDeviceManager.getInstance().setWidgetGroupListenerCallBack(this);
        TeckinAppWidgetDeviceManager.getInstance().setWidgetHomeChangeListenerCallBack(this);
        TeckinAppWidgetDeviceManager.getInstance().registerHomeChangeListener();
        TeckinAppWidgetDeviceManager.getInstance().setHomeChangedListener(this);
        String action = intent.getAction();
        // A broadcast without an action skips tap handling and goes straight to the base class
        // dispatch.
        if (action != null) {
            if (action.equals(COLLECTION_VIEW_ACTION)) {
                LogUtil.e("--------------99999 AppWidgetProvider 123 onReceive COLLECTION_VIEW_ACTION");
                // A missing extra yields index 0, the first device.
                final int viewIndex = intent.getIntExtra(COLLECTION_VIEW_EXTRA, 0);
                // Out-of-range taps are dropped; with three devices, index 3 returns here. The
                // return also skips super.onReceive for this broadcast.
                if (viewIndex >= deviceBeanList.size()) return;
                // Group entries found in the device list are ignored; only the group grid toggles
                // groups.
                if (!deviceBeanList.get(viewIndex).isGroupBean()) {
                    // Power strips and multi-gang wall switches are toggled as a whole: every
                    // switch dp receives the same value, the inverse of isDeviceOpen. If
                    // isDeviceOpen reports true, every listed switch is set to false.
                    if (PowerStripHelper.getInstance().isPowerStrip(deviceBeanList.get(viewIndex).getDeviceBean()) || PowerStripHelper.getInstance().isMultiWallSwitch(deviceBeanList.get(viewIndex).getDeviceBean())) {
                        // Three-way strips and wall switches carry switches 1 to 3.
                        if (PowerStripHelper.getInstance().isThreeHolesPowerStrip(deviceBeanList.get(viewIndex).getDeviceBean()) || PowerStripHelper.getInstance().isThreeHolesWallSwitch(deviceBeanList.get(viewIndex).getDeviceBean())) {
                            Map<String, Object> dpMap = new HashMap<>();
                            dpMap.put(PowerStripHelper.getInstance().getSwitch_1_id(), !PowerStripHelper.getInstance().isDeviceOpen(deviceBeanList.get(viewIndex).getDeviceBean()));
                            dpMap.put(PowerStripHelper.getInstance().getSwitch_2_id(), !PowerStripHelper.getInstance().isDeviceOpen(deviceBeanList.get(viewIndex).getDeviceBean()));
                            dpMap.put(PowerStripHelper.getInstance().getSwitch_3_id(), !PowerStripHelper.getInstance().isDeviceOpen(deviceBeanList.get(viewIndex).getDeviceBean()));
                            mAppWidgetPresenter.controlStrip(deviceBeanList.get(viewIndex).getDeviceBean().getDevId(), dpMap);
                        } else if (PowerStripHelper.getInstance().isFiveHolesPowerStrip(deviceBeanList.get(viewIndex).getDeviceBean())) {
                            Map<String, Object> dpMap = new HashMap<>();
                            dpMap.put(PowerStripHelper.getInstance().getSwitch_1_id(), !PowerStripHelper.getInstance().isDeviceOpen(deviceBeanList.get(viewIndex).getDeviceBean()));
                            dpMap.put(PowerStripHelper.getInstance().getSwitch_2_id(), !PowerStripHelper.getInstance().isDeviceOpen(deviceBeanList.get(viewIndex).getDeviceBean()));
                            dpMap.put(PowerStripHelper.getInstance().getSwitch_3_id(), !PowerStripHelper.getInstance().isDeviceOpen(deviceBeanList.get(viewIndex).getDeviceBean()));
                            dpMap.put(PowerStripHelper.getInstance().getSwitch_4_id(), !PowerStripHelper.getInstance().isDeviceOpen(deviceBeanList.get(viewIndex).getDeviceBean()));
                            dpMap.put(PowerStripHelper.getInstance().getSwitch_usb1_id(), !PowerStripHelper.getInstance().isDeviceOpen(deviceBeanList.get(viewIndex).getDeviceBean()));
                            mAppWidgetPresenter.controlStrip(deviceBeanList.get(viewIndex).getDeviceBean().getDevId(), dpMap);
                        } else {
                            Map<String, Object> dpMap = new HashMap<>();
                            dpMap.put(PowerStripHelper.getInstance().getSwitch_1_id(), !PowerStripHelper.getInstance().isDeviceOpen(deviceBeanList.get(viewIndex).getDeviceBean()));
                            dpMap.put(PowerStripHelper.getInstance().getSwitch_2_id(), !PowerStripHelper.getInstance().isDeviceOpen(deviceBeanList.get(viewIndex).getDeviceBean()));
                            mAppWidgetPresenter.controlStrip(deviceBeanList.get(viewIndex).getDeviceBean().getDevId(), dpMap);
                        }

                    } else if (PowerStripHelper.getInstance().isLamp(deviceBeanList.get(viewIndex).getDeviceBean())) {
                        // Old-layout lamps switch through the led switch id, newer ones through
                        // the switch led id.
                        if (PowerStripHelper.getInstance().isOldDPLamp(deviceBeanList.get(viewIndex).getDeviceBean())) {
                            mAppWidgetPresenter.controlLamp(deviceBeanList.get(viewIndex).getDeviceBean().getDevId(), PowerStripHelper.getInstance().getLed_switch_id(), !PowerStripHelper.getInstance().isLampOpen(deviceBeanList.get(viewIndex).getDeviceBean().getDps()));
                        } else {
                            mAppWidgetPresenter.controlLamp(deviceBeanList.get(viewIndex).getDeviceBean().getDevId(), PowerStripHelper.getInstance().getSwitch_led_id(), !PowerStripHelper.getInstance().isLampOpen(deviceBeanList.get(viewIndex).getDeviceBean().getDps()));
                        }
                    } else {
                        mAppWidgetPresenter.controlDevice(deviceBeanList.get(viewIndex).getDeviceBean().getDevId(), !PowerStripHelper.getInstance().isDeviceOpen(deviceBeanList.get(viewIndex).getDeviceBean()));
                    }
                }
            } else if (action.equals(COLLECTION_GROUP_VIEW_ACTION)) {
                // Same defaulting and bounds rule as the device tap, applied to groupList.
                final int viewIndex = intent.getIntExtra(COLLECTION_GROUP_VIEW_EXTRA, 0);
                LogUtil.e("--------------99999 AppWidgetProvider 123 onReceive COLLECTION_GROUP_VIEW_ACTION");
                if (viewIndex >= groupList.size()) return;
                if (groupList.get(viewIndex).isGroupBean()) {
                    if (GroupHelper.getInstance().isLampGroup(groupList.get(viewIndex).getGroupBean())) {
                        // Old-layout lamp groups keep their on state in dp "1", others in dp "20".
                        // A null dps map or a missing key counts as off, so the tap turns the
                        // group on; with dps {"20": true} isOpen is true and false is sent. The
                        // cast needs the stored value to be a Boolean.
                        if (GroupHelper.getInstance().isOldDPLamp(groupList.get(viewIndex).getGroupBean())) {
                            boolean isOpen = groupList.get(viewIndex).getGroupBean().getDps() != null && groupList.get(viewIndex).getGroupBean().getDps().containsKey("1")
                                    && (boolean) groupList.get(viewIndex).getGroupBean().getDps().get("1");
                            mAppWidgetPresenter.controlLampGroup(groupList.get(viewIndex).getGroupBean().getId(), PowerStripHelper.getInstance().getLed_switch_id(), !isOpen);
                        } else {
                            boolean isOpen = groupList.get(viewIndex).getGroupBean().getDps() != null && groupList.get(viewIndex).getGroupBean().getDps().containsKey("20")
                                    && (boolean) groupList.get(viewIndex).getGroupBean().getDps().get("20");
                            mAppWidgetPresenter.controlLampGroup(groupList.get(viewIndex).getGroupBean().getId(), PowerStripHelper.getInstance().getSwitch_led_id(), !isOpen);
                        }

                    } else {
                        LogUtil.e("--------------99999 AppWidgetProvider 123 onReceive COLLECTION_GROUP_VIEW_ACTION plug");
                        boolean isOpen = groupList.get(viewIndex).getGroupBean().getDps() != null && groupList.get(viewIndex).getGroupBean().getDps().containsKey("1")
                                && (boolean) groupList.get(viewIndex).getGroupBean().getDps().get("1");
                        mAppWidgetPresenter.controlGroup(groupList.get(viewIndex).getGroupBean().getId(), !isOpen);
                    }
                }
            }
        }
        // The base class routes the standard widget broadcasts (update, deleted, enabled,
        // disabled, options changed) to the methods below, after the presenter and listeners are
        // already in place.
        super.onReceive(context, intent);
    }

    /**
     * 每删除一个桌面小Widget都会调用的方法
     * @param context
     * @param appWidgetId
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetId) {
        // Nothing is cleaned up per widget; shared state is released only when the last widget
        // goes, in onDisabled.
        super.onDeleted(context, appWidgetId);

        LogUtil.e("-------------TeckinAppWidgetProvider  onDeleted 删除一个窗体小部件调用方法");
    }

    /**
     * 添加第一个桌面小Widget时调用的方法
     * @param context
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        LogUtil.e("-------------TeckinAppWidgetProvider onEnabled 创建第一个窗体小部件调用方法");
    }

    /**
     * 删除最后一个桌面小Widget时调用的方法
     * @param context
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // onDisabled is reached through onReceive, which creates the presenter before calling
        // super, so on that path this check passes and both the presenter and the device manager
        // are released.
        if (mAppWidgetPresenter != null) {
            mAppWidgetPresenter.release();
            TeckinAppWidgetDeviceManager.getInstance().release();
        }
        LogUtil.e("-------------TeckinAppWidgetProvider  onDisabled 删除最后一个窗体小部件调用方法");
    }

    /**
     * 每添加一个桌面小Widget都会调用的方法
     * @param context
     * @param appWidgetManager
     * @param appWidgetIds
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        LogUtil.e("-------------TeckinAppWidgetProvider onUpdate 创建多一个窗体小部件调用方法");

        // When logged out, only the tip text is shown, both grids and their headings are hidden,
        // and tapping the header opens the sign-in screen.
        if (!TuyaHomeSdk.getUserInstance().isLogin()) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.process_widget);
            remoteViews.setViewVisibility(R.id.tvGroup, View.GONE);
            remoteViews.setViewVisibility(R.id.gvGroup, View.GONE);
            remoteViews.setViewVisibility(R.id.tvDevice, View.GONE);
            remoteViews.setViewVisibility(R.id.gvDevice, View.GONE);
            remoteViews.setViewVisibility(R.id.tvWidgetTip, View.VISIBLE);
            remoteViews.setTextViewText(R.id.tvWidgetTip, TeckinApplication.get().getResources().getString(R.string.log_in_use_widget));
            Intent intent = new Intent(context, SignInAndUpActivity.class);
            // Request code 0 with FLAG_UPDATE_CURRENT makes later PendingIntents for the same
            // intent reuse this one with updated extras; it is immutable because nothing is filled
            // in at click time.
            remoteViews.setOnClickPendingIntent(R.id.llStartHomeActivity,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                            PendingIntent.getActivity(TeckinApplication.mCtx, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) :
                            PendingIntent.getActivity(TeckinApplication.mCtx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            final ComponentName cn = new ComponentName(TeckinApplication.mCtx,
                    TeckinWidgetProvider.class);
            // Updating by ComponentName pushes these views to every placed instance of this widget
            // at once.
            appWidgetManager.updateAppWidget(cn, remoteViews);
        } else {
            RemoteViews remoteViews;
            // Each pass rebuilds the whole layout and pushes it to all instances by ComponentName,
            // carrying that pass's widget id in the click templates.
            for (int i = 0; i < appWidgetIds.length; i++) {
                final int appWidgetId = appWidgetIds[i];
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.process_widget);
                groupList = TeckinWidgetManager.getInstance().getGroupList();
                deviceBeanList = TeckinWidgetManager.getInstance().getDeviceBeanList();
                LogUtil.e("-------------TeckinAppWidgetProvider onUpdate groupList  " + groupList.size() + "  deviceBeanList  " + deviceBeanList.size());
                // Headings are hidden per empty list; with no groups and two devices only the
                // group heading disappears.
                if (CollectionUtil.isEmpty(groupList)) {
                    remoteViews.setViewVisibility(R.id.tvGroup, View.GONE);
                }
                if (CollectionUtil.isEmpty(deviceBeanList)) {
                    remoteViews.setViewVisibility(R.id.tvDevice, View.GONE);
                }
                // With both lists empty the tip text replaces both headings and says there is
                // nothing to control.
                if (CollectionUtil.isEmpty(groupList) && CollectionUtil.isEmpty(deviceBeanList)) {
                    remoteViews.setViewVisibility(R.id.tvGroup, View.GONE);
                    remoteViews.setViewVisibility(R.id.tvDevice, View.GONE);
                    remoteViews.setViewVisibility(R.id.tvWidgetTip, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.tvWidgetTip, TeckinApplication.mCtx.getResources().getString(R.string.no_control_devices));
                }
                // 点击头部跳转到首页
                Intent intent = new Intent(context, HomeActivity.class);
                remoteViews.setOnClickPendingIntent(R.id.llStartHomeActivity,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                                PendingIntent.getActivity(TeckinApplication.mCtx, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) :
                                PendingIntent.getActivity(TeckinApplication.mCtx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

                //绑定数据
                Intent deviceIntent = new Intent(context, TeckinWidgetService.class);
                // The grid cells are produced by the remote adapter service, not by this provider;
                // the device grid binds to TeckinWidgetService and the group grid to
                // TeckinWidgetGroupService.
                remoteViews.setRemoteAdapter(R.id.gvDevice, deviceIntent);

                Intent groupIntent = new Intent(context, TeckinWidgetGroupService.class);
                remoteViews.setRemoteAdapter(R.id.gvGroup, groupIntent);

                // Click template for the device grid: each cell's fill-in intent adds
                // COLLECTION_VIEW_EXTRA, and the merged broadcast comes back to onReceive.
                // FLAG_MUTABLE lets the system merge those fill-in extras.
                Intent groupClickIntent = new Intent(context, TeckinWidgetProvider.class);
                groupClickIntent.setAction(COLLECTION_VIEW_ACTION);
                groupClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                remoteViews.setPendingIntentTemplate(R.id.gvDevice, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                        PendingIntent.getBroadcast(TeckinApplication.mCtx, 0, groupClickIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) :
                        PendingIntent.getBroadcast(TeckinApplication.mCtx, 0, groupClickIntent, PendingIntent.FLAG_UPDATE_CURRENT));


                // The group template also uses request code 0 but a different action, so the two
                // PendingIntents stay distinct and do not overwrite each other.
                Intent groupClick2Intent = new Intent(context, TeckinWidgetProvider.class);
                groupClick2Intent.setAction(COLLECTION_GROUP_VIEW_ACTION);
                groupClick2Intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                remoteViews.setPendingIntentTemplate(R.id.gvGroup, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                        PendingIntent.getBroadcast(TeckinApplication.mCtx, 0, groupClick2Intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) :
                        PendingIntent.getBroadcast(TeckinApplication.mCtx, 0, groupClick2Intent, PendingIntent.FLAG_UPDATE_CURRENT));
                final ComponentName cn = new ComponentName(TeckinApplication.mCtx,
                        TeckinWidgetProvider.class);
                appWidgetManager.updateAppWidget(cn, remoteViews);
            }
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // The presenter is created here too, so the default home can be loaded when the widget is
        // first placed or resized.
        if (mAppWidgetPresenter == null) {
            mAppWidgetPresenter = new AppWidgetPresenter(this);
            LogUtil.e("--------------AppWidgetProvider onAppWidgetOptionsChanged mPresenter null");
        }
        // Unlike onReceive, this loads the default home whether or not an activity is open.
        mAppWidgetPresenter.createDefaultHome();
        LogUtil.e("-------------TeckinAppWidgetProvider onAppWidgetOptionsChanged 初次添加 或者 widget大小被改变");
    }

    @Override
    public void loadHomeDetailSuccess(HomeBean homeBean) {
        LogUtil.e("99999--------------AppWidgetProvider  loadHomeDetailSuccess " + homeBean.getHomeId());
        // The manager syncs its device list, the widget lists are rebuilt from the home bean, and
        // only then is the widget redrawn, so updateWidgetLogin sees the new data.
        TeckinAppWidgetDeviceManager.getInstance().syncGetDevList(homeBean);
        TeckinWidgetManager.getInstance().setDeviceList(DeviceHelper.convertMixDeviceBean(homeBean));
        // The status callback is set before registering for this home id, so events from the new
        // registration have a receiver.
        TeckinAppWidgetDeviceManager.getInstance().setWidgetHomeStatusListenerCallBack(this);
        TeckinAppWidgetDeviceManager.getInstance().registerHomeStatusListener(homeBean.getHomeId());
        updateWidgetLogin();

    }

    @Override
    public void loadHomeDetailFailed(String errorMsg) {

    }

    @Override
    public void notifyChangeHomeState(String homeStatusInfo) {

    }

    @Override
    public void notifyLoadHomesSuccess(List<HomeBean> homeBeans) {

    }

    @Override
    public void notifyLoadHomesFailed(String errorMsg) {

    }

    @Override
    public void notifyControlDeviceSuccess(String controlDeviceInfo) {
    }

    @Override
    public void notifyControlDeviceState(String controlDeviceInfo, String devId) {
        // Control results are only logged; the widget changes when a dp update callback reloads
        // the device.
        LogUtil.e("---------------notifyControlDeviceState code " + controlDeviceInfo + "  -------msg   " + devId);
    }

    @Override
    public void notifyLoadDeviceSuccess(String deviceStatusInfo, DeviceBean deviceBean) {
        // deviceStatusInfo is compared with device ids, so it carries the id of the loaded device.
        // Every matching entry is replaced, by its index, with a new wrapper that holds only the
        // fresh device bean.
        if (CollectionUtil.isNotEmpty(deviceBeanList)) {
            for (int i = 0; i < deviceBeanList.size(); i++) {
                if (!deviceBeanList.get(i).isGroupBean()) {
                    if (deviceBeanList.get(i).getDeviceBean().getDevId().equals(deviceStatusInfo)) {
                        MixDeviceBean deviceBean1 = new MixDeviceBean();
                        deviceBean1.setDeviceBean(deviceBean);
                        TeckinWidgetManager.getInstance().updateDeviceItemChange(i, deviceBean1);
                    }
                }
            }
        }
    }

    @Override
    public void notifyLoadGroupSuccess(long groupId, GroupBean groupBean) {
        // Group counterpart of notifyLoadDeviceSuccess: every entry with a matching group id is
        // replaced, by index, with a new wrapper holding the reloaded group bean.
        if (CollectionUtil.isNotEmpty(groupList)) {
            for (int i = 0; i < groupList.size(); i++) {
                if (groupList.get(i).isGroupBean()) {
                    if (groupList.get(i).getGroupBean().getId() == groupId) {
                        MixDeviceBean deviceBean1 = new MixDeviceBean();
                        deviceBean1.setGroupBean(groupBean);
                        TeckinWidgetManager.getInstance().updateGroupItemChange(i, deviceBean1);
                    }
                }
            }
        }
    }

    @Override
    public void notifyControlGroupState(String controlGroupInfo) {

    }

    @Override
    public void onDpUpdate(String devId, String dps) {
        LogUtil.e("-------------TeckinAppWidgetProvider onDpUpdate devId  " + devId + " dpStr " + dps);
        // A dp change reloads the full device bean through the presenter instead of parsing the
        // dps string here.
        mAppWidgetPresenter.loadDeviceBean(devId);
    }

    @Override
    public void onRemoved(String devId) {
        LogUtil.e("-------------TeckinAppWidgetProvider onRemoved devId  " + devId);
        // The removed device is dropped from the manager's list by its position in deviceBeanList.
        removeDevice(devId);
    }

    @Override
    public void onDpUpdate(long groupId, String dpStr) {
        LogUtil.e("-------------TeckinAppWidgetProvider onDpUpdate groupId  " + groupId + "  dps  " + dpStr);
        // As for devices, a group dp change triggers a full reload of that group.
        mAppWidgetPresenter.loadGroupBean(groupId);
    }

    @Override
    public void onDpCodeUpdate(long groupId, Map<String, Object> dpCodes) {
        // Dp code updates are only logged; the dp update by group id already triggers a reload.
        LogUtil.e("-------------TeckinAppWidgetProvider onDpCodeUpdate groupId  " + groupId + "  dpCodeMap  " + dpCodes);
    }

    @Override
    public void onGroupInfoUpdate(long groupId) {
        LogUtil.e("--------------TeckinAppWidgetProvider onGroupInfoUpdate groupId  " + groupId);
        // Name or membership changes of a group reload it the same way as a dp change.
        mAppWidgetPresenter.loadGroupBean(groupId);
    }

    @Override
    public void onGroupRemoved(long groupId) {
        removeGroup(groupId);
        LogUtil.e("-------------TeckinAppWidgetProvider onGroupRemoved groupId  " + groupId);
    }


    @Override
    public void onStatusChanged(String devId, boolean online) {
        LogUtil.e("-------------TeckinAppWidgetProvider onStatusChanged devId  " + devId + "  online  " + online);
        // Online and offline changes reload the device bean so the cell can reflect the new state.
        mAppWidgetPresenter.loadDeviceBean(devId);
    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean status) {
        LogUtil.e("-------------TeckinAppWidgetProvider onNetworkStatusChanged devId  " + devId + "  status  " + status);
    }

    @Override
    public void onDevInfoUpdate(String devId) {
        LogUtil.e("-------------TeckinAppWidgetProvider onDevInfoUpdate devId  " + devId);
        // Device info changes, such as a rename, reload the device bean.
        mAppWidgetPresenter.loadDeviceBean(devId);
    }

    @Override
    public void onDeviceAdded(String devId) {
        // Added devices are only logged; they reach the widget when a home load or switch rebuilds
        // the lists.
        LogUtil.e("-------------TeckinAppWidgetProvider onDeviceAdded devId " + devId);
    }

    @Override
    public void onDeviceRemoved(String devId) {
        LogUtil.e("-------------TeckinAppWidgetProvider onDeviceRemoved devId " + devId);
    }

    @Override
    public void onGroupAdded(long groupId) {
        LogUtil.e("-------------TeckinAppWidgetProvider onGroupAdded groupId " + groupId);
    }

    private void removeDevice(String devId) {
        // Matching is by device id; group entries are skipped. Each match is removed from the
        // manager by its index in this instance's list.
        if (CollectionUtil.isNotEmpty(deviceBeanList)) {
            for (int i = 0; i < deviceBeanList.size(); i++) {
                if (!deviceBeanList.get(i).isGroupBean()) {
                    if (deviceBeanList.get(i).getDeviceBean().getDevId().equals(devId)) {
                        TeckinWidgetManager.getInstance().removeDeviceItem(i);
                    }
                }
            }
        }
    }

    private void removeGroup(long groupId) {
        // Matching is by group id; entries that are not groups are skipped, and each match is
        // removed from the manager by its index.
        if (CollectionUtil.isNotEmpty(groupList)) {
            for (int i = 0; i < groupList.size(); i++) {
                if (groupList.get(i).isGroupBean()) {
                    if (groupList.get(i).getGroupBean().getId() == groupId) {
                        TeckinWidgetManager.getInstance().removeGroupItem(i);
                    }
                }
            }
        }
    }

    @Override
    public void onHomeChangedSuccess(HomeBean homeBean) {
        // Same rebuild as loadHomeDetailSuccess, without registering the home status listener
        // again.
        TeckinAppWidgetDeviceManager.getInstance().syncGetDevList(homeBean);
        TeckinWidgetManager.getInstance().setDeviceList(DeviceHelper.convertMixDeviceBean(homeBean));
        updateWidgetLogin();
        LogUtil.e("-------------TeckinAppWidgetProvider  onHomeChangedSuccess");
    }

    @Override
    public void onSharedGroupList(List<GroupBean> sharedGroupList) {

    }

    @Override
    public void onSharedDeviceList(List<DeviceBean> sharedDeviceList) {

    }

    @Override
    public void onServerConnectSuccess() {

    }

    @Override
    public void onHomeInvite(long homeId, String homeName) {

    }

    @Override
    public void onHomeAdded(long homeId) {

    }

    @Override
    public void onHomeRemoved(long homeId) {

    }

    @Override
    public void onLogin() {
        // Only an instance that already has a presenter reloads the default home after login.
        if (mAppWidgetPresenter != null) {
            LogUtil.e("-------------TeckinAppWidgetProvider  onLogin");
            mAppWidgetPresenter.createDefaultHome();
        }
    }

    @Override
    public void onHomeInfoChanged(long homeId) {

    }

    @Override
    public void onMeshAdded(String meshId) {

    }

    /**
     * Static, so it holds no reference to the provider object; it works through the application
     * context. notifyAppWidgetViewDataChanged makes the adapters behind both grids reload their
     * items for every placed widget.
     */
    static class ReFreshRunnable implements Runnable {

        @Override
        public void run() {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(TeckinApplication.mCtx);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(TeckinApplication.mCtx, TeckinWidgetProvider.class));
            LogUtil.e("-------------TeckinAppWidgetProvider ReFreshRunnable");
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.gvGroup);
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.gvDevice);
        }
    }

    /**
     * Redraws the logged-in layout from the manager's current lists, then schedules a grid data
     * refresh.
     */
    private void updateWidgetLogin() {
        LogUtil.e("-------------TeckinAppWidgetProvider updateWidgetLogin");
        GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
        String uid = globalPrefs.getUid();
        String token = globalPrefs.getToken();
        // Nothing changes unless the SDK reports a login and the stored uid and token are both
        // non-empty.
        if (TuyaHomeSdk.getUserInstance().isLogin() && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
            LogUtil.e("-------------TeckinAppWidgetProvider updateWidgetLogin2");
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(TeckinApplication.mCtx);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(TeckinApplication.mCtx, TeckinWidgetProvider.class));
            RemoteViews remoteViews;
            for (int i = 0; i < appWidgetIds.length; i++) {
                final int appWidgetId = appWidgetIds[i];
                remoteViews = new RemoteViews(TeckinApplication.mCtx.getPackageName(),
                        R.layout.process_widget);
                // These locals shadow the fields, so the redraw reads the manager's lists without
                // changing this instance's snapshots.
                List<MixDeviceBean> groupList = TeckinWidgetManager.getInstance().getGroupList();
                List<MixDeviceBean> deviceBeanList = TeckinWidgetManager.getInstance().getDeviceBeanList();
                // Every view's visibility is set explicitly, starting from all shown, and the
                // empty-list rules below then hide headings or show the tip.
                remoteViews.setViewVisibility(R.id.tvWidgetTip, View.GONE);
                remoteViews.setViewVisibility(R.id.gvDevice, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.tvGroup, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.gvGroup, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.tvDevice, View.VISIBLE);
                if (CollectionUtil.isEmpty(groupList)) {
                    remoteViews.setViewVisibility(R.id.tvGroup, View.GONE);
                }
                if (CollectionUtil.isEmpty(deviceBeanList)) {
                    remoteViews.setViewVisibility(R.id.tvDevice, View.GONE);
                }
                if (CollectionUtil.isEmpty(groupList) && CollectionUtil.isEmpty(deviceBeanList)) {
                    remoteViews.setViewVisibility(R.id.tvGroup, View.GONE);
                    remoteViews.setViewVisibility(R.id.tvDevice, View.GONE);
                    remoteViews.setViewVisibility(R.id.tvWidgetTip, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.tvWidgetTip, TeckinApplication.mCtx.getResources().getString(R.string.no_control_devices));
                }
                // 点击头部跳转到首页
                Intent intent = new Intent(TeckinApplication.mCtx, HomeActivity.class);
                remoteViews.setOnClickPendingIntent(R.id.llStartHomeActivity,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                                PendingIntent.getActivity(TeckinApplication.mCtx, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) :
                                PendingIntent.getActivity(TeckinApplication.mCtx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

                //绑定数据
                Intent widgetIntent = new Intent(TeckinApplication.mCtx, TeckinWidgetService.class);
                remoteViews.setRemoteAdapter(R.id.gvDevice, widgetIntent);


                Intent groupIntent = new Intent(TeckinApplication.mCtx, TeckinWidgetGroupService.class);
                remoteViews.setRemoteAdapter(R.id.gvGroup, groupIntent);

                Intent groupClickIntent = new Intent(TeckinApplication.mCtx, TeckinWidgetProvider.class);
                groupClickIntent.setAction(COLLECTION_VIEW_ACTION);
                groupClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                remoteViews.setPendingIntentTemplate(R.id.gvDevice, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                        PendingIntent.getBroadcast(TeckinApplication.mCtx, 0, groupClickIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) :
                        PendingIntent.getBroadcast(TeckinApplication.mCtx, 0, groupClickIntent, PendingIntent.FLAG_UPDATE_CURRENT));


                Intent groupClick2Intent = new Intent(TeckinApplication.mCtx, TeckinWidgetProvider.class);
                groupClick2Intent.setAction(COLLECTION_GROUP_VIEW_ACTION);
                groupClick2Intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                remoteViews.setPendingIntentTemplate(R.id.gvGroup, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                        PendingIntent.getBroadcast(TeckinApplication.mCtx, 0, groupClick2Intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) :
                        PendingIntent.getBroadcast(TeckinApplication.mCtx, 0, groupClick2Intent, PendingIntent.FLAG_UPDATE_CURRENT));
                // The layout goes to all instances by ComponentName, as in onUpdate.
                appWidgetManager.updateAppWidget(new ComponentName(TeckinApplication.mCtx,
                        TeckinWidgetProvider.class), remoteViews);
            }
            // Cancelling before posting collapses several redraws within 500 ms into one grid
            // refresh, which runs after the new adapters have been pushed.
            handler.removeCallbacks(reFreshRunnable);
            handler.postDelayed(reFreshRunnable, 500);
        }
    }
}
