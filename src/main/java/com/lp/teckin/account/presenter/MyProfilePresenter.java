/*
 * Presenter that carries profile actions from a view to a model and sends the results back:
 * loading user info, changing nickname and photo, and signing out. Each model call returns an
 * RxJava stream that runs on the io scheduler and is observed on the main thread. Results reach
 * the view as "SUCCESS" or as the response code turned into a string. "100" stands for a null
 * response or a stream error. Successful loads and nickname changes also write to the shared
 * UserCache. Sign-out clears the cache, the Tuya SDK session, all notifications and the stored
 * preferences.
 */
package com.lp.teckin.account.presenter;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.UserInfoResult;
import com.lp.teckin.R;
import com.lp.teckin.account.activity.SignInAndUpActivity;
import com.lp.teckin.account.model.IMyProfileModel;
import com.lp.teckin.account.model.MyProfileModel;
import com.lp.teckin.account.view.IMyProfileView;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.base.TeckinWidgetProvider;
import com.lp.teckin.common.bean.User;
import com.lp.teckin.common.cache.UserCache;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class MyProfilePresenter implements IMyProfilePresenter {
    /**
     * View that receives every result callback; the handlers check it for null before most calls.
     */
    private IMyProfileView  myProfileView;
    /**
     * Model that builds the request streams; the constructor creates it, so a caller cannot supply
     * a different one.
     */
    private IMyProfileModel myProfileModel;

    public MyProfilePresenter(IMyProfileView  myProfileView){
        this.myProfileView = myProfileView;
        myProfileModel = new MyProfileModel();
    }

    /**
     * Fetches the user's profile. On success it refreshes UserCache with account, nickname, photo,
     * country and level from the response, then hands the result to the view.
     */
    @Override
    public void loadUserInfo() {
        myProfileModel.getUserInfo()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseResponse<UserInfoResult>>(){

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<UserInfoResult> userInfoResultBaseResponse) {
                // Success needs all four conditions together: a non-null response, the SUCCESS
                // code, non-null data and an attached view. A SUCCESS response with null data
                // therefore falls through to the state branch below.
                if(userInfoResultBaseResponse != null && userInfoResultBaseResponse.getCode() == StateCode.SUCCESS.code && userInfoResultBaseResponse.getData() != null && myProfileView != null){
                    UserInfoResult userInfoResult = userInfoResultBaseResponse.getData();
                    UserCache.getCache().updateUser(userInfoResult.getAccount(), userInfoResult.getNickname(), userInfoResult.getPhoto(), userInfoResult.getCountry(),userInfoResult.getLevel(),true);
                    myProfileView.notifyLoadUserInfoSucess(userInfoResult);
                } else {
                    // A response whose code is 2 reports "2". A null response reports "100", the
                    // same value onError uses.
                    String state = userInfoResultBaseResponse!=null?String.valueOf(userInfoResultBaseResponse.getCode()):"100";
                    myProfileView.notifyLoadUserInfoState(state);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(myProfileView != null){
                    myProfileView.notifyLoadUserInfoState("100");
                }
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Sends the new nickname. On success it updates the cached user as well as the view.
     */
    @Override
    public void modifyNickname(final String nickName) {
        myProfileModel.updateNickname(nickName)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseResponse>(){

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if(baseResponse != null && baseResponse.getCode() == StateCode.SUCCESS.code && myProfileView != null){
                    // The cache is updated with the nickname captured from the call's argument,
                    // not with anything echoed back in the response.
                    User user = UserCache.getCache().getUser();
                    user.setNickname(nickName);
                    UserCache.getCache().updateUser(user, true);
                    myProfileView.notifySetNickNameState("SUCCESS");
                } else if(baseResponse != null && myProfileView != null) {
                    String state = baseResponse!=null?String.valueOf(baseResponse.getCode()):"100";
                    myProfileView.notifySetNickNameState(state);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(myProfileView != null){
                    myProfileView.notifySetNickNameState("100");
                }
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Sends the photo value through the model. Unlike a nickname change, success only notifies the
     * view and leaves UserCache untouched.
     */
    @Override
    public void modifyPhoto(final String photo) {
        myProfileModel.updateUserPhoto(photo)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseResponse>(){

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if(baseResponse != null && baseResponse.getCode() == StateCode.SUCCESS.code && myProfileView != null){
                    myProfileView.notifySetPortraitState("SUCCESS");
                } else if(myProfileView != null) {
                    // With a null response this reports "100", matching the onError path.
                    String state = baseResponse!=null?String.valueOf(baseResponse.getCode()):"100";
                    myProfileView.notifySetPortraitState(state);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(myProfileView != null){
                    myProfileView.notifySetPortraitState("100");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Signs out on the server. Local state is torn down only after the server reports SUCCESS.
     */
    @Override
    public void logout() {
        myProfileModel.logout()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseResponse>(){

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (baseResponse != null && baseResponse.getCode() == StateCode.SUCCESS.code && myProfileView != null) {
                    // Teardown order: drop the in-memory user, start the asynchronous Tuya SDK
                    // logout, cancel notifications, clear the stored preferences, then tell the
                    // view.
                    UserCache.getCache().release();
                    GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
                    final String uid = globalPrefs.getUid();
                    // The SDK logout finishes later in its callback. By then globalPrefs.logout()
                    // has normally run, so updateWidget's preference check sees the cleared
                    // values.
                    tuyaLogout();
                    clearNotification(TeckinApplication.mCtx);
                    globalPrefs.logout();
                    myProfileView.notifyLogoutState("SUCCESS");
                } else if( baseResponse != null && myProfileView != null){
                    String state = baseResponse!=null?String.valueOf(baseResponse.getCode()):"100";
                    myProfileView.notifyLogoutState(state);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(myProfileView != null){
                    myProfileView.notifyLogoutState("100");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uploads an avatar file straight through the Tuya SDK instead of the model. The view gets
     * "SUCCESS", or "100" after the SDK's error code and message are logged.
     */
    @Override
    public void setPortrait(File file) {
        TuyaHomeSdk.getUserInstance().uploadUserAvatar(file, new IBooleanCallback() {
            @Override
            public void onSuccess() {
                myProfileView.notifySetPortraitState("SUCCESS");
            }

            @Override
            public void onError(String s, String s1) {
                LogUtil.e("setPortrait errorCode "+s + "  error  "+s1);
                myProfileView.notifySetPortraitState("100");
            }
        });
    }

    /**
     * Does nothing unless the SDK reports a logged-in user. Both the success and error callbacks
     * refresh the widget and then call TuyaHomeSdk.onDestroy(), so a failed SDK logout still
     * resets the widget.
     */
    private void tuyaLogout(){
        if (TuyaHomeSdk.getUserInstance().isLogin()) {
            TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
                @Override
                public void onSuccess() {
                    LogUtil.e("-------->>> tuyaLogout onSuccess");
                    updateWidget();
                    TuyaHomeSdk.onDestroy();

                }

                @Override
                public void onError(String s, String s1) {
                    updateWidget();
                    LogUtil.e("-------->>> onError s " + s+" s1 "+s1);
                    TuyaHomeSdk.onDestroy();
                }
            });
        }
    }

    /**
     * Cancels every notification this app has posted, so none stay visible after sign-out.
     */
    private void clearNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    // Resets the home screen widget to the "log in" prompt once the user is signed out
    private void updateWidget() {
        // The reset runs when any one of three checks fails: the SDK session is still active, the
        // uid is non-empty, the token is non-empty. After a full sign-out all three checks fail.
        GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
        String uid = globalPrefs.getUid();
        String token = globalPrefs.getToken();
        if (!TuyaHomeSdk.getUserInstance().isLogin() || TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(TeckinApplication.mCtx);
            // Collects the ids of every placed instance of TeckinWidgetProvider, so all copies on
            // the home screen get the same layout.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(TeckinApplication.mCtx, TeckinWidgetProvider.class));
            RemoteViews remoteViews = new RemoteViews(TeckinApplication.mCtx.getPackageName(), R.layout.process_widget);
            // Hides both the group and the device sections, leaving only the tip text visible.
            remoteViews.setViewVisibility(R.id.tvGroup, View.GONE);
            remoteViews.setViewVisibility(R.id.gvGroup, View.GONE);
            remoteViews.setViewVisibility(R.id.tvDevice, View.GONE);
            remoteViews.setViewVisibility(R.id.gvDevice, View.GONE);
            remoteViews.setViewVisibility(R.id.tvWidgetTip,View.VISIBLE);
            remoteViews.setTextViewText(R.id.tvWidgetTip, TeckinApplication.get().getResources().getString(R.string.log_in_use_widget));
            // Tapping the widget opens SignInAndUpActivity instead of the home screen.
            Intent intent = new Intent(TeckinApplication.mCtx, SignInAndUpActivity.class);
            // FLAG_IMMUTABLE is added only on API 23 and later, where the flag exists. Request
            // code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent for this intent.
            remoteViews.setOnClickPendingIntent(R.id.llStartHomeActivity, Build.VERSION.SDK_INT>=Build.VERSION_CODES.M ? PendingIntent.getActivity(TeckinApplication.mCtx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(TeckinApplication.mCtx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            // Replaces the whole widget layout with the RemoteViews built above for all the
            // collected ids.
            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        }
    }
}
