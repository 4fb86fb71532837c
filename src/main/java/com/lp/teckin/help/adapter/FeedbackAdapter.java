/*
 * A RecyclerView adapter over its own list of strings. Each string is bound into the tvIssue text
 * of an item_feedback_issue row. setData refills the list and redraws it, and a listener, once
 * set, receives each tap.
 */
package com.lp.teckin.help.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lp.teckin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback types to choose from, one a row; a tap reports the row's position and text.
 */
public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.FeedbackViewHolder> {

    public interface OnFeedbackItemClickListener {
        void onItemClick(int position, String item);
    }

    private final Context mContext;
    private final List<String> mItems = new ArrayList<>();
    /**
     * May stay null; taps are then ignored, because the click handler checks for null at tap time.
     */
    private OnFeedbackItemClickListener mListener;

    public FeedbackAdapter(Context context) {
        mContext = context;
    }

    public void setListener(OnFeedbackItemClickListener listener) {
        mListener = listener;
    }

    /** Replaces the rows; the adapter keeps its own copy. */
    public void setData(List<String> items) {
        // Clearing first means a null list leaves the adapter with no rows rather than keeping the
        // old ones.
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        // Redraws every row, since no per-item change is worked out.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FeedbackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attach false gives the row its layout params without attaching it,
        // which RecyclerView does itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_feedback_issue, parent, false);
        return new FeedbackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackViewHolder holder, int position) {
        // The text is captured at bind time, while the position is read when the tap happens.
        final String item = mItems.get(position);
        holder.tvIssue.setText(item);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // getAdapterPosition gives the row's current place, which can differ from the
                // bound position after changes, or be NO_POSITION while the row is being removed.
                mListener.onItemClick(holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class FeedbackViewHolder extends RecyclerView.ViewHolder {
        final TextView tvIssue;

        FeedbackViewHolder(View itemView) {
            super(itemView);
            tvIssue = itemView.findViewById(R.id.tvIssue);
        }
    }
}
