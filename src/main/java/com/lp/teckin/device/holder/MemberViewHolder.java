/*
 * RecyclerView row holder exposing a month label and a power label from the item layout.
 */
package com.lp.teckin.device.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lp.teckin.R;

public class MemberViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.tvMonth)
    public TextView tvMonth;
    @BindView(R.id.tvPower)
    public TextView tvPower;

    public MemberViewHolder(View itemView) {
        super(itemView);
        // Fills both fields through MemberViewHolder_ViewBinding, and the returned unbinder is
        // dropped.
        ButterKnife.bind(this,itemView);
    }
}
