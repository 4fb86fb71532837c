/*
 * Shows a list of PowerStripName entries in which one entry can be selected. Binding a row shows
 * its name, or for an unnamed item a default label picked by its switch code, which is also
 * written back onto the item. A tap marks only that row as selected, refreshes all rows and then
 * hands the item to the listener. setData copies the caller's entries into the adapter's own list,
 * and itemRemoved deletes one by index.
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

public class PlugNameListAdapter extends RecyclerView.Adapter<PlugNameListAdapter.HomeHomeListViewHolder> {

    /**
     * Owned by the adapter: setData copies entries in, but the PowerStripName objects themselves
     * are shared with the caller, so setName and setSelected change the caller's items too.
     */
    private List<PowerStripName> mPowerStripNames;
    /**
     * While this is null, taps do nothing at all; the selection does not change either.
     */
    private PowerStripListListener mListener;

    public interface PowerStripListListener {
        void onItemClick(PowerStripName powerStripName);
    }

    public PlugNameListAdapter() {
        mPowerStripNames = new ArrayList<>();
    }

    @Override
    public HomeHomeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the application context and does not attach to the parent, since
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(TeckinApplication.mCtx).inflate(R.layout.item_power_strip_plug_list, parent, false);
        return new HomeHomeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HomeHomeListViewHolder holder, final int position) {
        final PowerStripName home = mPowerStripNames.get(position);
        // getCode() must be non-null whenever the name is empty. Codes outside the five below
        // show an empty name.
        if (!TextUtils.isEmpty(home.getName())) {
            holder.tvName.setText(home.getName());
        } else {
            // No name yet: use a default label for the switch code and store it on the item
            if (home.getCode().equals("switch_1")) {
                mPowerStripNames.get(position).setName("plug1");
                holder.tvName.setText("plug1");
            } else if (home.getCode().equals("switch_2")) {
                mPowerStripNames.get(position).setName("plug2");
                holder.tvName.setText("plug2");
            } else if (home.getCode().equals("switch_3")) {
                mPowerStripNames.get(position).setName("plug3");
                holder.tvName.setText("plug3");
            } else if (home.getCode().equals("switch_4")) {
                mPowerStripNames.get(position).setName("plug4");
                holder.tvName.setText("plug4");
            } else if (home.getCode().equals("switch_usb1")) {
                mPowerStripNames.get(position).setName("USB");
                holder.tvName.setText("USB");
            } else {
                holder.tvName.setText("");
            }
        }

        // The colour comes from the item's selected flag, so after a tap and the full refresh
        // below, only the tapped row shows theme_blue.
        if (home.isSelected()) {
            holder.tvName.setTextColor(TeckinApplication.mCtx.getResources().getColor(R.color.theme_blue));
        } else {
            holder.tvName.setTextColor(TeckinApplication.mCtx.getResources().getColor(R.color.theme_text));
        }

        // A new listener is set on each bind, and it captures the position from that bind.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Sets exactly one selected flag: with three items and a tap on position 1,
                    // the flags become false, true, false.
                    for (int i = 0; i < mPowerStripNames.size(); i++) {
                        if (i == position) {
                            mPowerStripNames.get(i).setSelected(true);
                        } else {
                            mPowerStripNames.get(i).setSelected(false);
                        }
                    }
                    // A full refresh is needed because the row that was selected before also has
                    // to change colour.
                    notifyDataSetChanged();
                    // Passes the tapped item itself, now selected and possibly holding a default
                    // name written during binding.
                    mListener.onItemClick(home);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPowerStripNames.size();
    }

    public void setData(List<PowerStripName> homes) {
        mPowerStripNames.clear();
        mPowerStripNames.addAll(homes);
        notifyDataSetChanged();
    }

    /**
     * Throws if position is out of range; the full refresh rebinds every row, so the positions
     * captured in the click listeners stay correct.
     */
    public void itemRemoved(int position) {
        mPowerStripNames.remove(position);
        notifyDataSetChanged();
    }

    public void setListener(PowerStripListListener listener) {
        mListener = listener;
    }

    /**
     * Holds a row's root view as the tap target, plus its name label.
     */
    public static class HomeHomeListViewHolder extends RecyclerView.ViewHolder {
        View container;
        @BindView(R.id.tvHomeName)
        TextView tvName;

        public HomeHomeListViewHolder(View itemView) {
            super(itemView);
            // Fills tvName through the generated binding class for this holder.
            ButterKnife.bind(this, itemView);
            container = itemView;
        }
    }
}
