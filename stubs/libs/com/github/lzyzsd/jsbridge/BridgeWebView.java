/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry serves. The app only binds
 * a view of this type; no member of its own is called.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A WebView. */
public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
