/*
 * Keeps the listed devices and, separately, a set of ticked device ids that outlives rebinding.
 * Each row reads its tick from that set, and a tap flips it. setData prunes the set to the listed
 * ids, setSelectedDevice replaces it and toggleSelectAll fills or empties it. getSelectedDevice
 * hands out a copy.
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Devices that can go into a group, each ticked or not by a tap. With no devices the list shows
 * one row saying so, which the grids lay over both columns.
 */
public class SelectedDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every position gets the same type, chosen only by whether the list is empty.
     */
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_DEVICE = 1;

    private final List<DeviceBean> mDevices = new ArrayList<>();
    /** Ids of the ticked devices, in the order they were ticked. */
    private final Set<String> mSelected = new LinkedHashSet<>();
    private DeviceItemListener mListener;

    /** Replaces the devices; ticks of devices no longer listed are dropped. */
    public void setData(List<DeviceBean> devices) {
        mDevices.clear();
        if (devices != null) {
            mDevices.addAll(devices);
        }
        // Example: ticked {a, b, c} and new devices a, c, d leave {a, c}, and d starts unticked.
        Set<String> listed = new LinkedHashSet<>();
        for (DeviceBean device : mDevices) {
            listed.add(device.getDevId());
        }
        mSelected.retainAll(listed);
        notifyDataSetChanged();
    }

    /** Ticks exactly these devices, e.g. the present members of a group. */
    public void setSelectedDevice(List<String> devIds) {
        mSelected.clear();
        if (devIds != null) {
            mSelected.addAll(devIds);
        }
        notifyDataSetChanged();
    }

    /** Ticks every listed device, or none when all are ticked already. */
    public void toggleSelectAll() {
        // Counts are compared, not ids: with 3 devices and 3 ticked ids, everything is cleared.
        if (mSelected.size() == mDevices.size()) {
            mSelected.clear();
        } else {
            for (DeviceBean device : mDevices) {
                mSelected.add(device.getDevId());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a copy in tick order, so callers can change it without touching the adapter's set.
     */
    public ArrayList<String> getSelectedDevice() {
        return new ArrayList<>(mSelected);
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<DeviceBean> getData() {
        return mDevices;
    }

    public void setListener(DeviceItemListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mDevices.isEmpty() ? TYPE_EMPTY : TYPE_DEVICE;
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one item, the placeholder: 0 devices give a count of 1, and 4
        // give 4.
        return mDevices.isEmpty() ? 1 : mDevices.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_EMPTY) {
            return new EmptyHolder(inflater.inflate(R.layout.item_selected_device_empty, parent, false));
        }
        return new DeviceHolder(inflater.inflate(R.layout.item_selected_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder row has nothing to bind.
        if (!(holder instanceof DeviceHolder)) {
            return;
        }
        final DeviceBean device = mDevices.get(position);
        DeviceHolder deviceHolder = (DeviceHolder) holder;
        deviceHolder.tvName.setText(device.getName());
        deviceHolder.ivIcon.setImageResource(PowerStripHelper.getInstance().isLamp(device) ? R.drawable.add_light
                : PowerStripHelper.getInstance().isPowerStrip(device) ? R.drawable.add_strip : R.drawable.add_plug);
        // Both the check image and the whole row carry the selected state, so the layout can style
        // either one.
        boolean selected = mSelected.contains(device.getDevId());
        deviceHolder.ivSelect.setSelected(selected);
        deviceHolder.itemView.setSelected(selected);
        deviceHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the id wasn't ticked, so one call unticks a ticked
                // device and otherwise falls through to tick it.
                if (!mSelected.remove(device.getDevId())) {
                    mSelected.add(device.getDevId());
                }
                // The position is looked up at click time rather than taken from the bind, because
                // setData may have changed the list since then.
                notifyItemChanged(mDevices.indexOf(device));
                // The listener is optional and is told only after the tick and the redraw.
                if (mListener != null) {
                    mListener.onItemClick(device);
                }
            }
        });
    }

    static class DeviceHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final ImageView ivSelect;

        DeviceHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivSelectDeviceIcon);
            tvName = itemView.findViewById(R.id.tvSelectDeviceName);
            ivSelect = itemView.findViewById(R.id.ivSelectDeviceCheck);
        }
    }

    static class EmptyHolder extends RecyclerView.ViewHolder {
        EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /** A tap on a device row, after its tick has changed. */
    public interface DeviceItemListener {
        void onItemClick(DeviceBean device);
    }
}
