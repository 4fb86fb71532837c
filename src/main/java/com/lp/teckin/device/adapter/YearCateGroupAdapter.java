/*
 * Feeds a grouped list of power figures by year: each CateGroupData becomes a year header row
 * followed by one row per MonthData entry in it. The overrides supply the header and child view
 * holders, each group's child count and the binding that GroupRecyclerAdapter asks for. Header
 * rows show the group's title, and child rows show a localized month name and the month's value.
 * Month names are read from string resources through the application-wide TeckinApplication.mCtx,
 * not the constructor's context.
 */
package com.lp.teckin.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.CateGroupData;
import com.lp.teckin.common.bean.MonthData;
import com.lp.teckin.device.holder.MemberViewHolder;
import com.lp.teckin.device.holder.TitleViewHolder;
import com.lp.teckin.widget.adapter.GroupRecyclerAdapter;

import java.util.List;

/**
 * Type arguments order group item, header holder, then child holder.
 */
public class YearCateGroupAdapter extends GroupRecyclerAdapter<CateGroupData, TitleViewHolder, MemberViewHolder> {
    /**
     * Built once from the constructor's context and reused for every inflated row.
     */
    final LayoutInflater layoutInflater;
    Context context;

    /**
     * Each group must return a non-null month list, since getChildCount calls size on it.
     */
    public YearCateGroupAdapter(Context context, List<CateGroupData> groups) {
        super(groups);
        this.context= context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected TitleViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to parent.
        View view = layoutInflater.inflate(R.layout.item_power_year, parent, false);
       return new TitleViewHolder(view);
    }

    @Override
    protected MemberViewHolder onCreateChildViewHolder(ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.item_power_month, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    protected int getChildCount(CateGroupData group) {
        // A year holding three MonthData entries yields one header and three child rows.
        return group.getMonthDataList().size();
    }

    @Override
    protected void onBindGroupViewHolder(TitleViewHolder holder, int groupPosition) {
        CateGroupData group = getGroup(groupPosition);
        holder.tvYear.setText(group.getCateItem().getTitle());
    }

    @Override
    protected void onBindChildViewHolder(MemberViewHolder holder, int groupPosition, int childPosition) {
        CateGroupData group = getGroup(groupPosition);
        List<MonthData> monthDataList=group.getMonthDataList();
        MonthData data=monthDataList.get(childPosition);
        String month = data.getMonth();
        // Month is a two-digit string, "01" to "12"
        switch (month) {
            case "01":
                holder.tvMonth.setText(TeckinApplication.mCtx.getResources().getString(R.string.january));
                break;
            case "02":
                holder.tvMonth.setText(TeckinApplication.mCtx.getResources().getString(R.string.february));
                break;
            case "03":
                holder.tvMonth.setText(TeckinApplication.mCtx.getResources().getString(R.string.march));
                break;
            case "04":
                holder.tvMonth.setText(TeckinApplication.mCtx.getResources().getString(R.string.april));
                break;
            case "05":
                holder.tvMonth.setText(TeckinApplication.mCtx.getResources().getString(R.string.may));
                break;
            case "06":
                holder.tvMonth.setText(TeckinApplication.mCtx.getResources().getString(R.string.june));
                break;
            case "07":
                holder.tvMonth.setText(TeckinApplication.mCtx.getResources().getString(R.string.july));
                break;
            case "08":
                holder.tvMonth.setText(TeckinApplication.mCtx.getResources().getString(R.string.august));
                break;
            case "09":
                holder.tvMonth.setText(TeckinApplication.mCtx.getResources().getString(R.string.september));
                break;
            case "10":
                holder.tvMonth.setText(TeckinApplication.mCtx.getResources().getString(R.string.october));
                break;
            case "11":
                holder.tvMonth.setText(TeckinApplication.mCtx.getResources().getString(R.string.november));
                break;
            case "12":
                holder.tvMonth.setText(TeckinApplication.mCtx.getResources().getString(R.string.december));
                break;
            // A month string outside the twelve cases leaves tvMonth unchanged, so a reused holder
            // keeps whatever text it showed before.
            default:
                break;
        }
        // Set after the switch, so the value is bound even when the month is not recognized.
        holder.tvPower.setText(data.getValue());
    }

    public void setData() {
    }
}
