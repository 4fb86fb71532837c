/*
 * Binds a read-only list of group members to rows with an icon, a name and a state text. Each
 * setData call replaces the adapter's own copy and redraws all rows, and the rows take no clicks.
 */
package com.lp.teckin.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lp.teckin.R;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a group, each with its name and whether it is offline, on or off.
 */
public class GroupDeviceAdapter extends RecyclerView.Adapter<GroupDeviceAdapter.DeviceHolder> {

    private final List<DeviceBean> mDevices = new ArrayList<>();

    /**
     * Copies the devices, so later changes to the caller's list show only after setData runs
     * again; null leaves the list empty.
     */
    public void setData(List<DeviceBean> devices) {
        mDevices.clear();
        if (devices != null) {
            mDevices.addAll(devices);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceHolder holder, int position) {
        DeviceBean device = mDevices.get(position);
        holder.tvName.setText(device.getName());
        // The lamp check picks both the icon and the on/off test used below.
        boolean lamp = PowerStripHelper.getInstance().isLamp(device);
        holder.ivIcon.setImageResource(lamp ? R.drawable.add_light : R.drawable.add_plug);
        // Comparing with Boolean.TRUE treats a null online flag as offline instead of failing on
        // unboxing.
        if (!Boolean.TRUE.equals(device.getIsOnline())) {
            holder.tvState.setText(R.string.group_device_offline);
        } else {
            // Lamps are judged from their dps map and other devices from the whole bean, and the
            // result only matters for online devices.
            boolean on = lamp ? PowerStripHelper.getInstance().isLampOpen(device.getDps())
                    : PowerStripHelper.getInstance().isDeviceOpen(device);
            holder.tvState.setText(on ? R.string.group_device_on : R.string.group_device_off);
        }
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }

    static class DeviceHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final TextView tvState;

        DeviceHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivGroupDeviceIcon);
            tvName = itemView.findViewById(R.id.tvGroupDeviceName);
            tvState = itemView.findViewById(R.id.tvGroupDeviceState);
        }
    }
}
