/*
 * Shows a device's timer schedules as RecyclerView rows and passes row taps and switch flips to a
 * listener. The adapter keeps its own list, which setData refills. Each bind renders only entries
 * that carry a timer: it shows the time, the repeat days and the on/off state that ScheduleHelper
 * decodes from the timer's dps value. The row and switch listeners are replaced on every bind and
 * capture that bind's position and timer, so rows must be rebound after a removal, which
 * itemRemoved does.
 */
package com.lp.teckin.lamp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.PowerStripScheduleBean;
import com.lp.teckin.common.bean.Schedule;
import com.lp.teckin.tuya.device.ScheduleHelper;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.suke.widget.SwitchButton;
import com.tuya.smart.sdk.bean.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LampScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PowerStripScheduleBean> mSchedules;
    private ScheduleAdapterListener mListener;

    public LampScheduleAdapter() {
        mSchedules = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(TeckinApplication.mCtx).inflate(R.layout.item_lamp_schedule, parent, false);
        return new ScheduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ScheduleViewHolder) {
            ScheduleViewHolder scheduleViewHolder = (ScheduleViewHolder) holder;
            PowerStripScheduleBean powerStripScheduleBean = mSchedules.get(position);
            // Only timer entries are rendered; for any other entry the holder's views are left as
            // they are.
            if (powerStripScheduleBean.isTimerBean()) {
                updateTimerScheduleView(position, scheduleViewHolder);
            }
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isEmpty(mSchedules) ? 0 : mSchedules.size();
    }

    /**
     * Clears and refills the adapter's own list, then redraws every row. The argument must not be
     * null, because addAll reads it.
     */
    public void setData(List<PowerStripScheduleBean> list) {
        mSchedules.clear();
        mSchedules.addAll(list);
        notifyDataSetChanged();
    }

    public List<PowerStripScheduleBean> getData() {
        return mSchedules;
    }

    /**
     * Empties the list without any notify call, so the RecyclerView is not told about the change
     * here.
     */
    public void clearAll() {
        mSchedules.clear();
    }

    /**
     * Renders one timer row. The time text comes straight from the timer and the repeat days are
     * ScheduleHelper's description of the loops value. The state comes from the decoded dps map:
     * the entry under the timer's dpId is read as a boolean, shown as ON for true and OFF for
     * false.
     */
    private void updateTimerScheduleView(int position, LampScheduleAdapter.ScheduleViewHolder holder) {
        Timer timerBean = mSchedules.get(position).getTimerBean();
        holder.tvItemScheduleFromTime.setText(timerBean.getTime());
        holder.tvItemScheduleWeekDays.setText(ScheduleHelper.getInstance().getLooperDes(timerBean.getLoops()));
        Map<String, Object> map = ScheduleHelper.getInstance().convertDps(timerBean.getValue());
        // The ON/OFF text is shown only when the decoded dps map has entries. Otherwise the row
        // shows no state.
        if (map != null && map.size() != 0) {
            boolean isOn = (boolean) map.get(timerBean.getDpId());
            holder.tvItemScheduleFromState.setText(isOn ? "ON" : "OFF");
        } else {
            holder.tvItemScheduleFromState.setText("");
        }

        // Status 1 means the timer is enabled. toggleNoCallback flips the switch only when its
        // state differs, and it fires no listener, so syncing a recycled row is not reported as a
        // user flip.
        boolean isEnable = timerBean.getStatus() == 1;
        if (holder.btnItemScheduleSwitch.isChecked() != isEnable) {
            holder.btnItemScheduleSwitch.toggleNoCallback();
        }
        // Both listeners are attached again on every bind. Each keeps the position and timer of
        // this bind until the row is bound again.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) mListener.onItemTimerClick(position, timerBean);
            }
        });
        holder.btnItemScheduleSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                LogUtil.e("_------------>>> onCheckedChanged " + isChecked);
                if (mListener != null) mListener.onTimerSwitchClick(timerBean, isChecked, position);
            }
        });
    }

    /**
     * Removes one entry and rebinds the rows after it, because their listeners still hold the old
     * positions. Example: with 5 entries, removing position 1 leaves 4, so rows 1 to 3 are rebound
     * and then report positions 1 to 3.
     */
    public void itemRemoved(int position) {
        mSchedules.remove(position); // remove the item from ArrayList
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mSchedules.size() - position);
    }

    public void setListener(ScheduleAdapterListener listener) {
        mListener = listener;
    }

    /**
     * container is the whole item view and receives row taps. ButterKnife.bind fills the other
     * fields from the ids in their annotations.
     */
    public static class ScheduleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvItemScheduleFromTime)
        TextView tvItemScheduleFromTime;
        @BindView(R.id.tvItemScheduleWeekDays)
        TextView tvItemScheduleWeekDays;
        @BindView(R.id.tvItemScheduleFromState)
        TextView tvItemScheduleFromState;
        @BindView(R.id.btnItemScheduleSwitch)
        SwitchButton btnItemScheduleSwitch;
        View container;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            this.container = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This adapter calls only onItemTimerClick and onTimerSwitchClick, each with the position
     * captured at bind time.
     */
    public interface ScheduleAdapterListener {
        void onItemClick(Schedule schedule);

        void onItemTimerClick(int position, Timer schedule);

        void onSwitchClick(Schedule boost, String start, String end, boolean isChecked);

        void onTimerSwitchClick(Timer schedule, boolean isChecked, int position);
    }
}
