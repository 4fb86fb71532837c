/*
 * Holds a working copy of the home's scenes for reordering. moveUp swaps two rows in place, and
 * remove drops one; both animate just the affected rows. getScenes returns the current order as a
 * new list. A delete tap only calls OnDeleteListener; the adapter drops the row only when the
 * listener's side calls remove.
 */
package com.lp.teckin.smartScene.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lp.teckin.R;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The home's scenes in their order: a row moves one place up, or asks to be deleted.
 */
public class SceneSortAdapter extends RecyclerView.Adapter<SceneSortAdapter.SortHolder> {

    public interface OnDeleteListener {
        void onDelete(SceneBean scene);
    }

    private final List<SceneBean> mScenes = new ArrayList<>();
    private OnDeleteListener mListener;

    public void setScenes(List<SceneBean> scenes) {
        mScenes.clear();
        mScenes.addAll(scenes);
        notifyDataSetChanged();
    }

    /** The scenes in the order shown. */
    public List<SceneBean> getScenes() {
        // Returns a copy, so the caller cannot change the order behind the adapter.
        return new ArrayList<>(mScenes);
    }

    public void remove(SceneBean scene) {
        // A scene that is not in the list leaves everything unchanged.
        int position = mScenes.indexOf(scene);
        if (position >= 0) {
            mScenes.remove(position);
            notifyItemRemoved(position);
        }
    }

    /** Swaps the scene at position with the one above it; the first stays. */
    public void moveUp(int position) {
        // For example, with three scenes moveUp(2) swaps rows 2 and 1, while moveUp(0) and the
        // NO_POSITION value -1 return at once.
        if (position <= 0 || position >= mScenes.size()) {
            return;
        }
        Collections.swap(mScenes, position, position - 1);
        notifyItemMoved(position, position - 1);
    }

    public void setListener(OnDeleteListener listener) {
        mListener = listener;
    }

    @Override
    public SortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scene_sort, parent, false);
        return new SortHolder(view);
    }

    @Override
    public void onBindViewHolder(SortHolder holder, int position) {
        SceneBean scene = mScenes.get(position);
        holder.tvSortName.setText(scene.getName());
        // The position is read at click time, so a row that has already moved still moves from
        // where it is now.
        holder.ivSortUp.setOnClickListener(v -> moveUp(holder.getAdapterPosition()));
        holder.ivSortDelete.setOnClickListener(v -> {
            if (mListener != null) {
                // Reports the scene captured at bind time; notifyItemMoved moves the holder with
                // its scene, so a moved row still deletes the right scene.
                mListener.onDelete(scene);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mScenes.size();
    }

    static class SortHolder extends RecyclerView.ViewHolder {
        final TextView tvSortName;
        final ImageView ivSortUp;
        final ImageView ivSortDelete;

        SortHolder(View itemView) {
            super(itemView);
            tvSortName = itemView.findViewById(R.id.tvSortName);
            ivSortUp = itemView.findViewById(R.id.ivSortUp);
            ivSortDelete = itemView.findViewById(R.id.ivSortDelete);
        }
    }
}
