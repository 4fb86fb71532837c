/*
 * Feeds an app widget's collection view from a snapshot of TeckinWidgetManager's device list. The
 * list is taken on onCreate and again on every onDataSetChanged. Each non-group entry becomes a
 * grid item showing its name, an offline overlay and a closed overlay. Every item, group or not,
 * gets a fill-in intent carrying its position.
 */
package com.lp.teckin.base;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.lp.teckin.R;
import com.lp.teckin.base.TeckinWidgeManager.TeckinWidgetManager;
import com.lp.teckin.common.bean.MixDeviceBean;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TeckinWidgetFactory implements RemoteViewsService.RemoteViewsFactory {

    private Context mContext;
    private int mAppWidgetId;

    private List<MixDeviceBean> deviceList = new ArrayList<>();


    public TeckinWidgetFactory(Context context, Intent intent) {
        this.mContext = context;
        // Falls back to AppWidgetManager.INVALID_APPWIDGET_ID when the intent has no widget id.
        mAppWidgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
        );
    }

    @Override
    public void onCreate() {
        // The factory keeps its own list. Later changes in the manager reach it only through
        // onDataSetChanged, which the host calls after notifyAppWidgetViewDataChanged.
        deviceList.clear();
        deviceList.addAll(TeckinWidgetManager.getInstance().getDeviceBeanList());
        LogUtil.e("-------------TeckinWidgetFactory onCreate  "+deviceList.size());

    }

    @Override
    public void onDataSetChanged() {
        // Rebuilds the snapshot; the host calls getCount and getViewAt only after this returns, so
        // they see the new list.
        deviceList.clear();
        deviceList.addAll(TeckinWidgetManager.getInstance().getDeviceBeanList());
        LogUtil.e("-------------TeckinWidgetFactory onDataSetChanged  "+deviceList.size());

    }

    @Override
    public void onDestroy() {
        deviceList.clear();
        LogUtil.e("-------------TeckinWidgetFactory onDestroy");

    }

    @Override
    public int getCount() {
        LogUtil.e("-------------TeckinWidgetFactory getCount  "+(CollectionUtil.isEmpty(deviceList)?0:deviceList.size()));

        return CollectionUtil.isEmpty(deviceList)?0:deviceList.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // A position past the end gives null. This can happen if the list shrank between getCount
        // and this call.
        if(CollectionUtil.isEmpty(deviceList)  || position >= deviceList.size()){
            return null;
        }
        LogUtil.e("-------------TeckinWidgetFactory getViewAt position "+position+"  deviceList  "+deviceList.size()+"  "+Thread.currentThread().getName());

        // 获取布局文件
        RemoteViews views = new RemoteViews(mContext.getPackageName(), R.layout.widget_grid_item);
        // A group entry keeps the bare layout: no name or overlays are set, only the click intent
        // below.
        if(!deviceList.get(position).isGroupBean()){
            views.setTextViewText(R.id.tvDeviceName,
                    deviceList.get(position).getDeviceBean().getName());
            // The offline image and the offline text are shown together and hidden together.
            views.setViewVisibility(R.id.ivBgOffLine,
                    deviceList.get(position).getDeviceBean().getIsOnline()?View.GONE:View.VISIBLE);
            views.setViewVisibility(R.id.tvBgOffLine,
                    deviceList.get(position).getDeviceBean().getIsOnline()?View.GONE:View.VISIBLE);
            // For lamps, "open" is decided from the dps map alone; other devices pass the whole
            // bean. The close overlay is visible when the device is off.
            if(PowerStripHelper.getInstance().isLamp(deviceList.get(position).getDeviceBean())){
                views.setViewVisibility(R.id.ivBgClose,
                        PowerStripHelper.getInstance().isLampOpen(deviceList.get(position).getDeviceBean().getDps())?View.GONE:View.VISIBLE);
            }else {
                views.setViewVisibility(R.id.ivBgClose,
                        PowerStripHelper.getInstance().isDeviceOpen(deviceList.get(position).getDeviceBean())?View.GONE:View.VISIBLE);
            }
        }
        // 设置数据
        Intent intent = new Intent();
        // The intent is merged into the collection's pending intent template, so the receiver gets
        // the list position under this key. A later refresh can move a device to another position.
        intent.putExtra("com.lp.teckin.base.COLLECTION_VIEW_EXTRA", position);
        views.setOnClickFillInIntent(R.id.widgetItemLayout, intent);

        return views;
    }

    @Override
    public RemoteViews getLoadingView() {

        return new RemoteViews(mContext.getPackageName(), R.layout.widget_loading_item);
    }

    @Override
    public int getViewTypeCount() {
        // Every row, loading or not, uses widget_grid_item, so one type suffices.
        return 1;
    }

    /**
     * The id is the position. A refresh can reorder the list, so the ids are not stable (see
     * hasStableIds).
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
