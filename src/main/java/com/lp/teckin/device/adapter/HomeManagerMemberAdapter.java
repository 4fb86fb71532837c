/*
 * Lists home members in a RecyclerView, each row showing an avatar loaded with Glide and a
 * nickname, and passes row and avatar taps to an optional listener. setData replaces the adapter's
 * own list and redraws every row. Each created holder binds its views through ButterKnife, and
 * click handlers are set again on every bind so that they carry the member now shown in that row.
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
import com.tuya.smart.home.sdk.bean.MemberBean;

import java.util.ArrayList;
import java.util.List;

public class HomeManagerMemberAdapter extends RecyclerView.Adapter<HomeManagerMemberAdapter.HomeManagerMemberViewHolder> {

    /**
     * Never null, and owned by the adapter: setData copies the caller's elements into it instead
     * of keeping the caller's list.
     */
    private List<MemberBean> mMembers;

    /**
     * May be null, and taps are then ignored.
     */
    private HomeManagerMemberListener mListener;

    public HomeManagerMemberAdapter() {
        mMembers = new ArrayList<>();
    }

    @Override
    public HomeManagerMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater
                .from(TeckinApplication.mCtx)
                .inflate(R.layout.item_home_manager_member, parent, false);
        return new HomeManagerMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeManagerMemberViewHolder holder, int position) {
        MemberBean member = mMembers.get(position);

        // The user drawable shows while the image loads and also when the load fails, for example
        // when the head picture is empty.
        Glide.with(TeckinApplication.mCtx)
                .load(member.getHeadPic())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.user)
                        .error(R.drawable.user)
                        .centerCrop())
                .into(holder.ivHomeManagerMemberIcon);

        holder.tvHomeManagerMemberName.setText(member.getNickName());
        // A recycled holder gets new listeners here, so a tap reports the member at its current
        // position rather than the one it showed before.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(member);
                }
            }
        });

        // The avatar handles its own click, so a tap on it calls onPortraitClick and not
        // onItemClick.
        holder.ivHomeManagerMemberIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPortraitClick(member);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMembers.size();
    }

    /**
     * list must not be null, since addAll would throw. The old entries are cleared first, so
     * calling this twice with the same list does not duplicate rows.
     */
    public void setData(List<MemberBean> list) {

        mMembers.clear();
        mMembers.addAll(list);
        notifyDataSetChanged();
    }

    public static class HomeManagerMemberViewHolder extends RecyclerView.ViewHolder {

        /**
         * This is the whole row view, and it receives the row click in onBindViewHolder.
         */
        View container;

        @BindView(R.id.ivHomeManagerMemberIcon)
        ImageView ivHomeManagerMemberIcon;

        @BindView(R.id.tvShareUserName)
        TextView tvHomeManagerMemberName;

        public HomeManagerMemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            container = itemView;
        }
    }

    public void setListener(HomeManagerMemberListener listener) {
        mListener = listener;
    }

    public interface HomeManagerMemberListener {
        void onItemClick(MemberBean member);

        void onPortraitClick(MemberBean member);
    }


}
