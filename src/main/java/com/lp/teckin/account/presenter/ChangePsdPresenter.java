/*
 * Sends password-change requests and, when the server reports success, ends both the TuyaHomeSdk
 * session and the app's own session. Each request runs on the RxJava io scheduler, and its result
 * arrives on the Android main thread, where the view gets the outcome as a state string:
 * "SUCCESS", the server code as text, or "100" when the request errors. modifyPsd and updatePsd
 * differ only in the model call and in which passwords are hashed. On success both call tuyaLogout
 * and then logout, and logout clears UserCache and GlobalPrefs in its success, failure and error
 * paths.
 */
package com.lp.teckin.account.presenter;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.teckin.account.helper.AccountHelper;
import com.lp.teckin.account.model.ChangePsdModel;
import com.lp.teckin.account.model.IChangePsdModel;
import com.lp.teckin.account.view.IChangePsdView;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.cache.UserCache;
import com.lp.teckin.utils.CommonUtil;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChangePsdPresenter implements IChangePsdPresenter {


    /**
     * Created in the constructor and shared by all three requests.
     */
    private IChangePsdModel changePsdModel;
    /**
     * Every callback checks this for null, so a null view silences all notifications.
     */
    private IChangePsdView changePsdView;

    public ChangePsdPresenter(IChangePsdView changePsdView) {
        this.changePsdView = changePsdView;
        changePsdModel = new ChangePsdModel();
    }

    @Override
    public void modifyPsd(String oldPsd, String newPsd) {
        // Only oldPsd goes through CommonUtil.md5 here; newPsd reaches updatePassword as given.
        changePsdModel.updatePassword(CommonUtil.md5(oldPsd), newPsd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse o) {

                        // Success needs a response, the SUCCESS code and a view; with a null view
                        // even an accepted change does not log out.
                        if (o != null && o.getCode() == StateCode.SUCCESS.code && changePsdView != null) {
                            tuyaLogout();
                            logout();
                        } else if (o != null && changePsdView != null) {
                            // This branch already requires a response, so state is always the
                            // server code as text, for example code 1005 becomes "1005".
                            String state = o != null ? String.valueOf(o.getCode()) : "100";
                            changePsdView.notifySetPsdState(state);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (changePsdView != null) {
                            changePsdView.notifySetPsdState("100");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void updatePsd(String oldPsd, String newPsd) {
        // Both passwords are hashed with CommonUtil.md5 before being passed to updatePsd; the
        // result handling below matches modifyPsd.
        changePsdModel.updatePsd(CommonUtil.md5(oldPsd), CommonUtil.md5(newPsd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse o) {

                        if (o != null && o.getCode() == StateCode.SUCCESS.code && changePsdView != null) {
                            tuyaLogout();
                            logout();
                        } else if (o != null && changePsdView != null) {
                            String state = o != null ? String.valueOf(o.getCode()) : "100";
                            changePsdView.notifySetPsdState(state);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (changePsdView != null) {
                            changePsdView.notifySetPsdState("100");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void logout() {
        // Fetched once before the request and captured by the callbacks below.
        GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
        changePsdModel.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse o) {

                        // On success the view is notified first, and UserCache, AccountHelper and
                        // GlobalPrefs are cleared afterwards.
                        if (o != null && o.getCode() == StateCode.SUCCESS.code && changePsdView != null) {
                            changePsdView.notifyLogoutState("SUCCESS");
                            //清除缓存，退出
                            UserCache.getCache().release();
                            AccountHelper.getInstance().logout();
                            globalPrefs.getUid();
                            globalPrefs.logout();
                        } else if (o != null && changePsdView != null) {
                            // A rejected logout still clears UserCache and GlobalPrefs but skips
                            // AccountHelper.logout, then reports the server code.
                            UserCache.getCache().release();
                            globalPrefs.logout();
                            String state = o != null ? String.valueOf(o.getCode()) : "100";
                            changePsdView.notifyLogoutState(state);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request clears the same local state as the success path, then
                        // reports "100".
                        UserCache.getCache().release();
                        AccountHelper.getInstance().logout();
                        globalPrefs.logout();
                        if (changePsdView != null) {
                            changePsdView.notifyLogoutState("100");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * Runs only if the SDK reports a logged-in user; the callbacks are empty, so the outcome is
     * ignored, and logout() is called right after without depending on it.
     */
    private void tuyaLogout() {
        if (TuyaHomeSdk.getUserInstance().isLogin()) {
            TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(String s, String s1) {

                }
            });
        }
    }
}
