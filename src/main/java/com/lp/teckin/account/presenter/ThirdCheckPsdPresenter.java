/*
 * Signs in with an account and password, then logs in to the Tuya SDK with the returned uid. After
 * that it registers push and binds third-party accounts. A successful server login saves the
 * tokens in GlobalPrefs and then chains into Tuya login. A Tuya login success fetches an FCM
 * token, reports device details through putUserInfo and registers the token with Tuya push. A Tuya
 * failure reports "100" and calls logOut. Server calls run on the io scheduler with results on the
 * main thread, while the Tuya and Firebase callbacks arrive on whatever thread those SDKs use.
 */
package com.lp.teckin.account.presenter;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.LoginResult;
import com.lp.network.base.utils.PrefsUtil;
import com.lp.teckin.account.model.ISignInModel;
import com.lp.teckin.account.model.SignInModelImpl;
import com.lp.teckin.account.view.IThirdCheckPsdView;
import com.lp.teckin.base.TeckinApplication;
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

public class ThirdCheckPsdPresenter implements IThirdCheckPsdPresenter{

    private IThirdCheckPsdView mView;
    private ISignInModel signInModel;
    /**
     * Held for the presenter's lifetime and shared by signIn and the Tuya callback.
     */
    private GlobalPrefs mGlobalPrefs;

    public ThirdCheckPsdPresenter(IThirdCheckPsdView view){
        this.mView = view;
        this.signInModel = new SignInModelImpl();
        mGlobalPrefs = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
    }

