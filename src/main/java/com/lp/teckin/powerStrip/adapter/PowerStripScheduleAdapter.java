/*
 * Shows a power strip's schedules in a RecyclerView. Each row holds either a device timer or a
 * local Schedule inside a PowerStripScheduleBean. onBindViewHolder picks updateTimerScheduleView
 * or updateScheduleView for each row, and both fill the same recycled holder type. Because of
 * that, each sets the visibility of every view it touches and syncs the switch without firing its
 * listener. Row clicks and switch changes go to one ScheduleAdapterListener together with the row
 * position captured at bind time. itemRemoved and itemTimerChanged keep those positions current.
 */
package com.lp.teckin.powerStrip.adapter;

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
import com.lp.teckin.common.bean.PowerStripScheduleBean;
import com.lp.teckin.common.bean.Schedule;
import com.lp.teckin.tuya.device.ScheduleHelper;
import com.mivizo.base.utils.CollectionUtil;
import com.suke.widget.SwitchButton;
import com.tuya.smart.sdk.bean.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PowerStripScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives row clicks and switch changes. All four callbacks check it for null, so rows still
     * work when no listener is set.
     */
    private ScheduleAdapterListener mListener;

    /**
     * List owned by the adapter. setData copies into it, while getData hands out this live list
     * itself, so edits made through getData are not announced to RecyclerView.
     */
    private List<PowerStripScheduleBean> mSchedules = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent is still passed
        // so the inflated row gets layout params suited to it.
        View view = LayoutInflater.from(TeckinApplication.mCtx).inflate(R.layout.item_device_schedule, parent, false);
        return new ScheduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ScheduleViewHolder) {
            ScheduleViewHolder scheduleViewHolder = (ScheduleViewHolder) holder;
            // isTimerBean chooses the timer layout path. Any other bean is shown through its
            // Schedule.
            if (mSchedules.get(position).isTimerBean()) {
                updateTimerScheduleView(position, scheduleViewHolder);
            } else {
                updateScheduleView(position, scheduleViewHolder);
            }
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isEmpty(mSchedules) ? 0 : mSchedules.size();
    }

    public void setData(List<PowerStripScheduleBean> schedules) {
        // Clearing first makes this a replace rather than an append. Copying the entries means
        // later changes to the caller's list do not reach the adapter.
        mSchedules.clear();
        mSchedules.addAll(schedules);
        notifyDataSetChanged();
    }

    public List<PowerStripScheduleBean> getData() {
        return mSchedules;
    }

    /**
     * Unlike setData, this does not notify RecyclerView, so the caller has to refresh the view
     * itself.
     */
    public void clearAll() {
        mSchedules.clear();
    }

    /**
     * Timer rows show one start time, the loop description and a target state. position and
     * timerBean are final so the listeners below can capture them.
     */
    private void updateTimerScheduleView(final int position, final ScheduleViewHolder holder) {
        final Timer timerBean = mSchedules.get(position).getTimerBean();
        holder.tvItemScheduleFromTime.setText(timerBean.getTime());
        holder.tvItemScheduleWeekDays.setText(ScheduleHelper.getInstance().getLooperDes(timerBean.getLoops()));

        // The timer's value is parsed into a dp map, and the entry keyed by the timer's own dp id
        // picks the ON or OFF label. A null or empty map leaves the label blank.
        Map<String, Object> dps = ScheduleHelper.getInstance().convertDps(timerBean.getValue());
        if (dps != null && dps.size() != 0) {
            boolean switchValue = (Boolean) dps.get(timerBean.getDpId());
            holder.tvItemScheduleFromState.setText(switchValue ? "ON" : "OFF");
        } else {
            holder.tvItemScheduleFromState.setText("");
        }

        // A timer has no end time, so the end-side views and the cycle icon are hidden.
        // updateScheduleView sets them back when the holder is reused for a schedule row.
        holder.vItemScheduleCenter.setVisibility(View.GONE);
        holder.tvItemScheduleToTime.setVisibility(View.GONE);
        holder.tvItemScheduleToState.setVisibility(View.GONE);

        holder.ivCycleTime.setVisibility(View.GONE);

        // status: 开关按钮(1表示开启，0表示关闭)
        boolean currentScheduleSwitch = timerBean.getStatus() == 1;
        // toggleNoCallback flips the switch only when its state differs, and without calling the
        // listener. At this point the listener may still be the one left over from the holder's
        // previous row.
        if (holder.btnItemScheduleSwitch.isChecked() != currentScheduleSwitch) {
            holder.btnItemScheduleSwitch.toggleNoCallback();
        }

        // Listeners are replaced on every bind so that a recycled holder reports its current row,
        // not the one it showed before.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemTimerClick(position, timerBean);
                }
            }
        });

        holder.btnItemScheduleSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (mListener != null) {
                    mListener.onTimerSwitchClick(timerBean, isChecked, position);
                }
            }
        });
    }

    /**
     * Schedule rows always show ON at the start time and OFF at the end time, with the weekday
     * description below.
     */
    private void updateScheduleView(final int position, final ScheduleViewHolder holder) {
        holder.tvItemScheduleFromTime.setText(mSchedules.get(position).getScheduleBean().getTimeOn());
        holder.tvItemScheduleToTime.setText(mSchedules.get(position).getScheduleBean().getTimeOff());
        holder.tvItemScheduleWeekDays.setText(mSchedules.get(position).getScheduleBean().getDes());
        holder.tvItemScheduleFromState.setText("ON");
        holder.tvItemScheduleToState.setText("OFF");
        holder.vItemScheduleCenter.setVisibility(View.VISIBLE);
        holder.tvItemScheduleToTime.setVisibility(View.VISIBLE);
        holder.tvItemScheduleToState.setVisibility(View.VISIBLE);
        Schedule schedule = mSchedules.get(position).getScheduleBean();
        // The cycle icon is visible only when the schedule is a cycle schedule and is also marked
        // to show it.
        if (schedule.isCycleTime() && schedule.isShowCycleTime()) {
            holder.ivCycleTime.setVisibility(View.VISIBLE);
        } else {
            holder.ivCycleTime.setVisibility(View.GONE);
        }
        boolean currentScheduleSwitch = mSchedules.get(position).getScheduleBean().isOpen();
        if (holder.btnItemScheduleSwitch.isChecked() != currentScheduleSwitch) {
            holder.btnItemScheduleSwitch.toggleNoCallback();
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Reads the bean at click time, so the callback follows any replacement made
                    // at this position after binding.
                    mListener.onItemClick(mSchedules.get(position).getScheduleBean());
                }
            }
        });
        holder.btnItemScheduleSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (mListener != null) {
                    // The first two hex characters swap within the pairs 00/01, 02/03 and so on up
                    // to 08/09, which toggles the lowest bit of that byte. For example, 03A1
                    // becomes 02A1 and 02A1 becomes 03A1.
                    String hexStr_1 = mSchedules.get(position).getScheduleBean().getHexStr();
                    StringBuilder sb = new StringBuilder();
                    if (hexStr_1.substring(0, 2).equals("00")) {
                        sb.append("01");
                    } else if (hexStr_1.substring(0, 2).equals("01")) {
                        sb.append("00");
                    } else if (hexStr_1.substring(0, 2).equals("02")) {
                        sb.append("03");
                    } else if (hexStr_1.substring(0, 2).equals("03")) {
                        sb.append("02");
                    } else if (hexStr_1.substring(0, 2).equals("04")) {
                        sb.append("05");
                    } else if (hexStr_1.substring(0, 2).equals("05")) {
                        sb.append("04");
                    } else if (hexStr_1.substring(0, 2).equals("06")) {
                        sb.append("07");
                    } else if (hexStr_1.substring(0, 2).equals("07")) {
                        sb.append("06");
                    } else if (hexStr_1.substring(0, 2).equals("08")) {
                        sb.append("09");
                    } else if (hexStr_1.substring(0, 2).equals("09")) {
                        sb.append("08");
                    }
                    // Everything after the first two characters is kept unchanged.
                    sb.append(hexStr_1.substring(2, hexStr_1.length()));
                    String hexStr_2 = sb.toString();
                    // The bean is updated before the listener runs. The listener gets both the old
                    // and the new string together with the switch state.
                    mSchedules.get(position).getScheduleBean().setHexStr(hexStr_2);
                    mListener.onSwitchClick(mSchedules.get(position).getScheduleBean(), hexStr_1, hexStr_2, isChecked);
                }
            }
        });
    }

    public void itemRemoved(int position) {
        mSchedules.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one are rebound so their listeners capture their new positions.
        // For example, removing index 1 from 5 rows leaves 4 and rebinds a count of 4 - 1 = 3
        // rows, indices 1 to 3.
        notifyItemRangeChanged(position, mSchedules.size() - position);
    }

    /**
     * Replaces the row's bean with one wrapping the updated timer and rebinds only that row.
     */
    public void itemTimerChanged(int position, Timer timer) {
        mSchedules.set(position, new PowerStripScheduleBean(timer));
        notifyItemChanged(position);
    }

    public void setListener(ScheduleAdapterListener listener) {
        mListener = listener;
    }

    /**
     * onItemClick and onSwitchClick serve schedule rows. onItemTimerClick and onTimerSwitchClick
     * serve timer rows.
     */
    public interface ScheduleAdapterListener {
        void onItemClick(Schedule schedule);

        void onSwitchClick(Schedule schedule, String oldHexStr, String newHexStr, boolean isChecked);

        void onItemTimerClick(int position, Timer timer);

        void onTimerSwitchClick(Timer timer, boolean isChecked, int position);
    }

    /**
     * Holds one row's views. ButterKnife fills the annotated fields through the generated binding
     * class. container is the whole row and receives the row click.
     */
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
        View container;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

}
