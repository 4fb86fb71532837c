/*
 * Keeps one process-wide cache of mixed device and group beans for the home-screen widget, in
 * three lists: the full list, the group beans only, and the non-group beans only. setDeviceList
 * rebuilds all three lists, and the per-position update and remove methods then edit one list in
 * place. An edit to the group or device list cancels any pending refresh and posts a new one 500
 * ms later. Edits less than 500 ms apart therefore lead to a single data-changed notice covering
 * both widget grids. Edits to the full list alone schedule no refresh.
 */
package com.lp.teckin.base.TeckinWidgeManager;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;

import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.base.TeckinWidgetProvider;
import com.lp.teckin.common.bean.MixDeviceBean;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.dorbevo.common.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TeckinWidgetManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile TeckinWidgetManager instance;

    private List<MixDeviceBean> mDevices = new ArrayList<>();
    private List<MixDeviceBean> mGroups = new ArrayList<>();
    /**
     * Indices used with this list and with mGroups count only within that filtered list, not
     * within mDevices.
     */
    private List<MixDeviceBean> mDevice = new ArrayList<>();
    /**
     * Bound to the looper of the thread whose getInstance call built the singleton, so refreshes
     * run on that thread.
     */
    private Handler handler =  new Handler(Looper.myLooper());
    /**
     * One shared instance, so removeCallbacks can find and cancel the refresh that is already
     * pending.
     */
    private ReFreshRunnable reFreshRunnable = new ReFreshRunnable();

    private GlobalPrefs globalPrefs;

    private TeckinWidgetManager(){
    }

    public static TeckinWidgetManager getInstance(){
        if (instance == null){
            synchronized (TeckinWidgetManager.class){
                if (instance == null){
                    instance = new TeckinWidgetManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces only the entry in the full list and schedules no widget refresh. An out-of-range
     * position is logged and ignored.
     */
    public void updateItemChange(int position, MixDeviceBean mixDeviceBean){
        LogUtil.e("------>>> TeckinWidgetManager updateItemChange position "+position);
        try {
            mDevices.set(position, mixDeviceBean);
        }catch (Exception exception){
            LogUtil.e("-------->>>updateItemChange  error "+exception.getLocalizedMessage());
        }
    }

    /**
     * The remove-then-post pair debounces refreshes: each call pushes the refresh 500 ms past the
     * latest edit.
     */
    public void updateDeviceItemChange(int position, MixDeviceBean mixDeviceBean){
        try {
            mDevice.set(position, mixDeviceBean);
            handler.removeCallbacks(reFreshRunnable);
            handler.postDelayed(reFreshRunnable, 500);
            LogUtil.e("------>>> TeckinWidgetManager updateDeviceItemChange position "+position);
        }catch (Exception exception){
            LogUtil.e("-------->>>updateDeviceItemChange  error "+exception.getLocalizedMessage());
        }
    }

    public void updateGroupItemChange(int position, MixDeviceBean mixDeviceBean){
        try {
            mGroups.set(position, mixDeviceBean);
            handler.removeCallbacks(reFreshRunnable);
            handler.postDelayed(reFreshRunnable, 500);
            LogUtil.e("------>>> TeckinWidgetManager updateGroupItemChange position "+position);
        }catch (Exception exception){
            LogUtil.e("-------->>>  error "+exception.getLocalizedMessage());
        }
    }
    /**
     * Unlike the update methods, this has no guard, so an out-of-range position throws to the
     * caller.
     */
    public void removeItem(int position){
        mDevices.remove(position);
    }

    public void removeDeviceItem(int position){
        mDevice.remove(position);
        handler.removeCallbacks(reFreshRunnable);
        handler.postDelayed(reFreshRunnable, 500);
    }

    public void removeGroupItem(int position){
        mGroups.remove(position);
        handler.removeCallbacks(reFreshRunnable);
        handler.postDelayed(reFreshRunnable, 500);
    }

    /**
     * The getters return the live lists, so changes made through them reach the cache without
     * scheduling a refresh.
     */
    public List<MixDeviceBean> getDeviceList(){
        return mDevices;
    }

    public List<MixDeviceBean> getGroupList(){
        return mGroups;
    }

    public List<MixDeviceBean> getDeviceBeanList(){
        return mDevice;
    }

    /**
     * Example: for [G1, D1, D2] where only G1 is a group bean, mDevices holds 3 beans, mGroups
     * holds [G1] and mDevice holds [D1, D2]. A null list throws at size(). No refresh is posted
     * here.
     */
    public void setDeviceList(List<MixDeviceBean> list){
        mDevices.clear();
        mGroups.clear();
        mDevice.clear();
        if (list.size() > 0) {
            mDevices.addAll(list);
            for (MixDeviceBean mixDeviceBean : list){
                if (mixDeviceBean.isGroupBean())
                    mGroups.add(mixDeviceBean);
                else
                    mDevice.add(mixDeviceBean);
            }
        }

        LogUtil.e("mixDevice  "+mDevices.size()+"  mGroup  "+mGroups.size()+"  mDevice  "+mDevice.size());
    }

    /**
     * Static, so it keeps no reference to the manager. It looks up every widget id for the
     * provider and marks both grid collections as changed, which makes them reload their data.
     */
    static class ReFreshRunnable implements Runnable {
        @Override
        public void run() {
            LogUtil.e("-------------TeckinAppWidgetProvider ReFreshRunnable");
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(TeckinApplication.mCtx);
            ComponentName componentName = new ComponentName(TeckinApplication.mCtx, TeckinWidgetProvider.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.gvGroup);
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.gvDevice);
        }
    }
}
