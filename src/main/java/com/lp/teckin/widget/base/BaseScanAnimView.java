/*
 * Abstract FrameLayout base for scan animations: each subclass supplies a layout resource and the
 * loop, success, failure, stop and close behaviour, and a listener is kept in the public mListener
 * field.
 */
package com.lp.teckin.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.lp.teckin.widget.listener.BaseScanAnimListener;

public abstract class BaseScanAnimView extends FrameLayout {

    public BaseScanAnimListener mListener;

    public BaseScanAnimView(Context context) {
        super(context);
    }

    public BaseScanAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before any ButterKnife-bound field is used: it inflates without attaching so the
     * bound fields of this subclass are filled from that view, then adds the view as a child.
     */
    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false);
        ButterKnife.bind(this, view);
        addView(view);
    }

    public abstract void startScanLoop();
    public abstract void startScanSuccess();
    public abstract void startScanFailed();
    public abstract void stopScan(boolean success);
    public abstract void stopScanLoop();
    public abstract void closeScan();


    public abstract int getLayoutId();

    public void setListener(BaseScanAnimListener listener) {
        mListener = listener;
    }
}
