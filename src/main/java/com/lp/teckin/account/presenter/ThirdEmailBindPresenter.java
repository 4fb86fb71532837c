/*
 * Presenter that links a third-party sign-in to an email account. Requests go through a
 * SignInModelImpl on the IO scheduler, and their results come back on the Android main thread to
 * the IThirdEmailBindView given at construction. The email lookup stores the returned server
 * addresses in the "global.prefs.name" preferences before it tells the view, so later requests can
 * read them. Results reach the view as strings: "SUCCESS", the server's numeric code as text, or
 * "100" when the request itself fails.
 */
package com.lp.teckin.account.presenter;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.LoginResult;
import com.lp.network.base.bean.entity.aws.BaseUrlResult;
import com.lp.network.base.utils.PrefsUtil;
import com.lp.teckin.account.model.ISignInModel;
import com.lp.teckin.account.model.SignInModelImpl;
import com.lp.teckin.account.view.IThirdEmailBindView;
import com.lp.teckin.base.TeckinApplication;
import com.dorbevo.common.utils.log.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ThirdEmailBindPresenter implements IThirdEmailBindPresenter {
    public static final String TAG = ThirdEmailBindPresenter.class.getSimpleName();
    /**
     * The view that receives every result; each callback checks it for null before using it.
     */
    private IThirdEmailBindView mView;
    /**
     * Created in the constructor; every request in this class goes through it.
     */
    private ISignInModel signInModel;

    public ThirdEmailBindPresenter(IThirdEmailBindView view){
        mView = view;
        signInModel =  new SignInModelImpl();
    }


    @Override
    public void getBaseUrlByEmail(String email, String country) {
        // Network work runs on the IO scheduler and the observer callbacks run on the main thread,
        // so the view can be updated directly from them.
        signInModel.getBaseUrlByEmail(email, country).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<BaseUrlResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<BaseUrlResult> baseResponse) {
                if (null != baseResponse && baseResponse.getCode() == StateCode.SUCCESS.code) {

                    BaseUrlResult baseUrlResult = baseResponse.getData();

                    //是否存在
                    if (baseUrlResult.getExist() == 0 && mView != null) {
                        mView.notifyAccountNotExist();
                        return;
                    }


                    // All four addresses are written before the view is told of success, so a view
                    // reacting to "SUCCESS" already reads the new values.
                    PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_WEB_URL", baseUrlResult.getWeb());
                    PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_S3_URL", baseUrlResult.getS3());
                    PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_REGION", baseUrlResult.getRegion());
                    PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_P2P_URL", baseUrlResult.getP2p());

                    if (mView != null)
                        mView.notifyGetBaseUrlByAccountResult("SUCCESS");

                } else {
                    // Only a non-null response with a non-success code is reported, as its code in
                    // text; for example, code 2001 becomes "2001". A null response reports
                    // nothing.
                    if (baseResponse != null) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.notifyGetBaseUrlByAccountResult(String.valueOf(baseResponse.getCode()));
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    // Transport or parsing errors carry no server code, so the fixed "100" is
                    // reported instead.
                    mView.notifyGetBaseUrlByAccountResult("100");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void thirdAccountLogin(String token, int type) {
        signInModel.thirdAccountLogin(token, type).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<LoginResult>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<LoginResult> isLoginResultBaseResponse) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void signIn(String email, String password, String openId, String accessToken, float timeZone) {

    }

    @Override
    public void thirdAccountBind(int accountType, String openId, String email, String userName, String accessToken) {
        // Binds the third-party identity given by accountType, openId and accessToken to the email
        // and user name.
        signInModel.thirdAccountBind(accountType, openId, email, userName, accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // On success only a log line is written; the view gets no callback.
                if (null != baseResponse  && baseResponse.getCode() == StateCode.SUCCESS.code) {
                    if (mView != null) {
                        LogUtil.e("-------------------->>>putUserInfo  SUCCESS");

                    }
                } else {
                    if (mView != null) {
                        // On failure the view receives the server's message text, not a code.
                        mView.notifyPutUserInfo(baseResponse.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("------------>>>putUserInfo onError "+e.getMessage());
                if (mView != null) {
                    // Request errors pass the exception message to the same callback that server
                    // failures use, so both arrive at the view in the same form.
                    mView.notifyPutUserInfo(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
