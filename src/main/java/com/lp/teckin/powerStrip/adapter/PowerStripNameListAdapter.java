/*
 * Shows PowerStripName entries as rows and reports a tapped row's item to the listener. Unlike the
 * plug list, there is no selection state, every row uses the same colour, and the default labels
 * for unnamed items are only displayed, never written back to the item. setData replaces the
 * contents with a copy of the caller's entries, and itemRemoved deletes one by index and
 * refreshes.
 */
package com.lp.teckin.powerStrip.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.PowerStripName;

import java.util.ArrayList;
import java.util.List;

public class PowerStripNameListAdapter extends RecyclerView.Adapter<PowerStripNameListAdapter.HomeHomeListViewHolder> {

    private List<PowerStripName> mPowerStripNames;
    private PowerStripListListener mListener;

    public interface PowerStripListListener {
        void onItemClick(PowerStripName powerStripName);
    }

    public PowerStripNameListAdapter() {
        mPowerStripNames = new ArrayList<>();
    }

    @Override
    public HomeHomeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the application context to inflate and leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(TeckinApplication.mCtx).inflate(R.layout.item_power_strip_name_list, parent, false);
        return new HomeHomeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HomeHomeListViewHolder holder, final int position) {
        final PowerStripName home = mPowerStripNames.get(position);
        // For a non-empty name, getCode() is not read, so it may be null only in that case.
        if (!TextUtils.isEmpty(home.getName())) {
            holder.tvName.setText(home.getName());
        } else {
            // Only switch_1 and switch_2 get a default label. Any other code with an empty name
            // shows an empty label.
            if (home.getCode().equals("switch_1")) {
                holder.tvName.setText("plug1");
            } else if (home.getCode().equals("switch_2")) {
                holder.tvName.setText("plug2");
            } else {
                holder.tvName.setText("");
            }
        }

        // Every row gets the same colour, whatever state the item is in.
        holder.tvName.setTextColor(TeckinApplication.mCtx.getResources().getColor(R.color.theme_text_assist));

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setListener has been given a non-null listener.
                if (mListener != null) {
                    mListener.onItemClick(home);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPowerStripNames.size();
    }

    /**
     * Clears first and then copies, so the adapter never holds the caller's list object itself.
     */
    public void setData(List<PowerStripName> homes) {
        mPowerStripNames.clear();
        mPowerStripNames.addAll(homes);
        notifyDataSetChanged();
    }

    /**
     * Throws for an out-of-range index; the full refresh also rebinds the listeners, so each one
     * gets its new position and item.
     */
    public void itemRemoved(int position) {
        mPowerStripNames.remove(position);
        notifyDataSetChanged();
    }

    public void setListener(PowerStripListListener listener) {
        mListener = listener;
    }

    /**
     * container is the row's root view, so a tap anywhere on the row counts.
     */
    public static class HomeHomeListViewHolder extends RecyclerView.ViewHolder {
        View container;
        @BindView(R.id.tvHomeName)
        TextView tvName;

        public HomeHomeListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            container = itemView;
        }
    }
}
