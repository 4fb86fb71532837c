/*
 * Feeds the group widget's collection view from a snapshot of TeckinWidgetManager's group list.
 * The list is taken on onCreate and again on every onDataSetChanged. Each group entry becomes a
 * grid item with its name, an icon chosen from its member devices and a close overlay taken from
 * the group's dps. Every item gets a fill-in intent carrying its position, under a key different
 * from the one TeckinWidgetFactory uses.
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
import com.lp.teckin.tuya.group.GroupHelper;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class TeckinWidgetGroupFactory implements RemoteViewsService.RemoteViewsFactory {

    private Context mContext;
    private int mAppWidgetId;

    private List<MixDeviceBean> deviceList = new ArrayList<>();


    public TeckinWidgetGroupFactory(Context context, Intent intent) {
        this.mContext = context;
        // Falls back to AppWidgetManager.INVALID_APPWIDGET_ID when the intent has no widget id.
        mAppWidgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
        );
    }

    @Override
    public void onCreate() {
        deviceList.clear();
        // A private copy: the manager's later changes show up only after onDataSetChanged reloads
        // it.
        deviceList.addAll(TeckinWidgetManager.getInstance().getGroupList());
        LogUtil.e("-------------TeckinWidgetGroupFactory onCreate  "+deviceList.size());

    }

    @Override
    public void onDataSetChanged() {
        deviceList.clear();
        deviceList.addAll(TeckinWidgetManager.getInstance().getGroupList());
        LogUtil.e("-------------TeckinWidgetGroupFactory  onDataSetChanged  "+deviceList.size());

    }

    @Override
    public void onDestroy() {
        deviceList.clear();
        LogUtil.e("-------------TeckinWidgetGroupFactory onDestroy");

    }

    @Override
    public int getCount() {
        LogUtil.e("-------------TeckinWidgetGroupFactory getCount  "+(CollectionUtil.isEmpty(deviceList)?0:deviceList.size()));
        return CollectionUtil.isEmpty(deviceList)?0:deviceList.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // A position past the end gives null. This can happen if the list shrank between getCount
        // and this call.
        if(CollectionUtil.isEmpty(deviceList)  || position >= deviceList.size()){
            return null;
        }
        LogUtil.e("-------------TeckinWidgetGroupFactory getViewAt  position "+position);

        // 获取布局文件
        RemoteViews views = new RemoteViews(mContext.getPackageName(), R.layout.widget_grid_item);
        // A non-group entry keeps the bare layout with only the click intent.
        if(deviceList.get(position).isGroupBean()){
            views.setTextViewText(R.id.tvDeviceName,
                    deviceList.get(position).getGroupBean().getName());

            if(deviceList.get(position).getGroupBean()!=null && CollectionUtil.isNotEmpty(deviceList.get(position).getGroupBean().getDeviceBeans())){
                // Each member overwrites the icon, so the last device in the list decides. For
                // example, [plug, strip] ends as group_strip, while [strip, plug] ends as
                // group_plug. A group without members keeps the layout's default icon.
                for (DeviceBean deviceBean: deviceList.get(position).getGroupBean().getDeviceBeans()){
                    if(PowerStripHelper.getInstance().isPowerStrip(deviceBean)){
                        views.setImageViewResource(R.id.ivDeviceIcon, R.drawable.group_strip);

                    }else {
                        views.setImageViewResource(R.id.ivDeviceIcon, R.drawable.group_plug);
                    }
                }
            }

            // A lamp group always shows group_light, whatever the loop above chose.
            if(GroupHelper.getInstance().isLampGroup(deviceList.get(position).getGroupBean())){
                views.setImageViewResource(R.id.ivDeviceIcon, R.drawable.group_light);
            }

            // "Open" means the group's switch dp is true: "1" for plug groups and old-DP lamp
            // groups, "20" for newer lamp groups (the dps the provider toggles). For example,
            // {"1": false} shows the close overlay. The value must be a Boolean: another type
            // throws ClassCastException, and null throws NullPointerException on unboxing.
            if(GroupHelper.getInstance().isLampGroup(deviceList.get(position).getGroupBean())){
                String switchDp = GroupHelper.getInstance().isOldDPLamp(deviceList.get(position).getGroupBean()) ? "1" : "20";
                boolean isOpen = deviceList.get(position).getGroupBean().getDps()!=null
                        && deviceList.get(position).getGroupBean().getDps().containsKey(switchDp)
                        && (Boolean) (deviceList.get(position).getGroupBean().getDps().get(switchDp));
                LogUtil.e("----------------LampGroup  isOpen  "+isOpen);
                views.setViewVisibility(R.id.ivBgClose, isOpen?View.GONE:View.VISIBLE);
            }else {
                boolean isOpen = deviceList.get(position).getGroupBean().getDps()!=null
                        && deviceList.get(position).getGroupBean().getDps().containsKey("1")
                        && (Boolean) (deviceList.get(position).getGroupBean().getDps().get("1"));
                LogUtil.e("----------------PlugGroup  isOpen  "+isOpen);
                views.setViewVisibility(R.id.ivBgClose, isOpen?View.GONE:View.VISIBLE);
            }

        }
        // 设置数据
        Intent intent = new Intent();
        // The receiver reads this key, not the one TeckinWidgetFactory uses, to tell group clicks
        // from device clicks.
        intent.putExtra("com.lp.teckin.base.COLLECTION_GROUP_VIEW_EXTRA", position);
        views.setOnClickFillInIntent(R.id.widgetItemLayout, intent);

        return views;
    }

    @Override
    public RemoteViews getLoadingView() {

        return new RemoteViews(mContext.getPackageName(), R.layout.widget_loading_item);
    }

    @Override
    public int getViewTypeCount() {
        // All rows use widget_grid_item, so there is one view type.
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
