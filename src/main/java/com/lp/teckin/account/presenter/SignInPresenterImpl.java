/*
 * Runs the sign-in screen's network work for the view it is given. Each public method starts a
 * model request on an IO thread and handles the result on the Android main thread. It reports back
 * to the view as a string code: "SUCCESS", the server's numeric code, or "100" for a transport
 * error or missing response. A successful password or third-party login saves the session in
 * GlobalPrefs and then logs into the Tuya SDK with the uid and a password from
 * DorbevoEncryptService. Only after the Tuya login succeeds does it fetch an FCM token, upload
 * device details and register that token for Tuya push. The base-URL lookups and getGlobalTime
 * write endpoints and a clock offset into the "global.prefs.name" preference file.
 */
package com.lp.teckin.account.presenter;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.LoginResult;
import com.lp.network.base.bean.entity.UserInfoResult;
import com.lp.network.base.bean.entity.aws.BaseUrlResult;
import com.lp.network.base.bean.entity.aws.GlobalTimeResult;
import com.lp.network.base.utils.PrefsUtil;
import com.lp.teckin.account.model.ISignInModel;
import com.lp.teckin.account.model.SignInModelImpl;
import com.lp.teckin.account.view.ISignInView;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.device.helper.DorbevoDeviceHelper;
import com.lp.teckin.utils.CommonUtil;
import com.lp.teckin.utils.CountryUtil;
import com.lp.teckin.utils.PushUtil;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.lp.teckin.widget.titlebar.DisplayHelper;
import com.dorbevo.common.utils.configure.LanguageUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.dorbevo.sdk.encrypt.DorbevoEncryptService;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter holding one view, one model and one preferences object; all network results come back
 * on the main thread, so view calls and preference writes in the callbacks never run in parallel.
 */
public class SignInPresenterImpl implements ISignInPresenter {
    public static final String TAG = "SignInPresenterImpl";
    /**
     * May be null; every use below is guarded by a null check.
     */
    private ISignInView mSignInView;
    private ISignInModel signInModel;
    /**
     * Session store shared by all flows here: login writes to it, logout and getGlobalTime clear
     * it, and the request flag is toggled on it.
     */
    private GlobalPrefs mGlobalPrefs;

    /**
     * The model is always built here, so this presenter always talks to SignInModelImpl;
     * TeckinApplication.mCtx must already be set when the constructor runs.
     */
    public SignInPresenterImpl(ISignInView signInView) {
        mSignInView = signInView;
        signInModel = new SignInModelImpl();
        mGlobalPrefs = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
    }

