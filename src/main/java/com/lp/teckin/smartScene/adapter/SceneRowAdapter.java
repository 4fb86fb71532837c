/*
 * Shows a list of Row values, each a title with an optional detail line. Taps on a row and on its
 * delete button are reported by adapter position to one OnRowListener. Whether delete buttons show
 * is fixed for the adapter by the constructor flag. setRows copies the given list and redraws all
 * rows, so positions passed to the listener follow the order of the last list set.
 */
package com.lp.teckin.smartScene.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lp.teckin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the scene screens, each a title and a detail line: the devices or functions to pick
 * from, or a scene's conditions and tasks, which have a delete button.
 */
public class SceneRowAdapter extends RecyclerView.Adapter<SceneRowAdapter.RowHolder> {

    /** What one row shows. */
    public static class Row {
        /**
         * Both fields are final, so a change means building a new Row and calling setRows again.
         */
        final String title;
        final String detail;

        public Row(String title, String detail) {
            this.title = title;
            this.detail = detail;
        }
    }

    /**
     * Positions index the list last passed to setRows.
     */
    public interface OnRowListener {
        void onRowClick(int position);

        void onRowDelete(int position);
    }

    private final List<Row> mRows = new ArrayList<>();
    /**
     * When false, the delete button is hidden on every row, so onRowDelete cannot be triggered.
     */
    private final boolean mDeletable;
    private OnRowListener mListener;

    public SceneRowAdapter(boolean deletable) {
        mDeletable = deletable;
    }

    public void setRows(List<Row> rows) {
        // Copies the rows, so later changes to the caller's list do not reach the adapter until
        // setRows is called again.
        mRows.clear();
        mRows.addAll(rows);
        notifyDataSetChanged();
    }

    public void setListener(OnRowListener listener) {
        mListener = listener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scene_row, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Row row = mRows.get(position);
        holder.tvRowTitle.setText(row.title);
        holder.tvRowDetail.setText(row.detail);
        // A null or empty detail removes the line, so the title stands alone.
        holder.tvRowDetail.setVisibility(row.detail == null || row.detail.isEmpty() ? View.GONE : View.VISIBLE);
        holder.ivRowDelete.setVisibility(mDeletable ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than bind time. A click while the holder
            // has no position, as during a removal, is ignored, and so is any click when no
            // listener is set.
            if (mListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                mListener.onRowClick(holder.getAdapterPosition());
            }
        });
        holder.ivRowDelete.setOnClickListener(v -> {
            if (mListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                mListener.onRowDelete(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView tvRowTitle;
        final TextView tvRowDetail;
        final ImageView ivRowDelete;

        RowHolder(View itemView) {
            super(itemView);
            tvRowTitle = itemView.findViewById(R.id.tvRowTitle);
            tvRowDetail = itemView.findViewById(R.id.tvRowDetail);
            ivRowDelete = itemView.findViewById(R.id.ivRowDelete);
        }
    }
}
