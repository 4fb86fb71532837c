/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which no registry serves. The app
 * only binds a view of this type; no member of its own is called.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A banner container; T is the type of the pages' data. */
public class ConvenientBanner<T> extends RelativeLayout {

    public ConvenientBanner(Context context) {
        super(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
