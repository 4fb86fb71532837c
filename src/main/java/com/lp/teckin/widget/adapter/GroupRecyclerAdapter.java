package com.lp.teckin.widget.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lp.teckin.widget.adapter.listener.OnChildClickListener;
import com.lp.teckin.widget.adapter.listener.OnGroupClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-level list flattened into one: each group's row (view type 1) is followed by its child
 * rows (view type 2). Subclasses create and bind the two kinds of rows; taps on them go to the
 * group and child click listeners with the group's and child's positions.
 *
 * @param <G>   a group
 * @param <GVH> the holder of a group row
 * @param <CVH> the holder of a child row
 */
public abstract class GroupRecyclerAdapter<G, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_GROUP = 1;
    public static final int TYPE_CHILD = 2;

    private List<G> mGroups;
    private OnGroupClickListener mOnGroupClickListener;
    private OnChildClickListener mOnChildClickListener;

    public GroupRecyclerAdapter(List<G> groups) {
        mGroups = groups == null ? new ArrayList<G>() : groups;
    }

    protected abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    protected abstract CVH onCreateChildViewHolder(ViewGroup parent);

    protected abstract int getChildCount(G group);

    protected abstract void onBindGroupViewHolder(GVH holder, int groupPosition);

    protected abstract void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition);

    /** Shows groups in place of the current ones. */
    public void update(List<G> groups) {
        mGroups = groups == null ? new ArrayList<G>() : groups;
        notifyDataSetChanged();
    }

    public G getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        mOnGroupClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (G group : mGroups) {
            count += 1 + getChildCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        final int groupPosition = location[0];
        final int childPosition = location[1];
        if (childPosition < 0) {
            onBindGroupViewHolder((GVH) holder, groupPosition);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnGroupClickListener != null) {
                        mOnGroupClickListener.onGroupItemClick(v, groupPosition);
                    }
                }
            });
        } else {
            onBindChildViewHolder((CVH) holder, groupPosition, childPosition);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnChildClickListener != null) {
                        mOnChildClickListener.onChildClick(v, groupPosition, childPosition);
                    }
                }
            });
        }
    }

    /**
     * The group of a flat position and the child's place in it (-1 for the group's own row).
     */
    private int[] locate(int position) {
        int start = 0;
        for (int g = 0; g < mGroups.size(); g++) {
            int size = 1 + getChildCount(mGroups.get(g));
            if (position < start + size) {
                return new int[]{g, position - start - 1};
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + start);
    }
}
