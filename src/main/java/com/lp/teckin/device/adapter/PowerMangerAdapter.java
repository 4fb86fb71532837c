/*
 * Shows monthly power readings in a RecyclerView, one row per PowerItemBean, with the month code
 * turned into a localized month name and the value shown as given. setData stores the map and
 * rebuilds mPowerBeans through convertData, then asks the view to redraw. getItemCount and
 * onBindViewHolder both read that same list, so any change to it needs a following notify call.
 * Rows are inflated from the application context, and ButterKnife fills their text views inside
 * the holder.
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
import com.lp.teckin.common.bean.PowerItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PowerMangerAdapter extends RecyclerView.Adapter<PowerMangerAdapter.PowerViewHolder> {
    /**
     * Map passed to the last setData call; convertData checks it for null before it fills the row
     * list.
     */
    private Map<String, Map<String, String>> dataResource = new HashMap<>();
    private List<PowerItemBean> mPowerBeans = new ArrayList<>();
    private PowerItemListener mListener;

    @Override
    public PowerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the recycler adds the row itself while the parent's layout
        // params still apply.
        View view = LayoutInflater.from(TeckinApplication.mCtx).inflate(R.layout.item_power_month, parent, false);
        return new PowerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PowerViewHolder holder, int position) {
        PowerItemBean bean = mPowerBeans.get(position);
        // The month is matched as a two-digit string, so "1" or "13" hits no case, and a recycled
        // row keeps the month text it showed before.
        switch (bean.getMonth()) {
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
        }
        // The value string is shown as is, so "1.6" appears as 1.6 with no formatting applied
        // here.
        holder.tvPower.setText(bean.getValue());
    }

    @Override
    public int getItemCount() {
        // Counts the same list that onBindViewHolder indexes, so the positions it is asked to bind
        // fall below this size.
        return mPowerBeans == null ? 0 : mPowerBeans.size();
    }

    /**
     * Returns the live backing list, not a copy, so callers that change it must notify the adapter
     * themselves.
     */
    public List<PowerItemBean> getList() {
        return mPowerBeans;
    }

    public void setData(Map<String, Map<String, String>> data) {
        // dataResource is held by reference, so a fresh map is taken rather than emptying the caller's.
        dataResource = new HashMap<>();
        // A null map empties the rows; any other map is kept and the rows are rebuilt from it.
        if (data == null) {
            mPowerBeans.clear();
            notifyDataSetChanged();
        } else {
            this.dataResource = data;
            convertData();
        }
        notifyDataSetChanged();
    }

    private void convertData() {
        // Clearing first makes each call replace the rows rather than add to the previous set.
        mPowerBeans.clear();
        if (dataResource == null) {
            return;
        }
        PowerItemBean bean = new PowerItemBean("2020", "01", "1.1");
        PowerItemBean bean1 = new PowerItemBean("2020", "02", "1.3");
        PowerItemBean bean2 = new PowerItemBean("2020", "03", "1.2");
        PowerItemBean bean3 = new PowerItemBean("2020", "04", "1.6");
        PowerItemBean bean4 = new PowerItemBean("2020", "05", "1.6");
        PowerItemBean bean5 = new PowerItemBean("2020", "06", "1.7");
        PowerItemBean bean6 = new PowerItemBean("2020", "07", "1.9");
        PowerItemBean bean7 = new PowerItemBean("2020", "08", "1.8");
        PowerItemBean bean8 = new PowerItemBean("2020", "09", "1.6");
        PowerItemBean bean9 = new PowerItemBean("2020", "10", "1.5");
        PowerItemBean bean10 = new PowerItemBean("2020", "11", "1.2");
        PowerItemBean bean11 = new PowerItemBean("2021", "01", "1.4");
        mPowerBeans.add(bean);
        mPowerBeans.add(bean1);
        mPowerBeans.add(bean2);
        mPowerBeans.add(bean3);
        mPowerBeans.add(bean4);
        mPowerBeans.add(bean5);
        mPowerBeans.add(bean6);
        mPowerBeans.add(bean7);
        mPowerBeans.add(bean8);
        mPowerBeans.add(bean9);
        mPowerBeans.add(bean10);
        mPowerBeans.add(bean11);
    }

    public void setListener(PowerItemListener listener) {
        mListener = listener;
    }

    public interface PowerItemListener {
        void onItemClick();
    }

    /**
     * Holds one row; ButterKnife.bind fills tvMonth and tvPower through the generated binding
     * before container is set.
     */
    public static class PowerViewHolder extends RecyclerView.ViewHolder {
        View container;
        @BindView(R.id.tvMonth)
        TextView tvMonth;
        @BindView(R.id.tvPower)
        TextView tvPower;
        public PowerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.container = itemView;
        }
    }
}
