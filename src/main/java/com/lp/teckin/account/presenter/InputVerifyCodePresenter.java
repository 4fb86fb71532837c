/*
 * Drives the verification-code screen: it sends and checks registration and forgotten-password
 * codes through VerifyCodeModel, and runs the resend countdown on an Android Handler. Network
 * calls run on the io scheduler and report to the view on the main thread as "SUCCESS", a server
 * code, or "100". The countdown lives in the time field: resetHandler or countDownResend set it
 * and post the first tick, and MyHandler then posts one tick per second, reporting each value
 * until it reaches zero. At zero it reports RESEND_CODE and posts no further ticks.
 */
package com.lp.teckin.account.presenter;

import android.os.Handler;
import android.os.Message;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.teckin.account.model.IVerifyCodeModel;
import com.lp.teckin.account.model.VerifyCodeModel;
import com.lp.teckin.account.view.IInputVerifyCodeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class InputVerifyCodePresenter implements IInputVerifyCodePresenter {

    private IInputVerifyCodeView inputVerifyCodeView;
    private IVerifyCodeModel verifyCodeModel;
    private MyHandler myHandler;

    /**
     * Seconds left in the countdown; set here and decremented by MyHandler after each reported
     * tick.
     */
    private int time = 180;
    /**
     * The message `what` that counts as a tick; other values are ignored while time is zero or
     * more.
     */
    private static final int UPDATE_TIME = 1;
    /**
     * Reported to the view in place of a count when the countdown wraps; counts are always zero or
     * more, so -1 cannot be confused with one.
     */
    public static int RESEND_CODE = -1;

    public InputVerifyCodePresenter(IInputVerifyCodeView inputVerifyCodeView) {
        this.inputVerifyCodeView = inputVerifyCodeView;
        verifyCodeModel = new VerifyCodeModel();
        // Built with Handler's no-argument constructor, so ticks run on the Looper of the thread
        // that creates the presenter.
        myHandler = new MyHandler(this);
    }

    @Override
    public MyHandler getHandler() {
        return myHandler;
    }

    @Override
    public void resetHandler(int time) {
        // The first report shows this value itself, for example resetHandler(60) shows 60 after
        // 101 ms and 59 one second later. Each call posts a new message, so calling it while a
        // countdown runs adds a second chain of ticks.
        this.time = time;
        myHandler.sendEmptyMessageDelayed(UPDATE_TIME, 101);
    }

    @Override
    public void countDownResend() {
        // Same as resetHandler(180).
        this.time = 180;
        myHandler.sendEmptyMessageDelayed(UPDATE_TIME, 101);
    }

    @Override
    public void countDownStop() {
        // Nothing is posted here; a pending tick then reports 0 and wraps to RESEND_CODE, and if
        // no tick is pending nothing happens.
        this.time = 0;
    }

    @Override
    public void checkRegisterVerifyCode(String emailOrPhone, String verifyCode) {
        verifyCodeModel.checkRegisterVerifyCode(emailOrPhone, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse o) {

                        if (o != null && o.getCode() == StateCode.SUCCESS.code) {
                            if (inputVerifyCodeView != null) {
                                inputVerifyCodeView.notifyCheckVerifyCodeResult("SUCCESS");
                            }
                        } else if (inputVerifyCodeView != null) {
                            // The conditional yields either an Integer code or the String "100",
                            // and String.valueOf turns either into the state text.
                            String state = String.valueOf(o != null ? o.getCode() : "100");
                            inputVerifyCodeView.notifyCheckVerifyCodeResult(state);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (inputVerifyCodeView != null) {
                            inputVerifyCodeView.notifyCheckVerifyCodeResult("100");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void checkForgetVerifyCode(String emailOrPhone, String verifyCode) {
        verifyCodeModel.checkForgetVerifyCode(emailOrPhone, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse o) {

                        // Unlike the register check, a SUCCESS reply with a null view falls into
                        // the else branch, whose own null check then does nothing.
                        if (o != null && o.getCode() == StateCode.SUCCESS.code && inputVerifyCodeView!= null) {
                            inputVerifyCodeView.notifyCheckVerifyCodeResult("SUCCESS");
                        } else if (inputVerifyCodeView != null) {
                            String state = String.valueOf(o != null ? o.getCode() : "100");
                            inputVerifyCodeView.notifyCheckVerifyCodeResult(state);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (inputVerifyCodeView != null) {
                            inputVerifyCodeView.notifyCheckVerifyCodeResult("100");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void sendRegisterVerifyCode(String account, String countryCode) {
        verifyCodeModel.sendRegisterVerifyCode(account, countryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse o) {

                        if (o != null && o.getCode() == StateCode.SUCCESS.code && inputVerifyCodeView != null) {
                            inputVerifyCodeView.notifySendVerifyCodeResult("SUCCESS");
                        } else if (inputVerifyCodeView != null) {
                            // Reports the server code as text, for example 2001 becomes "2001".
                            String state = String.valueOf(o.getCode());
                            inputVerifyCodeView.notifySendVerifyCodeResult(state);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (inputVerifyCodeView != null) {
                            inputVerifyCodeView.notifySendVerifyCodeResult("100");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void sendForgetVerifyCode(String account, String countryCode) {
        verifyCodeModel.sendForgetVerifyCode(account, countryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse o) {

                        if (o != null && o.getCode() == StateCode.SUCCESS.code && inputVerifyCodeView != null) {
                            inputVerifyCodeView.notifySendVerifyCodeResult("SUCCESS");
                        } else if (inputVerifyCodeView != null) {
                            // Any non-success reply is reported as "100" here, not as the server
                            // code the register variant sends.
                            String state = "100";
                            inputVerifyCodeView.notifySendVerifyCodeResult(state);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (inputVerifyCodeView != null) {
                            inputVerifyCodeView.notifySendVerifyCodeResult("100");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Static, holding the presenter only through a WeakReference, so queued delayed ticks do not
     * keep the presenter or its view reachable; once the presenter is collected, ticks are
     * ignored.
     */
    public static class MyHandler extends Handler {
        public WeakReference<InputVerifyCodePresenter> weakReference;

        public MyHandler(InputVerifyCodePresenter inputVerifyCodePresenter){
            weakReference = new WeakReference<>(inputVerifyCodePresenter);
        }
        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() == null) return;
            // Trace from time 2: report 2, post, time becomes 1; report 1, time becomes 0; report
            // 0, reObtainCode sets 180 and reports RESEND_CODE, and the decrement leaves 179 with
            // nothing posted.
            if (weakReference.get().time >= 0) {
                if (msg.what == UPDATE_TIME) {
                    weakReference.get().inputVerifyCodeView.notifyResendVerifyCodeState(weakReference.get().time);
                    if (weakReference.get().time == 0) {
                        reObtainCode();
                    } else {
                        // Only posted while time is above zero, so the chain of ticks ends once 0
                        // has been reported.
                        sendEmptyMessageDelayed(UPDATE_TIME, 1000);
                    }
                    weakReference.get().time--;
                }
            } else {
                // A negative time, for example from resetHandler(-5), skips the count and wraps at
                // once, whatever the message's `what` is.
                reObtainCode();
            }
            super.handleMessage(msg);
        }

        /**
         * Sets time back to 180 and reports RESEND_CODE; it posts nothing, so a new countdown
         * starts only through resetHandler or countDownResend.
         */
        private void reObtainCode() {
            weakReference.get().time = 180;
            weakReference.get().inputVerifyCodeView.notifyResendVerifyCodeState(RESEND_CODE);
        }
    }

}
