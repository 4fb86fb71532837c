/*
 * ButterKnife binding for AdvertiseView: the constructor looks up the three views by id in source
 * and assigns them to the target's fields, and unbind clears them again.
 */
package com.lp.teckin.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.braderix.yradmob.widget.YRNormalNativeAdView;

public class AdvertiseView_ViewBinding implements Unbinder {

    private AdvertiseView target;

    public AdvertiseView_ViewBinding(AdvertiseView target) {
        this(target, target);
    }

    public AdvertiseView_ViewBinding(AdvertiseView target, View source) {
        this.target = target;

        // Each lookup throws if its id is not found in source, so a layout without any one of
        // these ids cannot be bound.
        target.homeAdFrame = Utils.findRequiredView(source, R.id.home_ad_frame, "field 'homeAdFrame'");
        target.homeAdContent = Utils.findRequiredViewAsType(source, R.id.home_ad_content, "field 'homeAdContent'", YRNormalNativeAdView.class);
        target.homeAdCloseBtn = Utils.findRequiredView(source, R.id.home_ad_close_btn, "field 'homeAdCloseBtn'");
    }

    @Override
    public void unbind() {
        AdvertiseView target = this.target;
        // unbind works once; a second call throws because target has already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeAdFrame = null;
        target.homeAdContent = null;
        target.homeAdCloseBtn = null;
    }
}
