/*
 * Feeds a RecyclerView with a mixed list of single devices and groups, shows a plain device card
 * or a lamp card for each entry, and reports taps to one DeviceItemListener. getItemViewType sorts
 * each entry into a view type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills non-group entries through showDeviceItem or showLampItem. mDevices is the
 * shared state: setData refills it, updateItemChange and itemRemoved edit it, and each then
 * notifies the view. Listeners are recreated on every bind and capture that bind's entry, so
 * changed device state needs a rebind to show.
 */
package com.lp.teckin.device.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.MixDeviceBean;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.tuya.group.GroupHelper;
import com.lp.teckin.widget.listener.CustomClickListener;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.suke.widget.SwitchButton;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class MixDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder. VIEW_NONE
     * selects the empty add-device card, VIEW_LAMP selects the lamp card with a brightness bar,
     * and any other value selects the plain device card.
     */
    private static final int VIEW_NORMAL = 1;
    private static final int VIEW_NONE = 2;
    private static final int VIEW_LAMP = 3;

    /**
     * The adapter keeps this one list instance and only clears and refills it. getData hands out
     * this same instance, so edits made through it appear only after a notify call.
     */
    private List<MixDeviceBean> mDevices = new ArrayList<>();

    /**
     * Single receiver for all item callbacks. It may be null, and every handler checks it before
     * calling, so taps made before setListener are dropped.
     */
    private DeviceItemListener mListener;

    public MixDeviceAdapter() {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch inflates with the application context and attachToRoot set to false.
        // RecyclerView then attaches the row itself, while the parent still supplies the layout
        // params.
        View view;
        if (viewType == VIEW_NONE) {
            view = LayoutInflater.from(TeckinApplication.mCtx).inflate(R.layout.item_home_empty, parent, false);
            EmptyViewHolder vh = new EmptyViewHolder(view);
            // The icon and the text of the empty card both lead to the same onDeviceAddClick
            // callback, so either one works as a tap target.
            vh.ivAddDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDeviceAddClick();
                    }
                }
            });
            vh.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDeviceAddClick();
                    }
                }
            });
            return vh;
        }else if (viewType == VIEW_LAMP) {
            view = LayoutInflater.from(TeckinApplication.mCtx).inflate(R.layout.item_lamp, parent, false);
            LampViewHolder vh = new LampViewHolder(view);
            return vh;

        }else {
            // Fallback branch: VIEW_NORMAL and any unknown type both get the grid device card.
            view = LayoutInflater.from(TeckinApplication.mCtx).inflate(R.layout.item_device_grid, parent, false);
            DeviceViewHolder vh = new DeviceViewHolder(view);
            return vh;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The holder's class decides which fill runs, not the view type of the position. An
        // EmptyViewHolder matches neither check and gets no binding here.
        if(holder instanceof LampViewHolder) {
            LampViewHolder vh = (LampViewHolder)holder;
            MixDeviceBean mixDevice = mDevices.get(position);
            // Group entries skip showLampItem and only receive the row click listener below. Their
            // icon, name and switch are not filled here.
            if (!mixDevice.isGroupBean()) {
                showLampItem(vh, mixDevice);
            }

            // Each bind replaces the previous listener. The new one captures this bind's
            // mixDevice, so a tap reports the entry as it was when the row was last bound.
            vh.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null) {
                        mListener.onItemClick(mixDevice);
                    }
                }
            });
        }

        if(holder instanceof DeviceViewHolder) {
            DeviceViewHolder vh = (DeviceViewHolder)holder;
            MixDeviceBean mixDevice = mDevices.get(position);
            if (!mixDevice.isGroupBean()) {
                showDeviceItem(vh, mixDevice);
            }

            vh.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null) {
                        mListener.onItemClick(mixDevice);
                    }
                }
            });
        }
    }

    /**
     * Fills a plain device card from the entry's DeviceBean. An entry without a DeviceBean leaves
     * the card visible but otherwise untouched.
     */
    private void showDeviceItem(DeviceViewHolder vh, MixDeviceBean mixDevice) {
        vh.deviceContainer.setVisibility(View.VISIBLE);
        DeviceBean deviceBean = mixDevice.getDeviceBean();
        if(deviceBean != null) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.home_plug_icon)
                    .error(R.drawable.home_plug_icon);
            // Glide shows home_plug_icon while the icon loads and also when the URL fails. The
            // loaded image then fades in over 300 ms with cross-fade enabled.
            DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
            Glide.with(TeckinApplication.mCtx)
                    .load(deviceBean.getIconUrl())
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(vh.ivDeviceIcon);
            vh.tvDeviceName.setText(deviceBean.getName());

            // Online rows hide the offline overlay and label and show the switch icon. Offline
            // rows do the reverse, and the switch icon gets no new listener.
            if (deviceBean.getIsOnline()) {
                vh.backgroundOffline.setVisibility(View.GONE);
                vh.deviceContainer.setBackgroundResource(R.drawable.item_white_state_list_radius);
                vh.tvOffline.setVisibility(View.GONE);
                vh.ivDeviceSwitch.setVisibility(View.VISIBLE);
                // bOpen is read once per bind, and the click asks for the opposite state: a device
                // shown as on sends onSwitchClick(mixDevice, false). The icon does not flip by
                // itself; it changes only when the row is bound again with new device state.
                boolean bOpen = PowerStripHelper.getInstance().isDeviceOpen(deviceBean);
                if (bOpen) {
                    vh.ivDeviceSwitch.setImageResource(R.drawable.home_device_on);
                } else {
                    vh.ivDeviceSwitch.setImageResource(R.drawable.home_device_off);
                }
                vh.ivDeviceSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onSwitchClick(mixDevice, !bOpen);
                        }
                    }
                });
            } else {
                vh.backgroundOffline.setVisibility(View.VISIBLE);
                vh.tvOffline.setVisibility(View.VISIBLE);
                vh.ivDeviceSwitch.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills a lamp card in this order: icon and name, then a brightness bar whose range depends on
     * the lamp's data-point kind, then the bar's tint and position from the current work mode,
     * then the on/off switch. Both the online and offline paths set the bar's enabled state last,
     * after the mode-specific code, so that final setting wins.
     */
    private void showLampItem(LampViewHolder vh, MixDeviceBean mixDevice) {
        vh.deviceContainer.setVisibility(View.VISIBLE);
        DeviceBean deviceBean = mixDevice.getDeviceBean();
        if(deviceBean != null) {
            PowerStripHelper.getInstance().getLampDPs(deviceBean);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.home_plug_icon)
                    .error(R.drawable.home_plug_icon);
            DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
            Glide.with(TeckinApplication.mCtx)
                    .load(deviceBean.getIconUrl())
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(vh.ivDeviceIcon);
            vh.tvDeviceName.setText(deviceBean.getName());

            if (deviceBean.getIsOnline()) {
                vh.backgroundOffline.setVisibility(View.GONE);
                vh.deviceContainer.setBackgroundResource(R.drawable.item_white_state_list_radius);
            } else {
                vh.backgroundOffline.setVisibility(View.VISIBLE);
            }

            //这里不管在线还是离线，都设置亮度条
            boolean isOldDPLamp = PowerStripHelper.getInstance().isOldDPLamp(deviceBean);
            // Old data-point lamps use a 25–255 bar and newer ones a 10–1000 bar. setMin is only
            // called from API 26 on, so on older systems the change listener enforces the floor.
            // For example, a drag to 12 on the old bar is pushed back to 25, and a drag to 4 on
            // the new bar is pushed back to 10.
            if(isOldDPLamp){

                //旧的亮度条设置
                LogUtil.e("---------oldDP brightBar 25-255");
                vh.sbBrightBar.setMax(255);
                if(Build.VERSION.SDK_INT >= 26){
                    vh.sbBrightBar.setMin(25);
                }
                // The listener reports to mListener only when a drag ends, once per gesture, with
                // the final progress in the bar's own units. Positions during the drag only
                // trigger the floor clamp.
                vh.sbBrightBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if(progress < 25){
                            LogUtil.e("---------oldDP brightBar setMin 25");
                            vh.sbBrightBar.setProgress(25);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        if(mListener != null && seekBar != null){
                            LogUtil.e("---------oldDP 获取seekbar值   "+seekBar.getProgress());
                            mListener.onBrightChangeListener(mixDevice, seekBar.getProgress());
                        }
                    }
                });

            }else {
                //新的产品亮度条设置
                LogUtil.e("---------newDP brightBar 10-1000");
                vh.sbBrightBar.setMax(1000);
                if(Build.VERSION.SDK_INT >= 26){
                    vh.sbBrightBar.setMin(10);
                }
                vh.sbBrightBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if(progress < 10){
                            LogUtil.e("---------newDP brightBar setMin 10");
                            vh.sbBrightBar.setProgress(10);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        if(mListener != null && seekBar != null){
                            LogUtil.e("---------newDP  获取seekbar值   "+seekBar.getProgress());
                            mListener.onBrightChangeListener(mixDevice, seekBar.getProgress());
                        }
                    }
                });
            }

            //在线情况下
            if (deviceBean.getIsOnline()) {
                vh.backgroundOffline.setVisibility(View.GONE);
                vh.deviceContainer.setBackgroundResource(R.drawable.item_white_state_list_radius);
                vh.tvOffline.setVisibility(View.GONE);

                vh.btnDeviceSwitch.setVisibility(View.VISIBLE);
                vh.vSwitch.setVisibility(View.VISIBLE);
                boolean bOpen = PowerStripHelper.getInstance().isDeviceOpen(deviceBean);

                // The switch is toggled only when its shown state differs from bOpen, and
                // toggleNoCallback is used for this. The change listener that reports switch
                // requests is attached afterwards, at the end of this block.
                if(vh.btnDeviceSwitch.isChecked() != bOpen) {
                    vh.btnDeviceSwitch.toggleNoCallback();
                }

                // Taps land on the vSwitch overlay rather than on the switch itself. A single
                // click forwards to the button's onClickChange, while clicks routed to the empty
                // onFastClick do nothing.
                CustomClickListener customClickListener = new CustomClickListener() {

                    @Override
                    protected void onSingleClick() {
                        vh.btnDeviceSwitch.onClickChange();
                    }

                    @Override
                    protected void onFastClick() {

                    }
                };

                vh.vSwitch.setOnClickListener(customClickListener);

                //落地灯相关的一些判断
                boolean isFloorLamp = PowerStripHelper.getInstance().isFloorLamp(deviceBean);
                //落地灯设置灰色亮度条
                LayerDrawable progressDraw = null;
                // Floor lamps tint layer 2 of the bar's progress LayerDrawable and the thumb with
                // #EDEDED, then show the raw brightness data point. The progress drawable must be
                // a LayerDrawable with at least three layers, or the cast or getDrawable(2) fails.
                // The value is read as text and cut at the first dot, so 500.0 becomes 500. Text
                // that doesn't parse as an integer leaves the default of 10.
                if(isFloorLamp){

                    progressDraw = (LayerDrawable) vh.sbBrightBar.getProgressDrawable();
                    Drawable centerDraw2 = progressDraw.getDrawable(2);
                    centerDraw2.setColorFilter(Color.parseColor("#EDEDED"), PorterDuff.Mode.SRC);

                    Drawable thumb = vh.sbBrightBar.getThumb();
                    thumb.setColorFilter(Color.parseColor("#EDEDED"), PorterDuff.Mode.SRC);
                    vh.sbBrightBar.invalidate();

                    //亮度值不需要做协议解析，直接用dps里面返回的值
                    int brightNum = 10;
                    String bValue = String.valueOf(deviceBean.getDps().get(PowerStripHelper.getInstance().getBright_value_id()));
                    String[] str = bValue.split("\\.");
                    String bright = str[0];
                    try {
                        brightNum = Integer.valueOf(bright);
                    } catch (NumberFormatException e) {
                        LogUtil.e("-----------NumberFormatException  " + e.getMessage());
                    }
                    LogUtil.e("------------落地灯亮度值  " + brightNum);
                    vh.sbBrightBar.setProgress(brightNum);

                    if(deviceBean.getDps().get(PowerStripHelper.getInstance().getWork_mode_id()) != null){
                        LogUtil.e("-----------新款落地灯mode  "+String.valueOf(deviceBean.getDps().get(PowerStripHelper.getInstance().getWork_mode_id()))+"  ---dpID  "+PowerStripHelper.getInstance().getWork_mode_id());
                        if(String.valueOf(deviceBean.getDps().get(PowerStripHelper.getInstance().getWork_mode_id())).equals("white")){
                            String bValue2 = String.valueOf(deviceBean.getDps().get(PowerStripHelper.getInstance().getBright_value_id()));
                            String[] str2 = bValue2.split("\\.");
                            String bright2 = str2[0];
                            int brightNum2 = 10;
                            try {
                                brightNum2 = Integer.valueOf(bright2);
                            } catch (NumberFormatException e) {
                                LogUtil.e("-----------NumberFormatException  " + e.getMessage());
                            }
                            LogUtil.e("------------新款落地灯亮度值  " + brightNum2);
                            vh.sbBrightBar.setProgress(brightNum2);
                        }
                    }

                }//if(isFloorLamp)

                // The work mode then sets the bar's look for every lamp, floor lamps included, and
                // overrides the floor-lamp settings above. White mode uses #EDEDED and the parsed
                // brightness data point. Colour mode takes the tint and position from the lamp's
                // colour. A scene mode tints the bar, sets it to 0 and disables it. A mode that
                // matches none of these leaves the bar as set so far.
                if(deviceBean.getDps().get(PowerStripHelper.getInstance().getWork_mode_id()) != null){
                    LogUtil.e("-----------MixDeviceAdapter mode  "+String.valueOf(deviceBean.getDps().get(PowerStripHelper.getInstance().getWork_mode_id()))+"  ---dpID  "+PowerStripHelper.getInstance().getWork_mode_id());
                    if(String.valueOf(deviceBean.getDps().get(PowerStripHelper.getInstance().getWork_mode_id())).equals("white")){
                        progressDraw = (LayerDrawable) vh.sbBrightBar.getProgressDrawable();
                        Drawable centerDraw2 = progressDraw.getDrawable(2);
                        centerDraw2.setColorFilter(Color.parseColor("#EDEDED"), PorterDuff.Mode.SRC);

                        Drawable thumb = vh.sbBrightBar.getThumb();
                        thumb.setColorFilter(Color.parseColor("#EDEDED"), PorterDuff.Mode.SRC);
                        vh.sbBrightBar.invalidate();

                        int brightNum2 = 10;
                        String bValue = String.valueOf(deviceBean.getDps().get(PowerStripHelper.getInstance().getBright_value_id()));
                        String[] str = bValue.split("\\.");
                        String bright = str[0];
                        try {
                            brightNum2 = Integer.valueOf(bright);
                        } catch (NumberFormatException e) {
                            LogUtil.e("-----------NumberFormatException  " + e.getMessage());
                        }
                        LogUtil.e("------------亮度值  " + brightNum2);
                        vh.sbBrightBar.setProgress(brightNum2);
                    }//if(String.valueOf(deviceBean.getDps().get(PowerStripHelper.getInstance().getWork_mode_id())).equals("white"))

                    else if(String.valueOf(deviceBean.getDps().get(PowerStripHelper.getInstance().getWork_mode_id())).equals("colour")){
                        progressDraw = (LayerDrawable) vh.sbBrightBar.getProgressDrawable();
                        Drawable centerDraw2 = progressDraw.getDrawable(2);
                        // The bar and the thumb are tinted with the helper's colour for the lamp's
                        // hex colour string. When the helper returns -1, only the thumb switches
                        // to #EDEDED; the bar still gets the -1 value.
                        centerDraw2.setColorFilter(PowerStripHelper.getInstance().getBrightColorByColorHexStr(PowerStripHelper.getInstance().getLampColorHexstr(deviceBean.getDps()), deviceBean), PorterDuff.Mode.SRC);

                        Drawable thumb = vh.sbBrightBar.getThumb();
                        int thumbColor = PowerStripHelper.getInstance().getBrightColorByColorHexStr(PowerStripHelper.getInstance().getLampColorHexstr(deviceBean.getDps()), deviceBean);
                        if(thumbColor == -1){
                            thumb.setColorFilter(Color.parseColor("#EDEDED"), PorterDuff.Mode.SRC);
                        }else {
                            thumb.setColorFilter(PowerStripHelper.getInstance().getBrightColorByColorHexStr(PowerStripHelper.getInstance().getLampColorHexstr(deviceBean.getDps()), deviceBean), PorterDuff.Mode.SRC);
                        }
                        vh.sbBrightBar.invalidate();

                        // The position is the colour's third HSV component scaled to the bar's
                        // maximum. For example, 0.5 gives (int)(0.5*255) = 127 on the old bar and
                        // 500 on the new one; the cast truncates toward zero.
                        if(PowerStripHelper.getInstance().isOldDPLamp(deviceBean)){
                            float[] colorHsv = PowerStripHelper.getInstance().getOldHsvByColorHexStr(PowerStripHelper.getInstance().getLampColorHexstr(deviceBean.getDps()));
                            LogUtil.e("--------->>colour oldDPLamp colorHsv[0] "+colorHsv[0]+" "+colorHsv[1]+" "+colorHsv[2]);
                            vh.sbBrightBar.setProgress((int)(colorHsv[2]*255));
                        }else {
                            float[] colorHsv = PowerStripHelper.getInstance().getHsvByColorHexStr(PowerStripHelper.getInstance().getLampColorHexstr(deviceBean.getDps()));
                            LogUtil.e("--------->>colour newDPLamp colorHsv[0] "+colorHsv[0]+" "+colorHsv[1]+" "+colorHsv[2]);
                            vh.sbBrightBar.setProgress((int)(colorHsv[2]*1000));
                        }

                    }//else if(String.valueOf(deviceBean.getDps().get(PowerStripHelper.getInstance().getWork_mode_id())).equals("colour"))
                    else if(PowerStripHelper.getInstance().isSceneMode(deviceBean.getDps())){
                        progressDraw = (LayerDrawable) vh.sbBrightBar.getProgressDrawable();
                        Drawable centerDraw2 = progressDraw.getDrawable(2);
                        centerDraw2.setColorFilter(Color.parseColor("#EDEDED"), PorterDuff.Mode.SRC);

                        Drawable thumb = vh.sbBrightBar.getThumb();
                        thumb.setColorFilter(Color.parseColor("#EDEDED"), PorterDuff.Mode.SRC);
                        vh.sbBrightBar.invalidate();
                        vh.sbBrightBar.setProgress(0);
                        vh.sbBrightBar.setEnabled(false);
                    }
                }//if(deviceBean.getDps().get(PowerStripHelper.getInstance().getWork_mode_id()) != null)

                // This check decides enablement last: the bar can be dragged only while the lamp
                // is on and not in a scene mode. It re-enables a bar that no longer meets the
                // scene condition on a recycled row, and keeps a scene-mode bar disabled.
                if(PowerStripHelper.getInstance().isLampOpen(deviceBean.getDps()) && !PowerStripHelper.getInstance().isSceneMode(deviceBean.getDps())){
                    vh.sbBrightBar.setEnabled(true);
                }else {
                    vh.sbBrightBar.setEnabled(false);
                }

                // The switch's change callback sends the negated flag to onSwitchClick as the
                // requested state. This listener is set again on every bind with this row's
                // mixDevice.
                vh.btnDeviceSwitch.setOnClickChangeListener(new SwitchButton.OnClickChangeListener() {
                    @Override
                    public void onClickChanged(SwitchButton view, boolean changed) {
                        if (mListener != null) {
                            mListener.onSwitchClick(mixDevice, !changed);
                        }
                    }
                });
            }//if (deviceBean.getIsOnline())
            else {
                // Offline lamps hide the switch and its overlay with INVISIBLE, so they keep their
                // space in the layout. The bar is locked, but its range and seek listener set
                // above stay in place.
                vh.backgroundOffline.setVisibility(View.VISIBLE);
                vh.tvOffline.setVisibility(View.VISIBLE);
                vh.btnDeviceSwitch.setVisibility(View.INVISIBLE);
                vh.vSwitch.setVisibility(View.INVISIBLE);
                vh.sbBrightBar.setEnabled(false);
            }
        }
    }


    @Override
    public int getItemCount() {
        // Counts every entry in mDevices, and returns 0 when the list is empty.
        return CollectionUtil.isEmpty(mDevices) ? 0 : mDevices.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Groups are typed by GroupHelper.isLampGroup on the group bean, and single devices by
        // PowerStripHelper.isLamp on the device bean. Both paths return only VIEW_LAMP or
        // VIEW_NORMAL.
        if(mDevices.get(position).isGroupBean()) {
            if(GroupHelper.getInstance().isLampGroup(mDevices.get(position).getGroupBean())) {
                return VIEW_LAMP;
            } else {
                return VIEW_NORMAL;
            }
        } else {
            if(PowerStripHelper.getInstance().isLamp(mDevices.get(position).getDeviceBean())) {
                return VIEW_LAMP;
            } else {
                return VIEW_NORMAL;
            }
        }
    }

    /**
     * Returns the backing list itself, not a copy. Changes made through it need a notify call
     * before they reach the view.
     */
    public List<MixDeviceBean> getData() {
        return this.mDevices;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * affect the adapter, and then redraws every row. The argument must be non-null and must not
     * be the list from getData: that list is cleared first, so the copy would come out empty.
     */
    public void setData(List<MixDeviceBean> mixDevices) {
        mDevices.clear();
        mDevices.addAll(mixDevices);
        notifyDataSetChanged();
    }

    /**
     * Replaces one entry and redraws only that row. position must lie within 0..size-1, or
     * List.set throws.
     */
    public void updateItemChange(int position, MixDeviceBean mixDevice) {
        mDevices.set(position, mixDevice);
        notifyItemChanged(position);
    }

    /**
     * Removes the entry by index, then redraws the whole list instead of notifying a single
     * removal, so no removal animation plays.
     */
    public void itemRemoved(int pos){
        MixDeviceAdapter.this.mDevices.remove(pos);
        notifyDataSetChanged();
    }


    /**
     * Holder for the add-device card. Its fields have package access so that the binding class can
     * assign them.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivAddDevice)
        ImageView ivAddDevice;

        @BindView(R.id.tvContent)
        TextView tvContent;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * container is the whole row view and serves as the tap target for onItemClick. The other
     * fields are filled by ButterKnife.bind in the constructor.
     */
    public static class DeviceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivDeviceIcon)
        ImageView ivDeviceIcon;

        @BindView(R.id.tvDeviceName)
        TextView tvDeviceName;

        @BindView(R.id.ivDeviceSwitch)
        ImageView ivDeviceSwitch;

        @BindView(R.id.tvOffline)
        TextView tvOffline;

        @BindView(R.id.deviceContainer)
        View deviceContainer;

        @BindView(R.id.background_offline)
        View backgroundOffline;

        View container;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.container = itemView;
        }
    }

    /**
     * Holder for lamp cards. Like DeviceViewHolder, it keeps the row itself in container for
     * whole-row taps.
     */
    public static class LampViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivDeviceIcon)
        ImageView ivDeviceIcon;

        @BindView(R.id.tvDeviceName)
        TextView tvDeviceName;

        @BindView(R.id.btnDeviceSwitch)
        SwitchButton btnDeviceSwitch;

        @BindView(R.id.tvOffline)
        TextView tvOffline;

        @BindView(R.id.brightBar)
        SeekBar sbBrightBar;

        @BindView(R.id.deviceContainer)
        View deviceContainer;

        @BindView(R.id.background_offline)
        View backgroundOffline;

        @BindView(R.id.vSwitch)
        View vSwitch;

        View container;

        public LampViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.container = itemView;
        }
    }

    /**
     * Callbacks raised by the adapter: row taps, switch requests carrying the wanted state, taps
     * on the empty card, and the brightness at the end of a drag in the bar's own units (25–255 or
     * 10–1000).
     */
    public interface DeviceItemListener {
        void onItemClick(MixDeviceBean mixDeviceBean);
        void onSwitchClick(MixDeviceBean mixDeviceBean, boolean swichStatus);
        void onDeviceAddClick();
        void onBrightChangeListener(MixDeviceBean mixDeviceBean, int bright);
    }

    /**
     * Listeners created on bind read mListener only at click time. A call made after rows are
     * already shown therefore also applies to those rows.
     */
    public void setListener(DeviceItemListener mListener) {
        this.mListener = mListener;
    }


}
