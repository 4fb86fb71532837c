/*
 * Lists homes in a RecyclerView, followed by one trailing row for adding a home. getItemViewType
 * marks the position just past the last home as the add row, and onCreateViewHolder inflates a
 * different layout for each type. onBindViewHolder wires a click that reports either the row's
 * home or null to the listener. setData swaps the list and redraws.
 */
package com.lp.teckin.device.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

public class ManageHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; any type other than TYPE_NORMAL builds an add row.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_ADD = 2;

    public interface ManageHomeListener {
        /**
         * Called with null when the add row is tapped, so implementations must check for null to
         * tell adding a home apart from choosing one.
         */
        void onItemClick(final HomeBean home);
    }

    private List<HomeBean> mHomes = new ArrayList<>();
    private ManageHomeListener mListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_NORMAL) {
            View item = LayoutInflater.from(TeckinApplication.mCtx).inflate(R.layout.item_manage_home, parent, false);
            return new ManageHomeViewHolder(item);
        } else {
            View item = LayoutInflater.from(TeckinApplication.mCtx).inflate(R.layout.item_home_add, parent, false);
            return new AddViewHolder(item);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's class rather than the view type; the two agree because
        // onCreateViewHolder picks the class from the type.
        if(holder instanceof ManageHomeViewHolder) {
            ManageHomeViewHolder holderNormal = (ManageHomeViewHolder) holder;
            final HomeBean home = mHomes.get(position);
            holderNormal.tvManageHomeName.setText(home.getName());
            holderNormal.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null) mListener.onItemClick(home);
                }
            });
        } else {
            AddViewHolder holderAdd = (AddViewHolder) holder;
            holderAdd.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null) mListener.onItemClick(null);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the add row. With 3 homes there are 4 items: positions 0 to 2 are
        // homes and position 3 is the add row. With no homes, only the add row is shown.
        return mHomes.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The add row is always last because its position equals the home count.
        return position == mHomes.size() ? TYPE_ADD : TYPE_NORMAL;
    }

    /**
     * Replaces the contents of the owned list; the add row stays after the new homes.
     */
    public void setData(List<HomeBean> homes) {
        mHomes.clear();
        mHomes.addAll(homes);
        notifyDataSetChanged();
    }

    public void setListener(ManageHomeListener listener) {
        mListener = listener;
    }

    public static class ManageHomeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvManageHomeName)
        TextView tvManageHomeName;

        View container;

        public ManageHomeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            container = itemView;
        }
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvContent)
        TextView tvContent;

        View container;

        public AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            container = itemView;
        }
    }

}
