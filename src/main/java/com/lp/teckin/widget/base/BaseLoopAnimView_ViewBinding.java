/*
 * Binds givScamFrame from the source view by id and clears it on unbind, ending the link to the
 * target.
 */
package com.lp.teckin.widget.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;

import pl.droidsonroids.gif.GifImageView;

public class BaseLoopAnimView_ViewBinding implements Unbinder {
    private BaseLoopAnimView target;

    public BaseLoopAnimView_ViewBinding(BaseLoopAnimView target) {
        this(target, target);
    }

    /**
     * When BaseAnimView binds, source is the inflated child view; the lookup throws if that view
     * lacks givScanFrame or if that view is not a GifImageView.
     */
    public BaseLoopAnimView_ViewBinding(BaseLoopAnimView target, View source) {
        this.target = target;
        target.givScamFrame = Utils.findRequiredViewAsType(
                source,
                R.id.givScanFrame,
                "field 'givScamFrame'",
                GifImageView.class
        );
    }

    @Override
    public void unbind() {
        BaseLoopAnimView target = this.target;
        // A second unbind throws, since target was nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.givScamFrame = null;
    }
}
