/*
 * Asks the server for its clock through BrainService, works out how far it differs from the device
 * clock, saves that gap in shared preferences, and reports the outcome to the listener. The
 * network call and the flatMap run on the io scheduler. The result reaches the listener on the
 * Android main thread: 1 when the gap was stored, 0 otherwise, including on error.
 */
package com.lp.teckin.receiver.presenter;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.aws.GlobalTimeResult;
import com.lp.network.base.utils.PrefsUtil;
import com.lp.network.brain.BrainService;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.receiver.listener.IUpdateShareDataListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class UpdateShareDataPresenter implements IUpdateShareDataPresenter {
    /**
     * May be null. Each use checks it, and a null listener also stops the gap from being stored.
     */
    public IUpdateShareDataListener mListener;

    public UpdateShareDataPresenter(IUpdateShareDataListener listener) {
        this.mListener = listener;
    }

    @Override
    public void updateGapTime() {
        BrainService.getService().getGlobalTime()
                .flatMap(new Function<BaseResponse<GlobalTimeResult>, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(BaseResponse<GlobalTimeResult> globalTimeResultBaseResponse) throws Exception {
                        // Device time, truncated to whole seconds and narrowed to int before the
                        // subtraction below.
                        int currTime = (int) (System.currentTimeMillis() / 1000);
                        if (globalTimeResultBaseResponse != null) {
                            if (globalTimeResultBaseResponse.getCode() == StateCode.SUCCESS.code && globalTimeResultBaseResponse.getData() != null && mListener != null) {
                                // Positive when the server clock is ahead: a server time of 1000
                                // and a device time of 990 store a gap of 10.
                                int global_time_gap = globalTimeResultBaseResponse.getData().getTime() - currTime;
                                PrefsUtil.putInt(TeckinApplication.mCtx, "global.prefs.name", "KEY_GLOBAL_GAP_TIME", global_time_gap);
                                return Observable.just(1);
                            }
                        }
                        // A null response, a failing code, missing data or no listener all end
                        // here with 0, leaving the stored gap unchanged.
                        return Observable.just(0);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer value) {
                        if (mListener != null) {
                            mListener.onUpdateGapTimeState(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request reports the same 0 as an unsuccessful response, so the
                        // listener cannot tell the two apart.
                        if (mListener != null) {
                            mListener.onUpdateGapTimeState(0);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
