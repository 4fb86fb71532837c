/*
 * Stand-in for CropIwa (com.steelkiwi.cropiwa), which no registry serves. The app only binds a
 * view of this type; no member of its own is called.
 */
package com.steelkiwi.cropiwa;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An area-selection view. */
public class SelectAreaIwaView extends FrameLayout {

    public SelectAreaIwaView(Context context) {
        super(context);
    }

    public SelectAreaIwaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
