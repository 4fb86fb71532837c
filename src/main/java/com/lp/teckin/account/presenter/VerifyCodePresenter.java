/*
 * Presenter behind the verification-code flow: it asks the model to send register or
 * password-reset codes, looks up server addresses by email, account or country, and fetches the
 * server time. Each request runs on the IO scheduler, and its callbacks run on the main thread.
 * There, results are written to the "global.prefs.name" preferences and then passed to the
 * IVerifyCodeView as "SUCCESS", the server's code as text, or "100" for a failed request. The
 * email and country lookups store web, S3, region and P2P entries, while the account lookup stores
 * only web and S3. The country lookup and the time fetch both call logout on the global
 * preferences before sending their request.
 */
package com.lp.teckin.account.presenter;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.aws.BaseUrlResult;
import com.lp.network.base.bean.entity.aws.GlobalTimeResult;
import com.lp.network.base.utils.PrefsUtil;
import com.lp.teckin.account.model.IVerifyCodeModel;
import com.lp.teckin.account.model.VerifyCodeModel;
import com.lp.teckin.account.view.IVerifyCodeView;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.dorbevo.common.utils.log.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VerifyCodePresenter implements IVerifyCodePresenter {
    /**
     * The view every callback reports to; most paths check it for null first.
     */
    private IVerifyCodeView mVerifyCodeView;

    /**
     * Model that issues all network requests; created in the constructor.
     */
    private IVerifyCodeModel mVerifyCodeModel;

    public VerifyCodePresenter(IVerifyCodeView verifyCodeView) {
        mVerifyCodeView = verifyCodeView;

        mVerifyCodeModel = new VerifyCodeModel();
    }

    @Override
    public void sendRegisterVerifyCode(String account, String country) {
        // The result goes through sendVerifyCodeResult, the same callback the reset-code request
        // uses, so the view handles both requests the same way.
        mVerifyCodeModel.sendRegisterVerifyCode(account, country).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (null != baseResponse && baseResponse.getCode() == StateCode.SUCCESS.code) {
                    if (mVerifyCodeView != null)
                        mVerifyCodeView.sendVerifyCodeResult("SUCCESS");
                } else {
                    if(mVerifyCodeView != null)
                        mVerifyCodeView.sendVerifyCodeResult(String.valueOf(baseResponse.getCode()));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors report the fixed "100", the same string sendForgetVerifyCode uses.
                if (mVerifyCodeView != null)
                    mVerifyCodeView.sendVerifyCodeResult("100");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void sendForgetVerifyCode(String account, String country) {
        mVerifyCodeModel.sendForgetVerifyCode(account, country).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (null != baseResponse && baseResponse.getCode() == StateCode.SUCCESS.code) {
                    if (mVerifyCodeView != null)
                        mVerifyCodeView.sendVerifyCodeResult("SUCCESS");
                } else {
                    if (mVerifyCodeView != null) {
                        // A null response maps to "100", the same string reported on request
                        // errors, so the view sees one value for both cases.
                        String code = baseResponse != null?String.valueOf(baseResponse.getCode()) : "100";
                        mVerifyCodeView.sendVerifyCodeResult(code);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mVerifyCodeView != null)
                    mVerifyCodeView.sendVerifyCodeResult("100");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getBaseUrlByEmail(String account, String country) {
        // Looks up the server addresses for this account by email and country.
        mVerifyCodeModel.getBaseUrlByEmail(account, country).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<BaseUrlResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<BaseUrlResult> urlResponse) {
                if (null != urlResponse && urlResponse.getCode() == StateCode.SUCCESS.code) {
                    BaseUrlResult baseUrlResult = urlResponse.getData();

                    // All four entries are stored before the view hears "SUCCESS", so the view can
                    // use them straight away.
                    PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_WEB_URL", baseUrlResult.getWeb());
                    PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_S3_URL", baseUrlResult.getS3());
                    PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_REGION", baseUrlResult.getRegion());
                    PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_P2P_URL", baseUrlResult.getP2p());

                    if (mVerifyCodeView != null)
                        mVerifyCodeView.notifyGetBaseUrlByAccountResult("SUCCESS");

                } else {
                    // Only non-null failures are reported; they also hide the loading dialog,
                    // which the success path leaves alone.
                    if (null != urlResponse) {
                        if (mVerifyCodeView != null) {
                            mVerifyCodeView.hideLoadingDialog();
                            mVerifyCodeView.notifyGetBaseUrlByAccountResult(String.valueOf(urlResponse.getCode()));
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mVerifyCodeView != null) {
                    mVerifyCodeView.hideLoadingDialog();
                    mVerifyCodeView.notifyGetBaseUrlByAccountResult("100");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getBaseUrlByCountry(String country) {
        //退出操作
        GlobalPrefs.getPreferences(TeckinApplication.mCtx).logout();
        // The logout above runs before the request is made, so it takes effect whether or not the
        // lookup succeeds.
        mVerifyCodeModel.getBaseUrlByCountry(country).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<BaseUrlResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<BaseUrlResult> urlResponse) {
                if (null != urlResponse && urlResponse.getCode() == StateCode.SUCCESS.code) {

                    // Here the view null check wraps the writes too, so with no view the addresses
                    // are not stored.
                    if (mVerifyCodeView != null) {
                        BaseUrlResult baseUrlResult = urlResponse.getData();

                        PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_WEB_URL", baseUrlResult.getWeb());
                        PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_S3_URL", baseUrlResult.getS3());
                        PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_REGION", baseUrlResult.getRegion());
                        PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_P2P_URL", baseUrlResult.getP2p());

                        // Country results use nofityBaseUrlByCountryResult, a callback separate
                        // from the one the email and account lookups use.
                        mVerifyCodeView.nofityBaseUrlByCountryResult("SUCCESS");
                    }
                } else {
                    if (mVerifyCodeView != null)
                        mVerifyCodeView.nofityBaseUrlByCountryResult(String.valueOf(urlResponse.getCode()));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors report the fixed "100" through the same country callback.
                mVerifyCodeView.nofityBaseUrlByCountryResult("100");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getBaseUrlByAccount(String account) {
        // Looks up server addresses from the account alone, without a country.
        mVerifyCodeModel.getBaseUrlByAccount(account).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<BaseUrlResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<BaseUrlResult> urlResponse) {
                if (null != urlResponse && urlResponse.getCode() == StateCode.SUCCESS.code) {
                    BaseUrlResult baseUrlResult = urlResponse.getData();

                    // Only the web and S3 entries are written; region and P2P keep whatever values
                    // were stored before.
                    PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_WEB_URL", baseUrlResult.getWeb());
                    PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_S3_URL", baseUrlResult.getS3());

                    if (mVerifyCodeView != null)
                        mVerifyCodeView.notifyGetBaseUrlByAccountResult("SUCCESS");

                } else {
                    if (null != urlResponse) {
                        if (mVerifyCodeView != null) {
                            mVerifyCodeView.hideLoadingDialog();
                            mVerifyCodeView.notifyGetBaseUrlByAccountResult(String.valueOf(urlResponse.getCode()));
                        }
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                String errorMsg = e.getMessage();
                if (mVerifyCodeView != null) {
                    mVerifyCodeView.hideLoadingDialog();
                    mVerifyCodeView.notifyGetBaseUrlByAccountResult("100");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getGlobalTime() {
        // 退出操作
        GlobalPrefs.getPreferences(TeckinApplication.mCtx).logout();
        // The request is sent after the logout above and runs on the IO scheduler like the others.
        mVerifyCodeModel.getGlobalTime().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<GlobalTimeResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<GlobalTimeResult> response) {
                        // The gap is stored only when the response succeeded and carries data;
                        // otherwise the gap stored earlier stays in place.
                        if (response != null && response.getCode() == StateCode.SUCCESS.code && null != response.getData()) {
                            // The local clock is converted from milliseconds to whole seconds
                            // before it is compared with the server value.
                            int localTime = (int) (System.currentTimeMillis() / 1000);
                            int remoteTime = response.getData().getTime();
                            // The gap is server minus local: a server value of 1000 against a
                            // local 990 stores 10, and a negative result means the local clock is
                            // ahead.
                            int gapTime = remoteTime - localTime;
                            PrefsUtil.putInt(TeckinApplication.mCtx, "global.prefs.name", "KEY_GLOBAL_GAP_TIME", gapTime);
                        }
                        // The view is notified after every response, whether or not a gap was
                        // stored, so the flow continues even without a valid time.
                        if (mVerifyCodeView != null)
                            mVerifyCodeView.notifyGetGlobalTime();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors also call notifyGetGlobalTime without writing a gap, so the
                        // view's next step never waits on the time fetch succeeding.
                        if (mVerifyCodeView != null)
                            mVerifyCodeView.notifyGetGlobalTime();
                        LogUtil.e("------------>>> onError " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
