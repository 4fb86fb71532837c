/*
 * Presenter for the set-password screen that runs account requests through the sign-in and profile
 * models and reports outcomes to the view as string codes. Each request is subscribed on the IO
 * scheduler and observed on the Android main thread, so every view and preference call in the
 * observers runs on the main thread. Registration flows into signIn, which on success logs into
 * the Tuya cloud with a uid-derived password. A successful Tuya login then fetches the Firebase
 * token and reports it through putUserInfo and the Tuya push registration. A failed Tuya login
 * triggers logout, which clears local login state whether or not the server call succeeds.
 */
package com.lp.teckin.account.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.LoginResult;
import com.lp.network.base.bean.entity.RegisterResult;
import com.lp.network.base.utils.PrefsUtil;
import com.lp.teckin.account.model.IMyProfileModel;
import com.lp.teckin.account.model.ISignInModel;
import com.lp.teckin.account.model.MyProfileModel;
import com.lp.teckin.account.model.SignInModelImpl;
import com.lp.teckin.account.view.ISetPasswordView;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.User;
import com.lp.teckin.common.cache.UserCache;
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
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no state beyond its collaborators; every outcome is pushed to the view, which may be null
 * and is checked before each use.
 */
public class SetPasswordPresenter implements ISetPasswordPresenter {

    /**
     * Receives result codes: "SUCCESS" on success, the server code as text on a non-success
     * response, or "100" when no response code is available.
     */
    private ISetPasswordView setPasswordView;

    private Activity context;

    private ISignInModel signInModel;

    private IMyProfileModel myProfileModel;

    /**
     * Builds its own SignInModelImpl and MyProfileModel, so model instances are not shared with
     * other presenters.
     */
    public SetPasswordPresenter(Activity context, ISetPasswordView setPasswordView) {
        this.setPasswordView = setPasswordView;
        this.signInModel = new SignInModelImpl();
        this.myProfileModel = new MyProfileModel();
        this.context = context;
    }

