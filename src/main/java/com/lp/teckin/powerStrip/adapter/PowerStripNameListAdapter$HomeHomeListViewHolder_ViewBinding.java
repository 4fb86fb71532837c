/*
 * Binds the row's tvHomeName TextView to this holder's tvName field when ButterKnife.bind runs in
 * the holder's constructor. unbind sets that field to null once, and a second call throws because
 * the target is gone.
 */
package com.lp.teckin.powerStrip.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class PowerStripNameListAdapter$HomeHomeListViewHolder_ViewBinding implements Unbinder {
    private PowerStripNameListAdapter.HomeHomeListViewHolder target;

    public PowerStripNameListAdapter$HomeHomeListViewHolder_ViewBinding(PowerStripNameListAdapter.HomeHomeListViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvHomeName, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        // If the target is already null, unbind has already run.
        PowerStripNameListAdapter.HomeHomeListViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvName = null;
    }
}
