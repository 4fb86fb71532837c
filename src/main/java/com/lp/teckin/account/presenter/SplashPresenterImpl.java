/*
 * Runs the splash-screen session check: it fetches the server time, stores the offset between
 * server and device clocks, and uses it to decide whether the stored login expires more than a day
 * from now. If it does, the view is told to continue; otherwise checkToken sends the stored uid
 * and refresh token to the model and saves the new tokens. Both requests run on the io scheduler
 * and report back on the main thread. While a token refresh is in flight, the GlobalPrefs no-token
 * flag stays raised.
 */
package com.lp.teckin.account.presenter;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.UserRefreshTokenResult;
import com.lp.network.base.bean.entity.aws.GlobalTimeResult;
import com.lp.network.base.utils.PrefsUtil;
import com.lp.teckin.account.model.ISplashModel;
import com.lp.teckin.account.model.SplashModelImpl;
import com.lp.teckin.account.view.ISplashView;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.dorbevo.common.utils.log.DorbevoLog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SplashPresenterImpl implements ISplashPresenter{

    private ISplashView mSplashView;
    private ISplashModel mSplashModel;

    public SplashPresenterImpl(ISplashView view){
        this.mSplashView = view;
        // The model is built here rather than passed in, so every presenter instance talks to its
        // own SplashModelImpl.
        this.mSplashModel = new SplashModelImpl();
    }

    @Override
    public void signIn(String account, String psd, String countryCode, String timeZone) {

    }

    @Override
    public void checkToken(String uid, String token) {
        GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
        // Raised before the request and lowered in both onNext and onError, so the flag marks
        // exactly the window in which a refresh is outstanding.
        globalPrefs.setmNoTokenAndUid(true);
        mSplashModel.userRefreshToken(uid, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<UserRefreshTokenResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<UserRefreshTokenResult> result) {
                // Cleared before the code check, so a refused refresh also ends the outstanding
                // window.
                globalPrefs.setmNoTokenAndUid(false);
                if (null != result && result.getCode() == StateCode.SUCCESS.code && null != result.getData()){
                    // New tokens are stored before the view is notified, so a view reading
                    // GlobalPrefs in its callback already sees them.
                    globalPrefs.refreshToken(result.getData().getApi_token(), result.getData().getRefresh_token(), result.getData().getExpire_time());
                    if (null != mSplashView) {
                        mSplashView.notifyCheckTokenSuccess(result.getData() != null ? result.getData().getExpire_time() : 0);
                    }
                }else if (null != result && null != mSplashView){
                    mSplashView.notifyCheckTokenFailed(String.valueOf(result.getCode()));
                }
            }

            @Override
            public void onError(Throwable e) {
                globalPrefs.setmNoTokenAndUid(false);
                if (null != mSplashView){
                    // Transport failures reach the view as the string "100", through the same
                    // callback that carries server error codes.
                    mSplashView.notifyCheckTokenFailed("100");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getGlobalTime() {
        mSplashModel.getGlobalTime().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<GlobalTimeResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<GlobalTimeResult> result) {
                if (null != result && result.getCode() == StateCode.SUCCESS.code && null != result.getData()) {
                    int systemTime = (int) (System.currentTimeMillis()/1000);
                    // Both values are in seconds; for example, a server time of 1000 and a device
                    // time of 990 store a gap of 10, meaning the device clock runs 10 s behind.
                    int gapTime = result.getData().getTime() - systemTime;
                    PrefsUtil.putInt(TeckinApplication.mCtx, "global.prefs.name", "KEY_GLOBAL_GAP_TIME", gapTime);
                }

                GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
                // The gap is scaled to milliseconds and added to the device clock, and the
                // remaining lifetime is converted to seconds and must exceed 86400 (one day); with
                // a gap of 10, the stored expiry must lie more than 86,410,000 ms past the current
                // device millis.
                boolean isLoginValid = (globalPrefs.getExpireTime() - (System.currentTimeMillis() + PrefsUtil.getInt(TeckinApplication.mCtx, "global.prefs.name", "KEY_GLOBAL_GAP_TIME", 0) * 1000L))/1000 >86400L;
                DorbevoLog.d("-->> debug getBrainTime onNext isLoginValid "+isLoginValid);
                if (null != mSplashView && isLoginValid) {
                    mSplashView.notifyGetGlobalTime();
                }else {
                    // This branch is also taken when the view is null, so a refresh can start even
                    // with no view attached.
                    checkToken(globalPrefs.getUid(), globalPrefs.getRefreshToken());
                }
            }

            @Override
            public void onError(Throwable e) {
                GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
                //本地时间来判定
                boolean isLoginValid = (globalPrefs.getExpireTime() - (System.currentTimeMillis() + PrefsUtil.getInt(TeckinApplication.mCtx, "global.prefs.name", "KEY_GLOBAL_GAP_TIME", 0) * 1000L))/1000 >86400L;
                DorbevoLog.d("-->> debug getBrainTime onError "+e.getMessage()+" isLoginValid "+isLoginValid+" getExpireTime "+globalPrefs.getExpireTime()+" gapTIme "+ PrefsUtil.getInt(TeckinApplication.mCtx, "global.prefs.name", "KEY_GLOBAL_GAP_TIME", 0)+" systemTime="+System.currentTimeMillis());
                if (null != mSplashView && isLoginValid) {
                    mSplashView.notifyGetGlobalTime();
                }else {
                    checkToken(globalPrefs.getUid(), globalPrefs.getRefreshToken());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
