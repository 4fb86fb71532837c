/*
 * Shows shared users in a RecyclerView, one row per user with a portrait loaded by Glide and the
 * user's remark name. setData replaces the backing list and redraws all rows. onBindViewHolder
 * reads the user at each position and attaches click handlers that pass that user to the listener
 * given to setListener. Clicks made while no listener is set are dropped.
 */
package com.lp.teckin.device.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class HomeManagerShareUserAdapter extends RecyclerView.Adapter<HomeManagerShareUserAdapter.HomeManagerMemberViewHolder> {

    /**
     * A tap on the icon is handled by the icon's own listener and calls onPortraitClick; a tap
     * elsewhere on the row calls onItemClick.
     */
    public interface HomeManagerShareUserListener {
        void onItemClick(final SharedUserInfoBean shareUserInfo);
        void onPortraitClick(final SharedUserInfoBean shareUserInfo);
    }

    /**
     * setData copies the entries into this list, so later adds or removals on the caller's list do
     * not show until setData is called again.
     */
    private List<SharedUserInfoBean> mShareUsers = new ArrayList<>();
    private HomeManagerShareUserListener mListener;

    @Override
    public HomeManagerMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(TeckinApplication.mCtx).inflate(R.layout.item_home_manager_member, parent, false);
        return new HomeManagerMemberViewHolder(item);
    }

    @Override
    public void onBindViewHolder(HomeManagerMemberViewHolder holder, int position) {
        final SharedUserInfoBean shareUserInfo = mShareUsers.get(position);
        // The default user drawable shows while loading and replaces a failed load, so a missing
        // or broken icon URL still leaves a portrait.
        Glide.with(TeckinApplication.mCtx)
                .load(shareUserInfo.getIconUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.user)
                        .error(R.drawable.user)
                        .centerCrop())
                .into(holder.ivHomeManagerMemberIcon);
        holder.tvHomeManagerMemberName.setText(shareUserInfo.getRemarkName());

        // Listeners are set again on every bind because recycled holders move between users; each
        // one captures the user for this position.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) mListener.onItemClick(shareUserInfo);
            }
        });
        holder.ivHomeManagerMemberIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onPortraitClick(shareUserInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mShareUsers.size();
    }

    /**
     * Clearing before adding makes this a full replacement; an empty list leaves zero rows.
     */
    public void setData(List<SharedUserInfoBean> homeMembers) {
        mShareUsers.clear();
        mShareUsers.addAll(homeMembers);
        notifyDataSetChanged();
    }

    public void setListener(HomeManagerShareUserListener listener) {
        mListener = listener;
    }

    public static class HomeManagerMemberViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivHomeManagerMemberIcon)
        ImageView ivHomeManagerMemberIcon;
        @BindView(R.id.tvShareUserName)
        TextView tvHomeManagerMemberName;

        View container;

        /**
         * Binding fills the annotated fields; container is the whole row view and takes the item
         * click.
         */
        public HomeManagerMemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            container = itemView;
        }
    }

}