    @Override
    public void logOut() {
        // The result is ignored: local session data is cleared whether the server logout succeeds
        // or fails.
        this.signInModel.logout().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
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

    @Override
    public void putUserInfo(int type, int state, String regTime, String registrationId, String deviceId, float timeZone, String appKey, String ua, String app_version, String model, String brand, String apkVer, String sysVer, String resolution, String language, String pkgname) {
        // The outcome is only logged; neither success nor failure reaches the view.
        this.signInModel.putUserInfo(type, state, regTime, registrationId, deviceId, timeZone, appKey, ua, app_version, model, brand, apkVer, sysVer, resolution, language, pkgname)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse result) {
                if (result != null && result.getCode() == StateCode.SUCCESS.code){
                    LogUtil.e("-------------------->>>putUserInfo  SUCCESS");
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("------------>>>putUserInfo onError "+e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fills the public overload's device fields from local sources: state is fixed at 1, appKey
     * and ua are empty, and resolution is formatted as width "x" height, such as 1080x2340. The
     * given token goes in the third argument position.
     */
    private void putUserInfo(int type, String token){
        putUserInfo(type, 1, token, GlobalPrefs.getPreferences(TeckinApplication.mCtx).getPhoneUuid(),
                CountryUtil.getCurrentCountry(TeckinApplication.mCtx), Float.valueOf(CountryUtil.getCurrentTimezone()), "", "", CommonUtil.getApVersion(), CommonUtil.getDeviceModel(), CommonUtil.getDeviceBrand(),
                String.valueOf(CommonUtil.getApVersionCode()),  CommonUtil.getSystemVersion(), DisplayHelper.getScreenWidth(TeckinApplication.mCtx)+"x"+DisplayHelper.getScreenHeight(TeckinApplication.mCtx),
                LanguageUtil.getLocal(TeckinApplication.get()).getLanguage(),
                TeckinApplication.mCtx.getPackageName());
    }


    @Override
    public void signIn(String account, String psd, String countryCode, String language, float timezone, String stationName) {
        // Set before the login request and cleared in both onNext and onError, marking the window
        // in which no session exists yet.
        mGlobalPrefs.setmNoTokenAndUid(true);
        if (null != mView){
            mView.showLoadingDialog(false);
        }
        // Only the MD5 digest of the password is sent to the server; mGlobalPrefs.login below
        // stores the psd argument as given.
        this.signInModel.login(account, CommonUtil.md5(psd), countryCode, language, timezone, stationName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<LoginResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<LoginResult> result) {
                mGlobalPrefs.setmNoTokenAndUid(false);
                if (null != result && result.getCode() == StateCode.SUCCESS.code && result.getData() != null){
                    mGlobalPrefs.login(account, psd, result.getData().getUid(), result.getData().getToken(), result.getData().getRefresh_token(), result.getData().getExpire_time());
                    mGlobalPrefs.saveAccountHistory(account);
                    DorbevoEncryptService dorbevoEncryptService = DorbevoEncryptService.getInstance();
                    // The server's registration country is used when it is non-empty; otherwise it
                    // falls back to the country code the caller passed in.
                    String register_country =  result.getData() != null && !TextUtils.isEmpty(result.getData().getRegister_country  ())? result.getData().getRegister_country():countryCode;
                    // The loading dialog stays up on this path, and the view only gets "SUCCESS"
                    // later from the Tuya login callback.
                    loginTuyaAccount(register_country, result.getData().getUid(), dorbevoEncryptService.getTuyaPsd(result.getData().getUid()));
                }else if (null != mView){
                    mView.hideLoadingDialog();
                    // The ternary mixes an int and a String, so String.valueOf yields the code's
                    // digits, or "100" when result is null.
                    String errorCode = String.valueOf(result != null ? result.getCode() : "100");
                    mView.notifySignInResult(errorCode);
                }
            }

            @Override
            public void onError(Throwable e) {
                mGlobalPrefs.setmNoTokenAndUid(false);
                if (null != mView){
                    mView.hideLoadingDialog();
                    mView.notifySignInResult("100");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void thirdAccountBind(int type, String openId, String accessToken, String nickName, String account) {
        // Unlike ThirdBindTypePresenter, no loading dialog is shown here, but every outcome still
        // calls hideLoadingDialog.
        this.signInModel.thirdAccountBind(type, openId, accessToken, nickName, account).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse result) {
                if (null != result && result.getCode() == StateCode.SUCCESS.code && null != mView){
                    LogUtil.e("-------------------->>>thirdAccountBind  SUCCESS");
                    mView.hideLoadingDialog();
                    mView.notifyBindState("SUCCESS");
                }else if (null != mView){
                    mView.hideLoadingDialog();
                    String errorCode = String.valueOf(result != null ? result.getCode() : "100");
                    mView.notifyBindState(errorCode);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("------------>>>thirdAccountBind onError "+e.getMessage());
                if (null != mView){
                    mView.hideLoadingDialog();
                    mView.notifyBindState("100");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void loginTuyaAccount(String countryCode, String userName, String tuyaPsd) {
        // The app uid is used as the Tuya user name, with a password derived from that uid by
        // DorbevoEncryptService.
        TuyaHomeSdk.getUserInstance().loginWithUid(countryCode, userName, tuyaPsd, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                // Starts the push token fetch before the view is told, so the fetch runs
                // asynchronously alongside the success callback.
                checkPushState(userName);
                // A null user skips the view callback, leaving the loading dialog up and the view
                // waiting.
                if (user != null) {
                    if (user.getHeadPic() != null && user.getHeadPic().length() > 0) {
                        mGlobalPrefs.setmTuyaPhoto(user.getHeadPic());
                    }
                    if (null != mView){
                        mView.notifySignInResult("SUCCESS");
                    }
                }
            }

            @Override
            public void onError(String code, String error) {
                if (null != mView){
                    mView.hideLoadingDialog();
                    mView.notifySignInResult("100");
                }
                // Undoes the server login that just succeeded, so a failed Tuya login leaves no
                // half-signed-in session.
                logOut();
            }
        });
    }


    private void checkPushState(String uid) {
        LogUtil.e("-----------------CHECK PUSH  region   " + PrefsUtil.getString(TeckinApplication.mCtx, "global.prefs.name", "KEY_REGION", "") + "   googleService  " + PushUtil.supportGoogleService(TeckinApplication.mCtx));
        // Both branches call putUserInfo with type 2; only a successful token fetch also registers
        // with Tuya push.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    // Get new FCM registration token
                    String token = task.getResult();
                    LogUtil.e("------------fcm token  " + token);
                    putUserInfo(2, token);
                    registerToTuya(token, "fcm");
                } else {
                    // Without a token, the literal "fcm" goes in the token's argument position.
                    putUserInfo(2, "fcm");
                }
            }
        });
    }

    private void registerToTuya(String token, String pushProvider) {
        // Registration results are only logged and never reach the view or retry.
        TuyaHomeSdk.getPushInstance().registerDevice(token, pushProvider, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("---->>> registerDevice onError code "+code+" error "+error);
            }

            @Override
            public void onSuccess() {
                LogUtil.e("---->>> registerDevice onSuccess pushProvider "+pushProvider);
            }
        });
    }
}
