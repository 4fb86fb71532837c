package com.lp.teckin.setting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lp.teckin.R;
import com.lp.teckin.common.bean.TimerSelect;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of timer lengths (in seconds) of which one is checked. The last entry is the custom one:
 * it shows "Custom" until setCustomTime gives it a length. Tapping an entry checks it and tells
 * the listener its length, with clickCustom true for the custom entry.
 */
public class TimerSelectAdapter extends RecyclerView.Adapter<TimerSelectAdapter.TimerViewHolder> {

    private final List<TimerSelect> mData = new ArrayList<>();
    private OnTimerItemSelectListener mListener;

    public void setListener(OnTimerItemSelectListener listener) {
        mListener = listener;
    }

    public void setData(List<TimerSelect> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Checks the entry at position alone, without telling the listener.
     */
    public void setChecked(int position) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }

    /**
     * Gives the custom entry the length time (seconds) and checks it, without telling the
     * listener.
     */
    public void setCustomTime(int time) {
        if (mData.isEmpty()) {
            return;
        }
        mData.get(mData.size() - 1).setTime(time);
        setChecked(mData.size() - 1);
    }

    @NonNull
    @Override
    public TimerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timer_select, parent, false);
        return new TimerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimerViewHolder holder, int position) {
        TimerSelect item = mData.get(position);
        boolean custom = position == mData.size() - 1;
        holder.tvTimerSelect.setText(custom && item.getTime() == 0
                ? holder.itemView.getContext().getString(R.string.custom)
                : formatTime(holder.itemView, item.getTime()));
        holder.itemView.setSelected(item.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                setChecked(pos);
                if (mListener != null) {
                    mListener.onItemSelect(mData.get(pos).getTime(), pos == mData.size() - 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * "45 min", "2 h" or "1 h 30 min".
     */
    private static String formatTime(View view, int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        if (hours == 0) {
            return view.getContext().getString(R.string.timer_select_minutes, minutes);
        }
        if (minutes == 0) {
            return view.getContext().getString(R.string.timer_select_hours, hours);
        }
        return view.getContext().getString(R.string.timer_select_hours_minutes, hours, minutes);
    }

    static class TimerViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTimerSelect;

        TimerViewHolder(View itemView) {
            super(itemView);
            tvTimerSelect = itemView.findViewById(R.id.tvTimerSelect);
        }
    }

    public interface OnTimerItemSelectListener {
        /**
         * @param time        the entry's length in seconds
         * @param clickCustom true when the custom entry was tapped
         */
        void onItemSelect(int time, boolean clickCustom);
    }
}
