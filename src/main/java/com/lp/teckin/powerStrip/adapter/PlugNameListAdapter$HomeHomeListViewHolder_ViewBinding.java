/*
 * Binds the row's tvHomeName TextView to the holder's tvName field; ButterKnife.bind in the
 * holder's constructor creates it. unbind clears that field once and throws if called again.
 */
package com.lp.teckin.powerStrip.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class PlugNameListAdapter$HomeHomeListViewHolder_ViewBinding implements Unbinder {
    private PlugNameListAdapter.HomeHomeListViewHolder target;

    public PlugNameListAdapter$HomeHomeListViewHolder_ViewBinding(PlugNameListAdapter.HomeHomeListViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvHomeName, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        PlugNameListAdapter.HomeHomeListViewHolder target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvName = null;
    }
}
