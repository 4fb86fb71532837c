/*
 * RecyclerView holder for a year header row; ButterKnife.bind fills tvYear from the item view when
 * the holder is built.
 */
package com.lp.teckin.device.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lp.teckin.R;

public class TitleViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.tvYear)
    public TextView tvYear;

    public TitleViewHolder(View itemView){
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
