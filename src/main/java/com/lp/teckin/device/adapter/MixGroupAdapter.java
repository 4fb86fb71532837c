/*
 * Shows device groups as fixed-width cards in a RecyclerView. onBindViewHolder fills a card only
 * when its item is a group, through showGroupItem. showGroupItem picks an icon from the group's
 * devices and lamp status, shows the name and device count, and sets the switch from the group's
 * data points without firing callbacks. It also routes taps on the overlay view to the switch.
 * Card taps and switch changes go to the listener given to setListener. setData, updateItemChange
 * and itemRemoved edit the list and notify the RecyclerView.
 */
package com.lp.teckin.device.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.MixDeviceBean;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.tuya.group.GroupHelper;
import com.lp.teckin.widget.listener.CustomClickListener;
import com.dorbevo.common.utils.log.LogUtil;
import com.suke.widget.SwitchButton;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class MixGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface DeviceGroupItemListener {
        void onItemClick(final MixDeviceBean mixDevice);
        void onSwitchClick(final MixDeviceBean mixDevice, boolean isOpen);
    }

    private List<MixDeviceBean> mDevices = new ArrayList<>();
    private DeviceGroupItemListener mListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(TeckinApplication.mCtx).inflate(R.layout.item_group, parent, false);
        // Each card is 42.6% of the screen width: on a 1080-pixel screen that is 460.08, cut to
        // 460 by the int cast. Inflating with the parent supplies RecyclerView.LayoutParams, which
        // the cast needs.
        int width = TeckinApplication.mCtx.getResources().getDisplayMetrics().widthPixels;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        params.width = (int) (float) (width * 0.426);
        view.setLayoutParams(params);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder groupHolder = (GroupViewHolder) holder;
        final MixDeviceBean mixDevice = mDevices.get(position);

        // Non-group items skip the view fill and only get the click listener.
        if(mixDevice.isGroupBean()) {
            showGroupItem(groupHolder, mixDevice);
        }

        groupHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) mListener.onItemClick(mixDevice);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }

    private void showGroupItem(GroupViewHolder holder, MixDeviceBean mixDevice) {
        final GroupBean group = mixDevice.getGroupBean();
        if (group == null) {
            return;
        }
        if(group.getDeviceBeans()!=null) {
            // Each device overwrites the icon, so the last device decides it: the strip icon if it
            // is a power strip, the plug icon otherwise. A null or empty device list leaves the
            // icon unchanged.
            for (DeviceBean deviceBean : group.getDeviceBeans()) {
                if(PowerStripHelper.getInstance().isPowerStrip(deviceBean)){
                    holder.ivGroupIcon.setImageResource(R.drawable.add_strip);
                    continue;
                }
                holder.ivGroupIcon.setImageResource(R.drawable.group_plug);
            }
        }

        // A lamp group gets the light icon regardless of what the device loop chose.
        if(GroupHelper.getInstance().isLampGroup(group)){
            holder.ivGroupIcon.setImageResource(R.drawable.group_light);
        }
        holder.tvGroupName.setText(group.getName());
        holder.tvGroupCount.setText(String.valueOf(group.getDeviceNum()));

        LogUtil.e("-------------isLampGroup  "+GroupHelper.getInstance().isLampGroup(group)+"  group.getDps !=null  "+group.getDps());
        // The switch state is read from dp "1" for old-style lamp groups and non-lamp groups, and
        // from dp "20" for other lamp groups. A missing or non-Boolean value is shown as off.
        if(GroupHelper.getInstance().isLampGroup(group)&&group.getDps()!=null) {
            if (GroupHelper.getInstance().isOldDPLamp(group)) {
                LogUtil.e("-------------old Lamp Group ");
                boolean isOpen= Boolean.TRUE.equals(group.getDps().get("1"));
                // The switch is flipped only when its state differs, and toggleNoCallback keeps
                // the flip from reaching the listener during binding.
                if(holder.btnGroupSwitch.isChecked()!=isOpen){
                    holder.btnGroupSwitch.toggleNoCallback();
                    LogUtil.e("-------------Lamp toggle  isOpen  " +isOpen);
                }
            } else {
                LogUtil.e("-------------Lamp Group ");
                boolean isOpen= Boolean.TRUE.equals(group.getDps().get("20"));
                if(holder.btnGroupSwitch.isChecked()!=isOpen){
                    holder.btnGroupSwitch.toggleNoCallback();
                    LogUtil.e("-------------Lamp toggle  isOpen  " +isOpen);
                }
            }
        }else if(!GroupHelper.getInstance().isLampGroup(group)&&group.getDps()!=null){
            LogUtil.e("-------------device Group ");
            boolean isOpen= Boolean.TRUE.equals(group.getDps().get("1"));
            if(holder.btnGroupSwitch.isChecked()!=isOpen){
                holder.btnGroupSwitch.toggleNoCallback();
                LogUtil.e("-------------device toggle  isOpen  " +isOpen);
            }
        }

        // Taps on the overlay go through CustomClickListener: onSingleClick asks the switch to
        // change, and onFastClick does nothing, so taps it classes as fast are ignored.
        final CustomClickListener customClickListener = new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                holder.btnGroupSwitch.onClickChange();
            }

            @Override
            protected void onFastClick() {
            }
        };

        holder.vSwitch.setOnClickListener(customClickListener);
        // The listener receives the item and the inverse of the isChecked value the switch
        // reports.
        holder.btnGroupSwitch.setOnClickChangeListener(new SwitchButton.OnClickChangeListener() {
            @Override
            public void onClickChanged(SwitchButton view, boolean isChecked) {
                if(mListener != null) mListener.onSwitchClick(mixDevice, !isChecked);
            }
        });
    }

    /**
     * Replaces all items; the caller's list is copied in element by element.
     */
    public void setData(List<MixDeviceBean> mixDevices) {
        mDevices.clear();
        mDevices.addAll(mixDevices);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it are not shown until the RecyclerView is
     * notified.
     */
    public List<MixDeviceBean> getData() {
        return mDevices;
    }

    /**
     * Replaces one item and rebinds only that card; set throws unless position is from 0 to size
     * minus one.
     */
    public void updateItemChange(int position, MixDeviceBean mixDevice) {
        mDevices.set(position, mixDevice);
        notifyItemChanged(position);
    }

    /**
     * Removal shifts later items down by one, and notifyDataSetChanged rebinds every card.
     */
    public void itemRemoved(int position) {
        mDevices.remove(position);
        notifyDataSetChanged();
    }

    public void setListener(DeviceGroupItemListener listener) {
        mListener = listener;
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivGroupIcon)
        ImageView ivGroupIcon;
        @BindView(R.id.tvGroupName)
        TextView tvGroupName;
        @BindView(R.id.btnGroupSwitch)
        SwitchButton btnGroupSwitch;
        @BindView(R.id.tvGroupCount)
        TextView tvGroupCount;
        @BindView(R.id.vSwitch)
        View vSwitch;

        View container;

        /**
         * container is the whole card and takes item taps; vSwitch is a separate overlay for the
         * switch.
         */
        public GroupViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.container = view;
        }
    }

}
