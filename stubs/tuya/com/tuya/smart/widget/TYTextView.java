/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The biz components' text view. */
public class TYTextView extends AppCompatTextView {
    public TYTextView(Context context) {
        super(context);
    }

    public TYTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
