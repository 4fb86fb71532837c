/*
 * Plays a scan animation in one GIF view: a looping scan clip, followed by either a one-shot
 * success clip or a one-shot failure clip. Construction configures each of the three GifDrawable
 * fields: it is stopped, set to half speed and given a completion listener, and the loop clip is
 * shown in givScamFrame. stopScan halts the loop and swaps in the outcome clip, whose completion
 * is then reported to the listener. closeScan stops and recycles all three drawables.
 */
package com.lp.teckin.widget;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;

import com.lp.teckin.R;
import com.lp.teckin.widget.base.BaseScanAnimView;
import com.lp.teckin.widget.listener.BaseScanAnimListener;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ScanAnimView extends BaseScanAnimView {

    /**
     * Optional receiver of scan events; every callback checks it for null, so events fired before
     * setListener are dropped.
     */
    private BaseScanAnimListener mListener;

    private GifDrawable mScanLoop;
    private GifDrawable mScanFailed;
    private GifDrawable mScanSuccess;
    /**
     * Set only by the two-argument constructor; with the other constructors it stays null and
     * matches neither type string.
     */
    private String mAddType;


    @BindView(R.id.givScanFrame)
    GifImageView givScamFrame;

    public ScanAnimView(Context context) {
        super(context);
        init();
    }
    public ScanAnimView(Context context,String mAddType) {
        super(context);
        this.mAddType=mAddType;
        init();
    }
    public ScanAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void init() {
        super.init();
        setupScanCameraView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_scam_anim;
    }

    public void setupScanCameraView() {
        // Any exception is printed and swallowed, so construction still finishes, but the setup
        // steps after the throwing one are skipped.
        try {
            setupScanLoop();
            setupScanFailed();
            setupScanSuccess();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setupScanLoop() throws Exception{
        if ("add_powerstrip".equals(mAddType)){
        }else if("add_lamp".equals(mAddType)){
        }
        // Stopped so the loop waits for startScanLoop instead of playing as soon as it is shown.
        mScanLoop.stop();
        // The loop clip is the one visible until stopScan swaps in an outcome clip.
        givScamFrame.setImageDrawable(mScanLoop);
        mScanLoop.setSpeed(0.5F);
        mScanLoop.addAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationCompleted(int loopNumber) {
            }
        });
    }

    public void setupScanFailed() throws Exception {
        if ("add_powerstrip".equals(mAddType)){
        }else if("add_lamp".equals(mAddType)){
        }
        mScanFailed.stop();
        // A single pass means onAnimationCompleted fires once, turning the end of the clip into
        // one onScanFailed event.
        mScanFailed.setLoopCount(1);
        mScanFailed.setSpeed(0.5F);
        mScanFailed.addAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationCompleted(int loopNumber) {
                if (mListener!=null){
                    mListener.onScanFailed();
                }
            }
        });
    }

    public void setupScanSuccess() throws Exception {
        if ("add_powerstrip".equals(mAddType)){
        }else if("add_lamp".equals(mAddType)){
        }
        mScanSuccess.stop();
        // Like the failure clip, it plays once so the completion maps to one onScanSuccess.
        mScanSuccess.setLoopCount(1);
        mScanSuccess.setSpeed(0.5F);
        mScanSuccess.addAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationCompleted(int loopNumber) {
                if (mListener!=null){
                    mListener.onScanSuccess();
                }
            }
        });
    }

    @Override
    public void startScanLoop() {
        if (mScanLoop!=null) {
            mScanLoop.start();
        }
    }

    @Override
    public void stopScanLoop() {
        if (mScanLoop!=null) {
            mScanLoop.stop();
        }
    }

    @Override
    public void startScanSuccess() {
        if (mScanSuccess!=null) {
            // The frame still shows the loop clip, so it is replaced before starting.
            givScamFrame.setImageDrawable(mScanSuccess);
            mScanSuccess.start();
            if (mListener != null) {
                mListener.onStartScanSuccess();
            }
        }
    }

    @Override
    public void startScanFailed() {
        if (mScanFailed!=null) {
            givScamFrame.setImageDrawable(mScanFailed);
            mScanFailed.start();
            if (mListener != null) {
                mListener.onStartScanFailed();
            }
        }
    }

    @Override
    public void stopScan(boolean isSuccess) {
        // The loop is stopped first so only the outcome clip runs; for example, stopScan(true)
        // shows the success clip, calls onStartScanSuccess at once, and calls onScanSuccess when
        // the clip ends.
        stopScanLoop();
        if (isSuccess){
            startScanSuccess();
        }else{
            startScanFailed();
        }
    }

    @Override
    public void closeScan() {
        // Each drawable is null-checked, so this runs even if setup never created it.
        if (mScanLoop!=null) {
            mScanLoop.stop();
            mScanLoop.recycle();
        }
        if (mScanSuccess!=null) {
            mScanSuccess.stop();
            mScanSuccess.recycle();
        }
        if (mScanFailed!=null) {
            mScanFailed.stop();
            mScanFailed.recycle();
        }
    }

    @Override
    public void setListener(BaseScanAnimListener listener) {
        this.mListener=listener;
    }
}
