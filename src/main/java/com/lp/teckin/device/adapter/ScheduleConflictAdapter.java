/*
 * Lists conflicting schedules, one text row each, and reports row taps to a registered listener.
 * setData copies the schedules into the adapter's own list and redraws. Each row then shows a
 * fixed countdown label or the schedule's on and off times.
 */
package com.lp.teckin.device.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.Schedule;

import java.util.ArrayList;
import java.util.List;

public class ScheduleConflictAdapter extends RecyclerView.Adapter<ScheduleConflictAdapter.ScheduleConflictViewHolder> {
    private List<Schedule> mConflicts = new ArrayList<>();
    private ConflictListener mListener;

    @Override
    public ScheduleConflictViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(TeckinApplication.mCtx).inflate(R.layout.item_schedule_conflict, parent, false);
        return new ScheduleConflictViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScheduleConflictViewHolder holder, int position) {
        // A countdown conflict takes priority over the times. Otherwise, if getTimeOn gives 08:00
        // and getTimeOff gives 09:00, the row reads 08:00-09:00.
        StringBuffer typeBuffer = new StringBuffer();
        Schedule sc = mConflicts.get(position);
        if (sc.isCountDownConflict()) {
            typeBuffer.append(TeckinApplication.mCtx.getResources().getString(R.string.count_down));
        } else {
            if (sc.isCycleTime()) {
                typeBuffer.append(sc.getTimeOn());
                typeBuffer.append("-");
                typeBuffer.append(sc.getTimeOff());
            } else {
                typeBuffer.append(sc.getTimeOn());
                typeBuffer.append("-");
                typeBuffer.append(sc.getTimeOff());
            }
        }
        holder.tvConflict.setText(typeBuffer.toString());
        // mListener is read when the tap happens, so a listener set after binding still receives
        // it; with none set, the tap does nothing.
        holder.container.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onItemClick("");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mConflicts.size();
    }

    public void setData(List<Schedule> data) {
        // Copies into the adapter's own list, so later changes to the caller's list are not seen;
        // a null argument makes addAll throw NullPointerException.
        mConflicts.clear();
        mConflicts.addAll(data);
        notifyDataSetChanged();
    }


    public void setListener(ConflictListener listener) {
        mListener = listener;
    }

    public static class ScheduleConflictViewHolder extends RecyclerView.ViewHolder {
        View container;
        @BindView(R.id.tvConflict)
        TextView tvConflict;

        public ScheduleConflictViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.container = itemView;
        }
    }

    public interface ConflictListener {
        void onItemClick(String data);
    }
}
