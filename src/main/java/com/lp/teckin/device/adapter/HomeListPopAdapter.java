/*
 * Holds its own copy of the homes and shows one row more than that list, the last being the create
 * row. onBindViewHolder marks a home with the selected icon when its id equals FamilyManager's
 * current home id. Each row's click hands the bean it was bound with, or null for the create row,
 * to the listener given through setListener.
 */
package com.lp.teckin.device.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lp.teckin.R;
import com.lp.teckin.tuya.family.FamilyManager;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home switcher under the home screen's title: the account's homes, the current one marked,
 * then a row to create a home. A home row reports its HomeBean, the create row null.
 */
public class HomeListPopAdapter extends RecyclerView.Adapter<HomeListPopAdapter.HomeViewHolder> {

    public interface HomeListListener {
        void onItemClick(HomeBean bean);
    }

    private final List<HomeBean> mHomes = new ArrayList<>();
    /**
     * May be unset; clicks are ignored until setListener provides one.
     */
    private HomeListListener mListener;

    public void setListener(HomeListListener listener) {
        mListener = listener;
    }

    /** Replaces the homes; the list keeps its own copy. */
    public void setData(List<HomeBean> homes) {
        mHomes.clear();
        if (homes != null) {
            mHomes.addAll(homes);
        }
        notifyDataSetChanged();
    }

    /** The adapter's own list of homes, without the create row. */
    public List<HomeBean> getData() {
        // The live list, not a copy; changes made through it skip notifyDataSetChanged.
        return mHomes;
    }

    /**
     * position indexes mHomes, so it must be below getData().size(); the create row cannot be
     * removed this way.
     */
    public void itemRemoved(int position) {
        mHomes.remove(position);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_list_pop, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        // Any position past the homes, that is the last one, binds as the create row.
        final HomeBean home = position < mHomes.size() ? mHomes.get(position) : null;
        if (home != null) {
            holder.tvHomeName.setText(home.getName());
            // INVISIBLE rather than GONE, so every row keeps room for the icon.
            holder.ivHomeSelected.setVisibility(home.getHomeId() == FamilyManager.getInstance().getCurrentHomeId() ? View.VISIBLE : View.INVISIBLE);
        } else {
            holder.tvHomeName.setText(R.string.home_create_home);
            holder.ivHomeSelected.setVisibility(View.INVISIBLE);
        }
        // The listener field is read at click time, so one set after binding still gets the click.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(home);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra row is the create row; with no homes the count is 1.
        return mHomes.size() + 1;
    }

    static class HomeViewHolder extends RecyclerView.ViewHolder {
        final TextView tvHomeName;
        final ImageView ivHomeSelected;

        HomeViewHolder(View itemView) {
            super(itemView);
            tvHomeName = itemView.findViewById(R.id.tvHomeName);
            ivHomeSelected = itemView.findViewById(R.id.ivHomeSelected);
        }
    }
}