    /**
     * Sends the MD5 of the password to the server, then signs in with the plain password, because
     * signIn applies MD5 itself and would otherwise hash twice.
     */
    @Override
    public void register(String account, String password, int type, String code, String countryCode) {
        signInModel.register(account, CommonUtil.md5(password), type, code, countryCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<RegisterResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<RegisterResult> result) {
                // A null response and a non-success code both fall to the else branch; only
                // success saves the account history and continues to sign-in.
                if (null != result && result.getCode() == StateCode.SUCCESS.code) {
                    GlobalPrefs.getPreferences(TeckinApplication.mCtx).saveAccountHistory(account);
                    // Sign-in here reuses the stored phone UUID, the current timezone and the
                    // device brand, so the final account result reaches the view from signIn or
                    // loginTuyaAccount rather than from this method.
                    signIn(account, password, countryCode, GlobalPrefs.getPreferences(TeckinApplication.mCtx).getPhoneUuid(), CountryUtil.getCurrentTimezone(), CommonUtil.getDeviceBrand());
                } else {
                    if (null != setPasswordView) {
                        // A null response has no code to report, so the fixed fallback "100" is
                        // sent instead.
                        String code = result != null ? String.valueOf(result.getCode()) : "100";
                        setPasswordView.notifyCreateAccountResult(code);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != setPasswordView) {
                    setPasswordView.notifyCreateAccountResult("100");
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Resetting ends with a view notification only, with no sign-in afterwards; the password is
     * hashed with MD5 before sending, as in register and signIn.
     */
    @Override
    public void resetPasswordByCode(String account, String password, String code, String countryCode) {
        signInModel.resetPasswordByCode(account, CommonUtil.md5(password), code, countryCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse result) {
                if (null != result && result.getCode() == StateCode.SUCCESS.code) {
                        if (null != setPasswordView) {
                            setPasswordView.notifyCreateAccountResult("SUCCESS");
                        }
                } else {
                    if (null != setPasswordView) {
                        String errorCode = result != null ? String.valueOf(result.getCode()) : "100";
                        setPasswordView.notifyCreateAccountResult(errorCode);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != setPasswordView) {
                    setPasswordView.notifyCreateAccountResult("100");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the request and observes the response, but no branch acts on it and the view is never
     * notified.
     */
    @Override
    public void deleteUser(String userId) {
        signInModel.deleteUser(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse result) {
                if (null != result ) {
                    if (result.getCode() == StateCode.SUCCESS.code) {
                    }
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
     * The no-token flag stays true for the whole request and is cleared first in both onNext and
     * onError, so it covers only the time the login call is in flight.
     */
    @Override
    public void signIn(String account, String password, String countryCode, String deviceId, float timezone, String deviceBrand) {
        GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
        globalPrefs.setmNoTokenAndUid(true);
        signInModel.login(account, CommonUtil.md5(password), countryCode, deviceId, timezone, deviceBrand).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<LoginResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<LoginResult> result) {
                globalPrefs.setmNoTokenAndUid(false);
                if (null != result && result.getCode() == StateCode.SUCCESS.code && result.getData() != null && !TextUtils.isEmpty(result.getData().getUid())) {
                    // The plain password, not its MD5, is passed to the stored login together with
                    // uid, token, refresh token and expiry.
                    GlobalPrefs.getPreferences(TeckinApplication.mCtx).login(account, password, result.getData().getUid(), result.getData().getToken(), result.getData().getRefresh_token(), result.getData().getExpire_time());
                    DorbevoEncryptService encryptService = DorbevoEncryptService.getInstance();
                    // Native connect is started before the Tuya login, so it runs even if that
                    // login later fails.
                    DorbevoDeviceHelper.initNativeConnect();
                    // The Tuya password is derived from the server uid by the encrypt service
                    // rather than from the user's password.
                    String psd = encryptService.getTuyaPsd(result.getData().getUid());
                    // Prefers the server's registration country; for example, an empty
                    // register_country with countryCode "86" logs into Tuya with "86".
                    String country = (result.getData() != null && !TextUtils.isEmpty(result.getData().getRegister_country())) ? result.getData().getRegister_country() : countryCode;
                    loginTuyaAccount(country,result.getData().getUid(), psd);
                } else {
                        // Missing data or an empty uid counts as failure here even when the code
                        // is SUCCESS; the view then receives that server code as text.
                        if (null != setPasswordView) {
                            String code = result != null ? String.valueOf(result.getCode()) : "100";
                            setPasswordView.notifyCreateAccountResult(code);
                        }

                }
            }

            @Override
            public void onError(Throwable e) {
                globalPrefs.setmNoTokenAndUid(false);
                if (null != setPasswordView) {
                    // Only the transport-error path hides the loading dialog; the other failure
                    // paths leave that to the view's handling of the result code.
                    setPasswordView.hideLoadingDialog();
                    setPasswordView.notifyCreateAccountResult("100");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Only a SUCCESS response updates the cached user and the Tuya nickname; other responses just
     * pass a code to the view.
     */
    @Override
    public void setNickName(final String nickName) {
        myProfileModel.updateNickname(nickName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse result) {
                if (null != result && result.getCode() == StateCode.SUCCESS.code) {
                    if (null != setPasswordView) {
                        // The cache is written only while a view is attached, because this block
                        // sits inside the view null check.
                        User user = UserCache.getCache().getUser();
                        user.setNickname(nickName);
                        UserCache.getCache().updateUser(user, true);
                        // The Tuya rename runs without being awaited, and the view is told
                        // "SUCCESS" at once regardless of the Tuya outcome.
                        TuyaHomeSdk.getUserInstance().reRickName(nickName, new IReNickNameCallback() {
                            @Override
                            public void onSuccess() { }

                            @Override
                            public void onError(String errorCode, String error) { }
                        });
                        setPasswordView.notifySetNameResult("SUCCESS");
                    }
                } else {
                    // A null response reports nothing to the view here, unlike the other methods,
                    // which fall back to "100".
                    if (null != result && null != setPasswordView) {
                        String code = result != null ? String.valueOf(result.getCode()) : "100";
                        setPasswordView.notifySetNameResult(code);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != setPasswordView) {
                    setPasswordView.notifySetNameResult("100");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Forwards every device and app field unchanged to the model; the short overload below fills
     * them for the push-token report.
     */
    @Override
    public void putUserInfo(int platform_type, int device_type, String device_token, String device_id, String country_code, float time_zone, String app_id, String app_branch, String app_version, String device_model, String device_brand, String app_version_code, String phone_version_code, String phone_resolution, String phone_language,String app_server) {
        signInModel.putUserInfo(platform_type, device_type, device_token, device_id, country_code, time_zone, app_id, app_branch, app_version, device_model, device_brand, app_version_code, phone_version_code, phone_resolution, phone_language,app_server).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse result) {
                // Success is only logged; the view hears from this call only on a transport error,
                // through notifyPutUserInfo with the exception message.
                if (null != result && result.getCode() == StateCode.SUCCESS.code) {
                    LogUtil.e("-------------------->>>putUserInfo  SUCCESS");
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("------------>>>putUserInfo onError " + e.getMessage());
                if (null != setPasswordView) {
                    setPasswordView.notifyPutUserInfo(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Local login state is cleared whether the server call succeeds or fails, so the device ends
     * up logged out even when offline.
     */
    @Override
    public void logout() {
        signInModel.logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse result) {
                GlobalPrefs.getPreferences(TeckinApplication.mCtx).logout();
            }

            @Override
            public void onError(Throwable e) {
                GlobalPrefs.getPreferences(TeckinApplication.mCtx).logout();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Final step of sign-in: the account result reaches the view only when this Tuya login
     * finishes.
     */
    private void loginTuyaAccount(String country, final String uid, String psd) {
        TuyaHomeSdk.getUserInstance().loginWithUid(country, uid, psd, new ILoginCallback() {
            @Override
            public void onSuccess(com.tuya.smart.android.user.bean.User user) {
                // Starts the push-token report before the user checks, so it runs even when the
                // SDK returns a null user.
                checkPushState(uid);
                // With a null user no result is sent to the view, so the screen gets no final code
                // in that case.
                if (null != user) {
                    GlobalPrefs preferences = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
                    // The head picture is stored only when it is non-empty, so an earlier stored
                    // photo survives a user without one.
                    if (null != user.getHeadPic() && (user.getHeadPic().length() > 0))
                        preferences.setmTuyaPhoto(user.getHeadPic());
                    if (null != setPasswordView) {
                        setPasswordView.notifyCreateAccountResult("SUCCESS");
                    }
                }
            }

            @Override
            public void onError(String code, String error) {
                if (null != setPasswordView) {
                    setPasswordView.notifyCreateAccountResult("100");
                    // Undoes the server login when Tuya login fails; this runs only while a view
                    // is attached, since it sits inside the null check.
                    logout();
                }
            }
        });
    }

    /**
     * Log line reads the stored region and Google service support for diagnostics only; neither
     * value changes which path runs.
     */
    private void checkPushState(final String uid) {
        LogUtil.e("-----------------CHECK PUSH  region   " + PrefsUtil.getString(TeckinApplication.mCtx, "global.prefs.name", "KEY_REGION", "") + "   googleService  " + PushUtil.supportGoogleService(TeckinApplication.mCtx));
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // Both branches report with platform type 2; success sends the real token
                        // and also registers it with Tuya push as "fcm".
                        if (task.isSuccessful()) {
                            // Get new FCM registration token
                            String token = task.getResult();
                            LogUtil.e("-----------------  fcm  token received");
                            putUserInfo(2, token);
                            registerToTuya(token, "fcm");
                        } else {
                            LogUtil.e("-----------------  fcm  failed   ");
                            // Without a token the literal "fcm" is sent as the device token, and
                            // no Tuya push registration is made.
                            putUserInfo(2, "fcm");
                        }
                    }
                });
    }

    /**
     * Fills the remaining fields from the device: device type 1, empty app id and branch,
     * resolution as width "x" height (for example "1080x2340"), locale language, and the package
     * name as app_server.
     */
    private void putUserInfo(int platform_type, String device_token) {
        putUserInfo(platform_type, 1,
                device_token,
                GlobalPrefs.getPreferences(TeckinApplication.mCtx).getPhoneUuid(), CountryUtil.getCurrentCountry(TeckinApplication.mCtx),
                Float.valueOf(CountryUtil.getCurrentTimezone()),
                "",
                "",
                CommonUtil.getApVersion(),
                CommonUtil.getDeviceModel(),
                CommonUtil.getDeviceBrand(),
                String.valueOf(CommonUtil.getApVersionCode()),
                CommonUtil.getSystemVersion(),
                DisplayHelper.getScreenWidth(TeckinApplication.mCtx) + "x" + DisplayHelper.getScreenHeight(TeckinApplication.mCtx),
                LanguageUtil.getLocal(TeckinApplication.get()).getLanguage(),
                TeckinApplication.mCtx.getPackageName()
        );
    }

    /**
     * Outcome is only logged; failures do not reach the view or retry.
     */
    private void registerToTuya(String device_token, String app_type) {
        TuyaHomeSdk.getPushInstance().registerDevice(device_token, app_type, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("---->>> registerDevice onError code " + code + " error " + error);
            }

            @Override
            public void onSuccess() {
                LogUtil.e("---->>> registerDevice onSuccess ");
            }
        });
    }

    /**
     * Result is only logged and the view is never notified, so callers get no feedback from this
     * bind.
     */
    @Override
    public void thirdAccountBind(int type, String thirdId, String appkey,String account,String avatar) {
        signInModel.thirdAccountBind(type, thirdId, appkey,account,avatar).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse result) {
                if (null != result && result.getCode() == StateCode.SUCCESS.code) {
                    LogUtil.e("-------------------->>>thirdAccountBind  SUCCESS");
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("------------>>>thirdAccountBind onError " + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
