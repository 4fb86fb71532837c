/*
 * Feeds a RecyclerView with either one row per DeviceBean or, when the list is empty, a single
 * placeholder row whose text has a tappable link. setData replaces the list and redraws
 * everything. getItemCount and getItemViewType both read the same emptiness check, so the two row
 * kinds never mix. Every user action is forwarded to the optional DeviceItemListener.
 */
package com.lp.teckin.device.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.utils.DisplayUtil;
import com.mivizo.base.utils.CollectionUtil;
import com.suke.widget.SwitchButton;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for a real device row.
     */
    private static final int VIEW_NORMAL = 1;
    /**
     * View type for the lone placeholder shown when there are no devices.
     */
    private static final int VIEW_NONE = 2;

    /**
     * May be null, so each callback checks it before calling.
     */
    private DeviceItemListener mListener;
    /**
     * Owned by the adapter; setData copies into it instead of keeping the caller's list.
     */
    private List<DeviceBean> mDevices = new ArrayList<>();

    public interface DeviceItemListener {
        void onSwitchClick(DeviceBean device, boolean isChecked);
        void onItemClick(DeviceBean device);
        void onDeviceAddClick();
        void onTopClick(DeviceBean device);
    }



    /**
     * Device rows are sized from the screen: width is the screen width minus 32dp, and height is a
     * quarter of that. For example, on a 1080px screen where dpToPx returns 96, the width is 984
     * and the height is 246.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_NORMAL) {
            View itemView = LayoutInflater.from(TeckinApplication.mCtx).inflate(R.layout.item_device, parent, false);
            ViewGroup.LayoutParams lps = itemView.getLayoutParams();
            lps.width = DisplayUtil.SCREEN_WIDTH_PX - DisplayUtil.dpToPx(TeckinApplication.mCtx, 32.0F);
            lps.height = (int)(lps.width * 0.25);
            itemView.setLayoutParams(lps);
            return new DeviceViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(TeckinApplication.mCtx).inflate(R.layout.item_message_empty, parent, false);
            EmptyViewHolder holder = new EmptyViewHolder(itemView);
            // The placeholder text does not depend on position, so it is built once here and
            // onBindViewHolder leaves the empty holder untouched.
            setupNoDeviceView(holder.tvContent);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only device rows need binding; the placeholder is already complete.
        if (holder instanceof DeviceViewHolder) {
            DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
            DeviceBean device = mDevices.get(position);
            Glide.with(TeckinApplication.mCtx)
                    .load(device.getIconUrl())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.logo_welcome)
                            .error(R.drawable.logo_welcome))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewHolder.ivDeviceIcon);
            viewHolder.tvDeviceName.setText(device.getName());

            boolean isOn = device.getIsOnline();
            // Toggling without a callback matters on recycled views: the listener from the
            // previous binding is still attached, and a normal toggle would report the old device.
            if (viewHolder.btnDeviceSwitch.isChecked() != isOn) {
                viewHolder.btnDeviceSwitch.toggleNoCallback();
            }

            // Replaced on every bind so the click reports the device now shown in this row.
            viewHolder.btnDeviceSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    if (mListener != null) {
                        mListener.onSwitchClick(device, isChecked);
                    }
                }
            });
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(device);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one item, the placeholder row.
        return CollectionUtil.isEmpty(mDevices) ? 1 : mDevices.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is the same for every position, because an empty list produces only position 0.
        return CollectionUtil.isEmpty(mDevices) ? VIEW_NONE : VIEW_NORMAL;
    }

    /**
     * The old items are cleared before the new ones are added, and notifyDataSetChanged then
     * rebinds every row.
     */
    public void setData(List<DeviceBean> devices) {
        mDevices.clear();
        mDevices.addAll(devices);
        notifyDataSetChanged();
    }

    public void setListener(DeviceItemListener listener) {
        mListener = listener;
    }

    /**
     * The link word is inserted into the hint through the format string. The clickable span covers
     * its first occurrence and the colour its last, which are the same range when the word appears
     * once.
     */
    private void setupNoDeviceView(TextView tvNoDevice) {
        String span = TeckinApplication.mCtx.getResources().getString(R.string.home_tv_no_device_add);
        String hint = String.format(TeckinApplication.mCtx.getResources().getString(R.string.home_tv_no_device), span);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(hint);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (mListener != null) {
                    mListener.onDeviceAddClick();
                }
            }
        }, hint.indexOf(span), hint.indexOf(span) + span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置颜色
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TeckinApplication.mCtx, R.color.theme_blue)),
                hint.lastIndexOf(span), hint.lastIndexOf(span) + span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        tvNoDevice.setMovementMethod(LinkMovementMethod.getInstance());
        tvNoDevice.setText(builder);
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivDeviceIcon)
        ImageView ivDeviceIcon;
        @BindView(R.id.tvDeviceName)
        TextView tvDeviceName;
        @BindView(R.id.btnDeviceSwitch)
        SwitchButton btnDeviceSwitch;

        /**
         * The whole row view; a tap anywhere on it reports an item click.
         */
        View container;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through DeviceAdapter$DeviceViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
            container = itemView;
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvContent)
        TextView tvContent;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            // Fills tvContent through DeviceAdapter$EmptyViewHolder_ViewBinding, before
            // onCreateViewHolder sets up its text.
            ButterKnife.bind(this, itemView);
        }
    }
}
