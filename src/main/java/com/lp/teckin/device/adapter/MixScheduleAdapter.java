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
import com.lp.teckin.common.bean.MixScheduleBean;
import com.lp.teckin.common.bean.Schedule;
import com.lp.teckin.tuya.device.ScheduleHelper;
import com.mivizo.base.utils.CollectionUtil;
import com.suke.widget.SwitchButton;
import com.tuya.smart.sdk.bean.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A plug's schedule list: the cycle and random records kept on the device (on and off time) and
 * the cloud timers (one time and one action), in one row layout. Row listeners capture the
 * position they were bound with.
 */
public class MixScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ScheduleAdapterListener mListener;

    private final List<MixScheduleBean> mSchedules = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(TeckinApplication.mCtx).inflate(R.layout.item_device_schedule, parent, false);
        return new ScheduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ScheduleViewHolder) {
            if (mSchedules.get(position).isTimerBean()) {
                bindTimer(position, (ScheduleViewHolder) holder);
            } else {
                bindSchedule(position, (ScheduleViewHolder) holder);
            }
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isEmpty(mSchedules) ? 0 : mSchedules.size();
    }

    /** Copies the rows into the adapter's own list and redraws. */
    public void setData(List<MixScheduleBean> schedules) {
        mSchedules.clear();
        if (schedules != null) {
            mSchedules.addAll(schedules);
        }
        notifyDataSetChanged();
    }

    /** Empties the list without redrawing; setData follows. */
    public void clearAll() {
        mSchedules.clear();
    }

    public void setListener(ScheduleAdapterListener listener) {
        mListener = listener;
    }

    private void bindTimer(final int position, final ScheduleViewHolder holder) {
        final Timer timer = mSchedules.get(position).getTimerBean();
        holder.tvItemScheduleFromTime.setText(timer.getTime());
        holder.tvItemScheduleWeekDays.setText(ScheduleHelper.getInstance().getLooperDes(timer.getLoops()));
        holder.tvItemScheduleFromState.setText("");
        Map<String, Object> dps = ScheduleHelper.getInstance().convertDps(timer.getValue());
        if (dps != null && !dps.isEmpty()) {
            // A plug's timer sets its one switch dp; the first value is the action.
            Object value = timer.getDpId() != null && dps.containsKey(timer.getDpId()) ? dps.get(timer.getDpId()) : dps.values().iterator().next();
            if (value instanceof Boolean) {
                holder.tvItemScheduleFromState.setText((Boolean) value ? "ON" : "OFF");
            }
        }
        holder.vItemScheduleCenter.setVisibility(View.GONE);
        holder.tvItemScheduleToTime.setVisibility(View.GONE);
        holder.tvItemScheduleToState.setVisibility(View.GONE);
        holder.ivCycleTime.setVisibility(View.GONE);

        // status 1: the timer is on. The no-callback toggle keeps the listener of an earlier bind
        // from firing.
        boolean isOn = timer.getStatus() == 1;
        if (holder.btnItemScheduleSwitch.isChecked() != isOn) {
            holder.btnItemScheduleSwitch.toggleNoCallback();
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemTimerClick(position, timer);
                }
            }
        });
        holder.btnItemScheduleSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (mListener != null) {
                    mListener.onTimerSwitchClick(timer, isChecked, position);
                }
            }
        });
    }

    private void bindSchedule(final int position, final ScheduleViewHolder holder) {
        final Schedule schedule = mSchedules.get(position).getScheduleBean();
        holder.tvItemScheduleFromTime.setText(schedule.getTimeOn());
        holder.tvItemScheduleToTime.setText(schedule.getTimeOff());
        holder.tvItemScheduleWeekDays.setText(schedule.getDes());
        holder.tvItemScheduleFromState.setText("ON");
        holder.tvItemScheduleToState.setText("OFF");
        holder.vItemScheduleCenter.setVisibility(View.VISIBLE);
        holder.tvItemScheduleToTime.setVisibility(View.VISIBLE);
        holder.tvItemScheduleToState.setVisibility(View.VISIBLE);
        // The cycle mark shows only for a cycle whose on and off lengths are not the plain window.
        holder.ivCycleTime.setVisibility(schedule.isCycleTime() && schedule.isShowCycleTime() ? View.VISIBLE : View.GONE);
        if (holder.btnItemScheduleSwitch.isChecked() != schedule.isOpen()) {
            holder.btnItemScheduleSwitch.toggleNoCallback();
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(schedule);
                }
            }
        });
        holder.btnItemScheduleSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (mListener != null) {
                    // The record's first byte is its switch: "01" on, "00" off. The bean keeps the
                    // old record, so a redraw without a write shows the old state again.
                    String oldHex = schedule.getHexStr();
                    String newHex = (isChecked ? "01" : "00") + oldHex.substring(2);
                    mListener.onSwitchClick(schedule, oldHex, newHex, isChecked);
                }
            }
        });
    }

    /** Taps on rows and switches; nothing happens while none is set. */
    public interface ScheduleAdapterListener {
        void onItemClick(Schedule schedule);

        void onItemTimerClick(int position, Timer timer);

        void onSwitchClick(Schedule schedule, String originTime, String newTime, boolean isOpen);

        void onTimerSwitchClick(Timer timer, boolean isOn, int position);
    }

    public static class ScheduleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btnItemScheduleSwitch)
        SwitchButton btnItemScheduleSwitch;
        @BindView(R.id.tvItemScheduleFromTime)
        TextView tvItemScheduleFromTime;
        @BindView(R.id.tvItemScheduleToTime)
        TextView tvItemScheduleToTime;
        @BindView(R.id.tvItemScheduleWeekDays)
        TextView tvItemScheduleWeekDays;
        @BindView(R.id.ivCycleTime)
        ImageView ivCycleTime;
        @BindView(R.id.tvItemScheduleFromState)
        TextView tvItemScheduleFromState;
        @BindView(R.id.vItemScheduleCenter)
        TextView vItemScheduleCenter;
        @BindView(R.id.tvItemScheduleToState)
        TextView tvItemScheduleToState;
        /** The whole row, the click target. */
        View container;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
