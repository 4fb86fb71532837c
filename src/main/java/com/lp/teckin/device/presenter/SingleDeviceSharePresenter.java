/*
 * Two separate calls report to the view. getUidByAccount asks the backend, through MemberModel,
 * whether an email is registered. shareDevices asks the Tuya cloud to share a list of a home's
 * devices with an account. The lookup runs on an IO thread and answers on the main thread. Around
 * it, a global preference flag is raised before the request and lowered again in onNext and in
 * onError.
 */
package com.lp.teckin.device.presenter;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.UidResult;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.device.view.ISingleDeviceShareView;
import com.lp.teckin.home.model.IMemberModel;
import com.lp.teckin.home.model.MemberModel;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shares devices with another user by email: the backend first tells whether the email belongs
 * to a registered user, then the Tuya cloud shares the devices with that account.
 */
public class SingleDeviceSharePresenter implements ISingleDeviceSharePresenter {

    private ISingleDeviceShareView mView;
    private final IMemberModel mMemberModel;

    public SingleDeviceSharePresenter(ISingleDeviceShareView view) {
        mView = view;
        mMemberModel = new MemberModel();
    }

    @Override
    public void shareDevices(long homeId, String account, String countryCode, List<String> deviceIdList) {
        // Any result counts as success and is reported as the literal "SUCCESS". An error reports
        // only its message, so the view tells the two apart by that one string.
        TuyaHomeSdk.getDeviceShareInstance().addShareWithHomeId(homeId, countryCode, account, deviceIdList,
                new ITuyaResultCallback<SharedUserInfoBean>() {
                    @Override
                    public void onSuccess(SharedUserInfoBean result) {
                        if (mView != null) {
                            mView.notifySharedDeviceState("SUCCESS");
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        if (mView != null) {
                            mView.notifySharedDeviceState(errorMessage);
                        }
                    }
                });
    }

    /**
     * The lookup is made without the session headers, as for adding a home member; an account the
     * backend does not know (ACCOUNT_NOT_EXIST) is a user who has not registered.
     */
    @Override
    public void getUidByAccount(String account) {
        final GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
        // This must be set before subscribe, because subscribing sends the request. onNext and
        // onError each lower the flag again; onComplete does not touch it.
        globalPrefs.setmNoTokenAndUid(true);
        mMemberModel.getUidByAccount(account).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<UidResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<UidResult> response) {
                        // The flag is lowered before the mView check, so it drops even when the
                        // screen is already gone.
                        globalPrefs.setmNoTokenAndUid(false);
                        if (mView == null) {
                            return;
                        }
                        // There are three outcomes. SUCCESS with data gives the uid.
                        // ACCOUNT_NOT_EXIST means an unregistered user. Anything else reports the
                        // code as text, including SUCCESS with no data: a code of 500 becomes
                        // "500", and a null response becomes an empty string.
                        if (response != null && response.getCode() == StateCode.SUCCESS.code && response.getData() != null) {
                            mView.notifyGetUidSuccess(response.getData().getUid());
                        } else if (response != null && response.getCode() == StateCode.ACCOUNT_NOT_EXIST.code) {
                            mView.notifyUserNotRegister();
                        } else {
                            mView.notifyGetUidFailed(response == null ? "" : String.valueOf(response.getCode()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        globalPrefs.setmNoTokenAndUid(false);
                        if (mView != null) {
                            // A failed stream has no backend code, so the view gets an empty
                            // string, the same as a null response in onNext.
                            mView.notifyGetUidFailed("");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
