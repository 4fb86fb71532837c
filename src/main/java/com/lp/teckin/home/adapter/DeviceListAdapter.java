/*
 * Outer list of device groups, where each row shows a product-type title, a "more" button and a
 * nested list. onBindViewHolder passes the row's group to setupDeviceItemView, which branches on
 * the product type to build the nested adapter. Clicks go to the inherited listener or to the
 * listeners set through setIpcListener and setLockListener. Those two must be set before rows are
 * bound, since each bind copies the current value into a newly built child adapter.
 */
package com.lp.teckin.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lp.teckin.R;
import com.lp.teckin.adapter.BaseAdapter;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.DeviceItem;
import com.lp.teckin.common.bean.ProductType;
import com.lp.teckin.home.listener.DeviceListListener;
import com.lp.teckin.home.listener.LockDeviceListener;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter<DeviceItem, DeviceListListener, DeviceListAdapter.DeviceListVH> {

    /**
     * Handed to each nested camera adapter at bind time; changing it later reaches only rows bound
     * afterwards.
     */
    private DevicesAdapter.OnItemClickListener mIpcListener;
    private LockDeviceListener mLockListener;

    @Override
    public DeviceListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceListVH(createVHView(R.layout.item_device_item, parent));
    }

    @Override
    public void onBindViewHolder(DeviceListVH holder, int position) {
        setupDeviceItemView(holder, mDatas.get(position));
    }

    private void setupDeviceItemView(DeviceListVH deviceListVH, DeviceItem deviceItem) {
        // A fresh layout manager is built on every bind and replaces the one set by a previous use
        // of this recycled row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TeckinApplication.mCtx);
        deviceListVH.rcvDevice.setLayoutManager(linearLayoutManager);
        if (ProductType.PRODUCT_IPC == deviceItem.getProductType()) {
            deviceListVH.tvDeviceItemProduct.setText(TeckinApplication.mCtx.getString(R.string.home_device_type_ipc));
            // The click reports the product type of the group captured at this bind, so a recycled
            // row reports its current group.
            deviceListVH.btnDeviceItemMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemMoreClick(deviceItem.getProductType());
                    }
                }
            });
            // Only the first device of the group is shown; getDatas() must hold at least one
            // entry, since subList(0, 1) throws on an empty list.
            List deviceList = deviceItem.getDatas().subList(0, 1);
            DevicesAdapter adapter = new DevicesAdapter();
            adapter.setOnItemClickListener(mIpcListener);
            adapter.setData(deviceList);
            deviceListVH.rcvDevice.setAdapter(adapter);
        } else if (ProductType.PRODUCT_LOCK == deviceItem.getProductType()) {
            deviceListVH.tvDeviceItemProduct.setText(TeckinApplication.mCtx.getString(R.string.home_device_type_lock));
            deviceListVH.btnDeviceItemMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemMoreClick(deviceItem.getProductType());
                    }
                }
            });
            // Same first-entry rule as the camera branch; the nested lock adapter receives
            // mLockListener.
            List deviceList = deviceItem.getDatas().subList(0, 1);
            LockDeviceAdapter adapter = new LockDeviceAdapter();
            adapter.setListener(mLockListener);
            adapter.setData(deviceList);
            deviceListVH.rcvDevice.setAdapter(adapter);
        }
    }

    public void setIpcListener(DevicesAdapter.OnItemClickListener listener) {
        mIpcListener = listener;
    }

    public void setLockListener(LockDeviceListener listener) {
        mLockListener = listener;
    }

    public static class DeviceListVH extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDeviceItemProduct)
        TextView tvDeviceItemProduct;

        @BindView(R.id.btnDeviceItemMore)
        TextView btnDeviceItemMore;

        @BindView(R.id.rcvDevice)
        RecyclerView rcvDevice;

        public DeviceListVH(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class, so every bound
            // id must exist in item_device_item.
            ButterKnife.bind(this, itemView);
        }
    }

}