    /**
     * The server receives the MD5 of the password, while GlobalPrefs.login further down receives
     * the password as entered. The view is told of success only after the Tuya login in
     * loginTuyaAccount, so the loading dialog stays up until then.
     */
    @Override
    public void signIn(final String account, final String psd, String countryCode, String countryName, float timezone, final String loginType) {
        // Set to true for the length of the request; onNext and onError both set it back to false
        // before doing anything else.
        mGlobalPrefs.setmNoTokenAndUid(true);
        signInModel.login(account, CommonUtil.md5(psd), countryCode, countryName, timezone, loginType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<LoginResult>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<LoginResult> loginResultBaseResponse) {
                        mGlobalPrefs.setmNoTokenAndUid(false);
                        // Success needs a non-null response, the SUCCESS code and non-null data;
                        // any other reply goes to the else branch.
                        if (loginResultBaseResponse != null && loginResultBaseResponse.getCode() == StateCode.SUCCESS.code && loginResultBaseResponse.getData() != null) {
                            mGlobalPrefs.login(account, psd, loginResultBaseResponse.getData().getUid(),
                                    loginResultBaseResponse.getData().getToken(), loginResultBaseResponse.getData().getRefresh_token(),
                                    loginResultBaseResponse.getData().getExpire_time());
                            // Only the password flow records the account in history;
                            // thirdAccountLogin does not.
                            mGlobalPrefs.saveAccountHistory(account);
                            DorbevoEncryptService dorbevoEncryptService = DorbevoEncryptService.getInstance();
                            // Runs after the session has been saved and before the Tuya login
                            // starts.
                            DorbevoDeviceHelper.initNativeConnect();
                            // The Tuya login country defaults to the code the user picked, and a
                            // non-empty register_country from the server replaces it. For example,
                            // picked "US" with register_country "" stays "US", while
                            // register_country "DE" gives "DE".
                            String loginCountry = countryCode;
                            if (loginResultBaseResponse.getData() != null && !TextUtils.isEmpty(loginResultBaseResponse.getData()
                                    .getRegister_country())) {
                                loginCountry = loginResultBaseResponse.getData().getRegister_country();
                            }

                            // The Tuya password is derived from the uid alone, so the same uid
                            // always yields the same input to loginWithUid.
                            String tuyaPsd = dorbevoEncryptService.getTuyaPsd(loginResultBaseResponse.getData().getUid());
                            loginTuyaAccount(loginCountry, loginResultBaseResponse.getData().getUid(),
                                    tuyaPsd);

                        } else {
                            if (null != mSignInView) {
                                mSignInView.hideLoadingDialog();
                                // A null response and a network error both surface as "100", so
                                // the view cannot tell them apart.
                                String code = loginResultBaseResponse != null ? String.valueOf(loginResultBaseResponse.getCode()) : "100";
                                mSignInView.notifySignInResult(code);
                            }
                        }
                    }

                    // Covers transport and parsing failures; the session is not touched, because
                    // nothing was stored yet.
                    @Override
                    public void onError(Throwable e) {
                        mGlobalPrefs.setmNoTokenAndUid(false);
                        if (null != mSignInView) {
                            mSignInView.hideLoadingDialog();
                            mSignInView.notifySignInResult("100");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Logs the stored region and whether Google services are present, then asks Firebase for the
     * FCM token asynchronously. On success the token is uploaded with type 2 and registered with
     * Tuya under the "fcm" platform. On failure the upload still runs with type 2, and the view
     * gets a failed push result with an empty token.
     */
    private void checkPushState(String uid) {
        LogUtil.e("-----------------CHECK PUSH "
                + "  region   " + PrefsUtil.getString(TeckinApplication.mCtx, "global.prefs.name", "KEY_REGION", "")
                + "   googleService  " +
                PushUtil.supportGoogleService(TeckinApplication.mCtx));
        // Play services delivers this listener on the main thread, so the view callbacks below
        // need no thread switch.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    String token = task.getResult();
                    LogUtil.e("------------fcm token  " + token);
                    putUserInfo(2, token);
                    registerToTuya(token, "fcm");
                } else {
                    putUserInfo(2, "fcm");
                    if (null != mSignInView) {
                        // On failure the third argument is an empty string rather than a token,
                        // matching the error path in registerToTuya.
                        mSignInView.notifyPushTokenRegisterResult(false, "get token failed", new String());
                    }
                }
            }
        });
    }

    /**
     * Fills every other argument of the public putUserInfo from the device. Platform is always 1
     * and the language and model slots are empty strings. Resolution is width "x" height, e.g.
     * 1080 and 2340 give "1080x2340", and the language comes from the app's configured locale.
     */
    private void putUserInfo(int tokenType, String token) {
        putUserInfo(tokenType, 1, token, GlobalPrefs.getPreferences(TeckinApplication.mCtx).getPhoneUuid(),
                CountryUtil.getCurrentCountry(TeckinApplication.mCtx),
                Float.valueOf(CountryUtil.getCurrentTimezone()).floatValue(), "", "",
                CommonUtil.getApVersion(), CommonUtil.getDeviceModel(), CommonUtil.getDeviceBrand(),
                String.valueOf(CommonUtil.getApVersionCode()), CommonUtil.getSystemVersion(),
                DisplayHelper.getScreenWidth(TeckinApplication.mCtx) + "x" + DisplayHelper.getScreenHeight(TeckinApplication.mCtx),
                LanguageUtil.getLocal(TeckinApplication.get()).getLanguage(), TeckinApplication.mCtx.getPackageName());
    }

    /**
     * The outcome reaches the view only through notifyPushTokenRegisterResult. Success passes the
     * real token and failure passes an empty string along with the SDK code and message.
     */
    private void registerToTuya(String token, String platForm) {
        TuyaHomeSdk.getPushInstance().registerDevice(token, platForm, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("---->>> registerDevice onError code " + code + " error " + error);
                if (null != mSignInView) {
                    mSignInView.notifyPushTokenRegisterResult(false, "->register device to tuya code " + code + " error " + error, new String());
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.e("---->>> registerDevice onSuccess pushProvider " + platForm);
                if (null != mSignInView) {
                    mSignInView.notifyPushTokenRegisterResult(true, "register device to tuya success", token);
                }
            }
        });
    }

    /**
     * Subscribes to the user-info request; the view is never called from here, and errors are
     * dropped without logging.
     */
    @Override
    public void getUserInfo() {
        signInModel.getUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<UserInfoResult>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<UserInfoResult> userInfoResultBaseResponse) {
                        if (userInfoResultBaseResponse != null && userInfoResultBaseResponse.getCode() == StateCode.SUCCESS.code) {
                            UserInfoResult userInfoResult = userInfoResultBaseResponse.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Local session data is cleared whether the server call answers or fails. A stream that
     * completes without emitting leaves the session untouched, because onComplete does nothing.
     */
    @Override
    public void logout() {
        signInModel.logout().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mGlobalPrefs.logout();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mGlobalPrefs.logout();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Looks up the server endpoints for an account and stores the web, S3, region and P2P values,
     * which later requests and checkPushState's log read from the same preference file.
     */
    @Override
    public void getBaseUrlByAccount(String account) {
        signInModel.getBaseUrlByAccount(account).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<BaseUrlResult>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<BaseUrlResult> baseUrlbaseResponse) {
                        if (baseUrlbaseResponse != null && baseUrlbaseResponse.getCode() == StateCode.SUCCESS.code) {
                            BaseUrlResult baseUrlResult = baseUrlbaseResponse.getData();
                            PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_WEB_URL", baseUrlResult.getWeb());
                            PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_S3_URL", baseUrlResult.getS3());
                            PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_REGION", baseUrlResult.getRegion());
                            PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_P2P_URL", baseUrlResult.getP2p());
                            // On success the loading dialog is left showing, so the view is
                            // expected to carry on with the next request.
                            if (null != mSignInView) {
                                mSignInView.notifyGetBaseUrlByAccountResult("SUCCESS");
                            }
                        } else {
                            // A null response reaches neither branch's view call, so the view is
                            // not notified and the dialog stays up.
                            if (null != mSignInView && baseUrlbaseResponse != null) {
                                mSignInView.hideLoadingDialog();
                                mSignInView.notifyGetBaseUrlByAccountResult(String.valueOf(baseUrlbaseResponse.getCode()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = e.getMessage();
                        if (null != mSignInView) {
                            mSignInView.hideLoadingDialog();
                            mSignInView.notifyGetBaseUrlByAccountResult("100");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same storage and reporting as getBaseUrlByAccount but keyed by email and area. It reports
     * through notifyGetBaseUrlByAccountResult too, so the view handles both lookups with one
     * callback.
     */
    @Override
    public void getBaseUrlByEmail(String email, String area) {
        signInModel.getBaseUrlByEmail(email, area).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<BaseUrlResult>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<BaseUrlResult> baseUrlbaseResponse) {
                        if (baseUrlbaseResponse != null && baseUrlbaseResponse.getCode() == StateCode.SUCCESS.code) {
                            BaseUrlResult baseUrlResult = baseUrlbaseResponse.getData();
                            PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_WEB_URL", baseUrlResult.getWeb());
                            PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_S3_URL", baseUrlResult.getS3());
                            PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_REGION", baseUrlResult.getRegion());
                            PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_P2P_URL", baseUrlResult.getP2p());
                            // The dialog is left open on success so the caller can continue the
                            // flow without flicker.
                            if (null != mSignInView) {
                                mSignInView.notifyGetBaseUrlByAccountResult("SUCCESS");
                            }
                        } else {
                            if (null != baseUrlbaseResponse && null != mSignInView) {
                                mSignInView.hideLoadingDialog();
                                mSignInView.notifyGetBaseUrlByAccountResult(String.valueOf(baseUrlbaseResponse.getCode()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mSignInView) {
                            mSignInView.hideLoadingDialog();
                            mSignInView.notifyGetBaseUrlByAccountResult("100");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows the dialog and clears any stored session before asking for server time, so every path
     * after this starts logged out.
     */
    @Override
    public void getGlobalTime() {
        if (null != mSignInView) {
            mSignInView.showLoadingDialog(false);
        }
        mGlobalPrefs.logout();
        signInModel.getGlobalTime().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<GlobalTimeResult>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<GlobalTimeResult> globalTimeBaseResponse) {
                        // The offset is stored only for a successful reply with data; otherwise
                        // any earlier stored gap stays as it was.
                        if (globalTimeBaseResponse != null && globalTimeBaseResponse.getCode() == StateCode.SUCCESS.code && globalTimeBaseResponse.getData() != null) {
                            // The server time is compared with device seconds, so it must be in
                            // seconds as well. Server 5000 and device 4970 give a gap of 30,
                            // meaning the server is 30 seconds ahead, and a negative gap means it
                            // is behind. The cast keeps the int range.
                            long currentTimeS = System.currentTimeMillis() / 1000;
                            int gapTime = (int) (globalTimeBaseResponse.getData().getTime() - currentTimeS);
                            PrefsUtil.putInt(TeckinApplication.mCtx, "global.prefs.name", "KEY_GLOBAL_GAP_TIME", gapTime);
                        }
                        // The view is notified whether or not the offset was saved, so sign-in
                        // goes on even if the time request failed.
                        if (null != mSignInView) {
                            mSignInView.notifyGetGlobalTime();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mSignInView) {
                            mSignInView.notifyGetGlobalTime();
                        }
                        LogUtil.e("------------>>> onError " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards every argument unchanged to the model. Success is only logged, and only an error
     * reaches the view, as the exception message through notifyPutUserInfo.
     */
    @Override
    public void putUserInfo(int type, int platform, String token, String deviceUUID, String userCountry, float timeZone,
                            String language, String model, String soft_version, String phoneType, String brandType, String appVersion, String androidVersion, String resolution, String languageStr, String packageName) {
        signInModel.putUserInfo(type, platform, token, deviceUUID, userCountry, timeZone,
                language, model, soft_version, phoneType, brandType, appVersion, androidVersion, resolution, languageStr, packageName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response != null && response.getCode() == StateCode.SUCCESS.code) {
                            LogUtil.e("-------------------->>>putUserInfo  SUCCESS");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("------------>>>putUserInfo onError " + e.getMessage());
                        // The message may be null if the exception carries none; it is passed on
                        // as is.
                        if (mSignInView != null)
                            mSignInView.notifyPutUserInfo(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Resolves endpoints for a third-party token and stores the same four endpoint keys as the
     * other lookups. The request flag is set here, and no callback in this method clears it.
     */
    @Override
    public void getBaseUrlByOpenId(String token, String loginType) {
        if (null != mSignInView) {
            mSignInView.showLoadingDialog(false);
        }
        mGlobalPrefs.setmNoTokenAndUid(true);
        signInModel.getBaseUrlByOpenId(token, loginType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<BaseUrlResult>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<BaseUrlResult> baseUrlbaseResponse) {
                        // Unlike the login flows, success here does not check getData() before
                        // reading the endpoint fields.
                        if (baseUrlbaseResponse != null && baseUrlbaseResponse.getCode() == StateCode.SUCCESS.code) {
                            BaseUrlResult baseUrlResult = baseUrlbaseResponse.getData();
                            PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_WEB_URL", baseUrlResult.getWeb());
                            PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_S3_URL", baseUrlResult.getS3());
                            PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_REGION", baseUrlResult.getRegion());
                            PrefsUtil.putString(TeckinApplication.mCtx, "global.prefs.name", "KEY_P2P_URL", baseUrlResult.getP2p());
                            // Success leaves the dialog open for the next step, which is expected
                            // to be thirdAccountLogin with the same token.
                            if (null != mSignInView) {
                                mSignInView.notifyGetBaseUrlByOpenId("SUCCESS");
                            }
                        } else {
                            if (null != mSignInView && baseUrlbaseResponse != null) {
                                mSignInView.hideLoadingDialog();
                                mSignInView.notifyGetBaseUrlByOpenId(String.valueOf(baseUrlbaseResponse.getCode()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = e.getMessage();
                        if (null != mSignInView) {
                            mSignInView.hideLoadingDialog();
                            mSignInView.notifyGetBaseUrlByOpenId("100");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Mirrors signIn for a third-party token, with three differences. Empty strings are saved as
     * account and password, no history is recorded, and native connect is not started. The same
     * flag handling and "100" fallback apply.
     */
    @Override
    public void thirdAccountLogin(String token, int platform) {
        mGlobalPrefs.setmNoTokenAndUid(true);
        signInModel.thirdAccountLogin(token, platform).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<LoginResult>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<LoginResult> loginResultBaseResponse) {
                        mGlobalPrefs.setmNoTokenAndUid(false);
                        if (loginResultBaseResponse != null && loginResultBaseResponse.getCode() == StateCode.SUCCESS.code && loginResultBaseResponse.getData() != null) {
                            mGlobalPrefs.login("", "", loginResultBaseResponse.getData().getUid(),
                                    loginResultBaseResponse.getData().getToken(), loginResultBaseResponse.getData().getRefresh_token(),
                                    loginResultBaseResponse.getData().getExpire_time());


                            DorbevoEncryptService dorbevoEncryptService = DorbevoEncryptService.getInstance();
                            // The fallback country here is the device's current country, not a
                            // user choice. A non-empty register_country still overrides it, e.g.
                            // device "US" with register_country "FR" gives "FR".
                            String currentCountry = CountryUtil.getCurrentCountry(TeckinApplication.mCtx);
                            if (loginResultBaseResponse.getData() != null && !TextUtils.isEmpty(loginResultBaseResponse.getData().getRegister_country()))
                                currentCountry = loginResultBaseResponse.getData().getRegister_country();
                            String tuyaPsd = dorbevoEncryptService.getTuyaPsd(loginResultBaseResponse.getData().getUid());
                            loginTuyaAccount(currentCountry, loginResultBaseResponse.getData().getUid(),
                                    tuyaPsd);


                        } else {
                            if (null != mSignInView) {
                                mSignInView.hideLoadingDialog();
                                // Reuses notifySignInResult, so the view handles password and
                                // third-party failures in the same way.
                                String code = loginResultBaseResponse != null ? String.valueOf(loginResultBaseResponse.getCode()) : "100";
                                mSignInView.notifySignInResult(code);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mGlobalPrefs.setmNoTokenAndUid(false);
                        if (null != mSignInView) {
                            mSignInView.hideLoadingDialog();
                            mSignInView.notifySignInResult("100");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Both login flows end here. On success it starts push setup, keeps a non-empty Tuya head
     * picture and reports "SUCCESS". On error it reports "100" and calls logout(), which clears
     * the session the app login has just saved.
     */
    private void loginTuyaAccount(String countryName, String uid, String tokenPsd) {
        TuyaHomeSdk.getUserInstance().loginWithUid(countryName, uid, tokenPsd, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                // Runs before the null check on user, so push registration starts even if the SDK
                // reports success with no user object.
                checkPushState(uid);
                // When user is null the view is not notified, and the loading dialog stays open.
                if (user != null) {
                    if (user.getHeadPic() != null && user.getHeadPic().length() > 0) {
                        mGlobalPrefs.setmTuyaPhoto(user.getHeadPic());
                    }
                    if (null != mSignInView) {
                        mSignInView.hideLoadingDialog();
                        mSignInView.notifySignInResult("SUCCESS");
                    }
                }
            }

            @Override
            public void onError(String code, String error) {
                if (null != mSignInView) {
                    mSignInView.hideLoadingDialog();
                    mSignInView.notifySignInResult("100");
                }
                // Also sends a server logout through the model, so a failed Tuya login ends the
                // app session on both sides whatever the server answers.
                logout();
            }

        });
    }

}
