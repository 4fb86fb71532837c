/*
 * Camera device list for the home screen, with three cell kinds: a normal camera cell, a single
 * add-device cell shown when the list is empty, and a drag cell used while reordering is on.
 * getItemCount and getItemViewType derive the cells from mDeviceList and mItemDragEnable.
 * onCreateViewHolder inflates a layout for each kind and wires clicks, and onBindViewHolder fills
 * the cell from the list entry at that position. User actions leave through one
 * OnItemClickListener. Changes to the list or to drag mode must go through the setters here, which
 * call a notify method so the shown cells follow the data.
 */
package com.lp.teckin.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.ListDeviceItem;
import com.lp.teckin.smart.player.activity.BasePlayerActivity;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.graphics.DisplayUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.widget.RoundedImageView.RoundedImageView;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class DevicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Outgoing user actions; each call this adapter makes is skipped while no listener is set.
     */
    public interface OnItemClickListener {
        void onClickItem(ListDeviceItem item);

        void onAddDevice();

        void onChangeSleep(ListDeviceItem item, boolean isOpen);

        void onAddTop(ListDeviceItem item);

        void onClickRefresh(ListDeviceItem item);

        /**
         * Fired on touch-down of a drag cell with the touched holder.
         */
        void onStartDragItem(RecyclerView.ViewHolder holder);
    }

    public static class DeviceDragViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemDeviceDragContainer)
        View container;

        @BindView(R.id.tvDeviceName)
        TextView tvDeviceName;

        @BindView(R.id.ivDeviceThumb)
        ImageView ivDeviceThumb;

        @BindView(R.id.vDeviceShadowBottom)
        public View vDeviceShadowBottom;

        public DeviceDragViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * container is the whole item view; onBindViewHolder stores the bound ListDeviceItem as its
     * tag, and the click listener reads it back.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        View container;

        @BindView(R.id.ivDeviceNamePoint)
        ImageView ivDeviceNamePoint;

        @BindView(R.id.ivThumbnail)
        ImageView ivThumbnail;

        @BindView(R.id.ivThumbnailCover)
        RoundedImageView ivThumbnailCover;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvOff)
        TextView tvOff;

        @BindView(R.id.switchSleep)
        SwitchButton switchSleep;

        /**
         * 设备离线布局部分
         */
        @BindView(R.id.containerOffline)
        ConstraintLayout containerOffline;

        @BindView(R.id.tvOfflineTip)
        TextView tvOfflineTip;

        @BindView(R.id.tvRefresh)
        TextView tvRefresh;

        @BindView(R.id.tvAddTop)
        TextView tvAddTop;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    class AddCameraViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvAdd)
        TextView tvAdd;

        View container;

        public AddCameraViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            container = itemView;
        }
    }

    private List<ListDeviceItem> mDeviceList = new ArrayList<>();
    private Activity mActivity;
    /**
     * Add-cell view type; normal cells use RecyclerView.Adapter's default type 0, so the two never
     * collide.
     */
    private static int ADD_CAMERA_TYPE = 2;
    /**
     * Returned for every position in drag mode, though onCreateViewHolder picks the drag layout
     * from mItemDragEnable rather than from this value.
     */
    private static int DRAG_CAMERA_TYPE = 3;
    /**
     * Off by default; while on, every position is a drag cell and an empty list shows no add cell.
     */
    private boolean mItemDragEnable = false;
    private DevicesAdapter.OnItemClickListener mItemClickListener;

    public DevicesAdapter() {
    }

    /**
     * The given list is kept, not copied, so setData and clearData later clear and refill the
     * caller's list itself.
     */
    public DevicesAdapter(Activity activity, List<ListDeviceItem> list) {
        mActivity = activity;
        mDeviceList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(TeckinApplication.mCtx);
        // Checked before viewType, so in drag mode the drag layout is used whatever type is
        // requested.
        if (mItemDragEnable) {
            View contentView = inflater.inflate(R.layout.item_device_drag, viewGroup, false);
            return new DeviceDragViewHolder(contentView);
        }
        // Reached only outside drag mode with an empty list, where getItemViewType returns
        // ADD_CAMERA_TYPE.
        if (viewType == ADD_CAMERA_TYPE) {
            View contentView = inflater.inflate(R.layout.item_add_device, viewGroup, false);
            AddCameraViewHolder addCameraViewHolder = new AddCameraViewHolder(contentView);
            addCameraViewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onAddDevice();
                    }
                }
            });
            return addCameraViewHolder;
        } else {
            View contentView = inflater.inflate(R.layout.item_cam_device, viewGroup, false);
            DeviceViewHolder holder = new DeviceViewHolder(contentView);
            // The listener is attached once per holder and reads the item from the container's
            // tag, which each bind replaces, so a recycled holder reports its current item.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DorbevoLog.d("-->> DorbevoHomeActivity onClickItem 3000");
                    if (mItemClickListener != null) {
                        mItemClickListener.onClickItem((ListDeviceItem) v.getTag());
                    }
                }
            });
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the holder's class rather than the view type; an AddCameraViewHolder needs
        // no data and is left as created.
        if (viewHolder instanceof DeviceDragViewHolder) {
            final DeviceDragViewHolder deviceDragViewHolder = (DeviceDragViewHolder) viewHolder;
            ListDeviceItem item = mDeviceList.get(position);
            deviceDragViewHolder.tvDeviceName.setText(item.getName());

            String previewPath = BasePlayerActivity.getDevicePreviewFile(mDeviceList.get(position).getDeviceId());
            // dontTransform clears earlier transforms, then a center crop with 10 dp rounded
            // corners is applied; RGB_565 uses 2 bytes per pixel instead of 4, and nothing is
            // written to Glide's disk cache.
            RequestOptions options = new RequestOptions().dontTransform().transform(new MultiTransformation(new CenterCrop(),
                    new RoundedCorners(DisplayUtil.dpToPx(TeckinApplication.mCtx, 10.0F)))).placeholder(R.drawable.default_preview).format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(TeckinApplication.mCtx).load(previewPath).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(deviceDragViewHolder.ivDeviceThumb);

            deviceDragViewHolder.container.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only touch-down starts a drag; returning false leaves the event unconsumed,
                    // so the view still handles it normally.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onStartDragItem(deviceDragViewHolder);
                        }
                    }
                    return false;
                }
            });
        } else if (viewHolder instanceof DeviceViewHolder) {
            final DeviceViewHolder holder = (DeviceViewHolder) viewHolder;
            final ListDeviceItem item = mDeviceList.get(position);
            holder.container.setTag(item);
            holder.tvName.setText(item.getName());

            String previewPath = BasePlayerActivity.getDevicePreviewFile(mDeviceList.get(position).getDeviceId());
            RequestOptions options = new RequestOptions().dontTransform().transform(new MultiTransformation(new CenterCrop(),
                    new RoundedCorners(DisplayUtil.dpToPx(TeckinApplication.mCtx, 10.0F)))).placeholder(R.drawable.default_preview).format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(TeckinApplication.mCtx).load(previewPath).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(holder.ivThumbnail);

            // Open means openStatus 1; any other value counts as closed.
            boolean isDeviceOpen = item.getOpenStatus() == 1;
            // The cover is hidden only when the device is online and open; for example, online 1
            // with openStatus 0 keeps it visible.
            holder.ivThumbnailCover.setVisibility((item.getOnline() != 0) && isDeviceOpen ? View.GONE : View.VISIBLE);

            /**
             * 设备休眠切换判断
             */
            holder.switchSleep.setEnabled(false);
            // Removing the listener left by an earlier bind stops a recycled switch from reporting
            // changes for the item it showed before.
            holder.switchSleep.setOnCheckedChangeListener(null);
            /**
             * 设备联网设置
             */
            if (item.getOnline() == 1) {
                // Online means getOnline() equals 1; every other value takes the offline branch
                // below.
                holder.containerOffline.setVisibility(View.GONE);
                if (isDeviceOpen) {
                    holder.ivDeviceNamePoint.setImageResource(R.drawable.cam_open);
                    holder.tvOff.setVisibility(View.GONE);
                    holder.switchSleep.setVisibility(View.GONE);
                } else {
                    // A closed but online device still gets the online dot; tvOff marks the closed
                    // state.
                    holder.ivDeviceNamePoint.setImageResource(R.drawable.cam_open);
                    holder.tvOff.setVisibility(View.VISIBLE);
                    // The switch appears only for bindType 1 while the device is closed. For other
                    // bind types it is hidden and stays
                    // disabled.
                    holder.switchSleep.setVisibility(View.GONE);
                    if (item.getBindType() == 1) {
                        holder.switchSleep.setVisibility(View.VISIBLE);
                        holder.switchSleep.setEnabled(true);
                        // isDeviceOpen is false here, so a switch left checked by a previous item
                        // is turned off without firing a callback.
                        if (holder.switchSleep.isChecked() != isDeviceOpen) {
                            holder.switchSleep.toggleNoCallback();
                        }
                        holder.switchSleep.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                                if (mItemClickListener != null) {
                                    mItemClickListener.onChangeSleep(item, isChecked);
                                }
                            }
                        });
                    }
                }
            } else {
                // Offline hides the closed label and the switch and shows the offline panel; its
                // refresh text appears only when isOpenCloud is true.
                holder.ivDeviceNamePoint.setImageResource(R.drawable.cam_close);
                holder.tvOff.setVisibility(View.GONE);
                holder.switchSleep.setVisibility(View.GONE);
                holder.containerOffline.setVisibility(View.VISIBLE);
                holder.tvRefresh.setVisibility(item.isOpenCloud() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mItemDragEnable) {
            // In drag mode an empty list yields no cells.
            return CollectionUtil.isEmpty(mDeviceList) ? 0 : mDeviceList.size();
        }
        // Outside drag mode an empty list still yields one cell, the add-device cell chosen in
        // getItemViewType.
        return CollectionUtil.isEmpty(mDeviceList) ? 1 : mDeviceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mItemDragEnable) {
            return DRAG_CAMERA_TYPE;
        }

        if (CollectionUtil.isEmpty(mDeviceList)) {
            return ADD_CAMERA_TYPE;
        }
        // Non-empty lists use the default type 0 for every position, which onCreateViewHolder maps
        // to a camera cell.
        return super.getItemViewType(position);
    }

    public void setData(List<ListDeviceItem> deviceList) {
        // Recreated only if null; otherwise the instance given to the constructor is reused.
        if (mDeviceList == null) {
            mDeviceList = new ArrayList<>();
        }
        // Passing the list returned by getData would empty it here before addAll copies it,
        // leaving the adapter empty.
        mDeviceList.clear();
        mDeviceList.addAll(CollectionUtil.safeFor(deviceList));
        notifyDataSetChanged();
    }

    public void addData(List<ListDeviceItem> deviceList) {
        if (mDeviceList == null) {
            mDeviceList = new ArrayList<>();
        }
        // Appends without removing duplicates, so the same device passed twice appears twice.
        mDeviceList.addAll(CollectionUtil.safeFor(deviceList));
        notifyDataSetChanged();
    }

    public void clearData() {
        if (mDeviceList != null) {
            mDeviceList.clear();
        }
        notifyDataSetChanged();
    }

    public List<ListDeviceItem> getData() {
        // Returns the live list, not a copy; after changing it the caller must call a notify
        // method for the cells to follow.
        return mDeviceList;
    }

    public void updateItemOpenStatus(String did, int openStatus) {
        for (int i = 0; i < CollectionUtil.safeFor(mDeviceList).size(); i++) {
            ListDeviceItem item = mDeviceList.get(i);
            // Matches the device id case-insensitively and skips null items and items with an
            // empty id.
            if (item != null && !TextUtils.isEmpty(item.getDeviceId()) && item.getDeviceId().equalsIgnoreCase(did)) {
                item.setOpenStatus(openStatus);
                if (item.getBindDevice() != null) {
                    // The linked bind device, when present, gets the same status so both copies
                    // agree.
                    item.getBindDevice().setOpen_status(openStatus);
                }
                // Only this position rebinds, and the loop stops at the first match, so a second
                // entry with the same id keeps its old status.
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setItemDragEnable(boolean mItemDragEnable) {
        // A full refresh is required because both the item count and every cell's kind change with
        // the mode.
        this.mItemDragEnable = mItemDragEnable;
        notifyDataSetChanged();
    }

    public boolean isItemDragEnable() {
        return mItemDragEnable;
    }

    public void toggleItemDrag() {
        setItemDragEnable(!mItemDragEnable);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

}
