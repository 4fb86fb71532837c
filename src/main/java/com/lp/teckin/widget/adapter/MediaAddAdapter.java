/*
 * Shows up to MAX_COUNT attached files as thumbnails loaded by path with Glide, plus a trailing
 * add cell while the list is shorter than MAX_COUNT. mData is the only state. addData appends, the
 * delete button removes by the holder's current position, and both redraw the whole grid.
 * MediaAddListener hears taps on the add cell and gets the path of each removed entry.
 */
package com.lp.teckin.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lp.teckin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures and videos attached to a message, each with a delete button, followed by
 * an add cell while fewer than MAX_COUNT are attached.
 */
public class MediaAddAdapter extends RecyclerView.Adapter<MediaAddAdapter.MediaHolder> {

    public static final int MAX_COUNT = 4;
    private static final int TYPE_MEDIA = 1;
    private static final int TYPE_ADD = 2;

    private final Context mContext;
    /**
     * Owned by the adapter; it changes only through addData and the delete buttons.
     */
    private final List<MediaInfo> mData = new ArrayList<>();
    private MediaAddListener mListener;

    public MediaAddAdapter(Context context) {
        mContext = context;
    }

    public static MediaInfo buildMediaInfo() {
        return new MediaInfo();
    }

    public static GridLayoutManager createGridLayoutManager(Context context, int spanCount) {
        return new GridLayoutManager(context, spanCount);
    }

    public void setListener(MediaAddListener listener) {
        mListener = listener;
    }

    public void addData(MediaInfo mediaInfo) {
        mData.add(mediaInfo);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 2 entries give 3 cells, the third being the add cell; 4 or more give
        // exactly mData.size() cells and no add cell.
        return mData.size() < MAX_COUNT ? mData.size() + 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position mData.size() can be TYPE_ADD, and it is always the last cell.
        return position < mData.size() ? TYPE_MEDIA : TYPE_ADD;
    }

    @NonNull
    @Override
    public MediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types share one layout; onBindViewHolder decides how each one looks.
        return new MediaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_add, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MediaHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Holders are recycled between the two kinds, so each branch resets the visibility and
            // click listeners that the other branch sets.
            holder.ivMediaThumb.setImageResource(R.drawable.add);
            holder.ivMediaDelete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onMediaAdd();
                    }
                }
            });
            return;
        }
        MediaInfo info = mData.get(position);
        Glide.with(mContext).load(info.getPath()).placeholder(R.drawable.add).centerCrop().into(holder.ivMediaThumb);
        holder.ivMediaDelete.setVisibility(View.VISIBLE);
        // Clears a listener left over from when this holder was the add cell, so tapping a
        // thumbnail does not call onMediaAdd.
        holder.itemView.setOnClickListener(null);
        holder.ivMediaDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time, not the bound one, because earlier deletions
                // shift the entries after them.
                int pos = holder.getAdapterPosition();
                // NO_POSITION or the add cell's index means there is no entry to remove.
                if (pos == RecyclerView.NO_POSITION || pos >= mData.size()) {
                    return;
                }
                MediaInfo removed = mData.remove(pos);
                // A full refresh also brings back the add cell once the count drops below
                // MAX_COUNT.
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onMediaDelete(removed.getPath());
                }
            }
        });
    }

    static class MediaHolder extends RecyclerView.ViewHolder {
        final ImageView ivMediaThumb;
        final ImageView ivMediaDelete;

        MediaHolder(View itemView) {
            super(itemView);
            ivMediaThumb = itemView.findViewById(R.id.ivMediaThumb);
            ivMediaDelete = itemView.findViewById(R.id.ivMediaDelete);
        }
    }

    /** An attached picture or video, by its file path. */
    public static class MediaInfo {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    public interface MediaAddListener {
        /** The add cell was tapped. */
        void onMediaAdd();

        /** The item of path was removed from the grid. */
        void onMediaDelete(String path);
    }
}
