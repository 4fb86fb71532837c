/*
 * Implements the member screen's presenter by turning each view request into an asynchronous call
 * and sending the outcome back to the view. Four operations call the device-share instance of the
 * home SDK and report through its callbacks; most success callbacks pass the literal "SUCCESS",
 * and the error callbacks pass the SDK's error code. The account lookup instead goes through the
 * member model as an RxJava stream. Around that request it keeps a shared preference flag set
 * while the request is in flight. Every callback checks the view for null before notifying it.
 */
package com.lp.teckin.home.presenter;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.AccountResult;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.home.model.IMemberModel;
import com.lp.teckin.home.model.MemberModel;
import com.lp.teckin.home.view.IMemberView;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.ShareSentUserDetailBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MemberPresenter implements IMemberPresenter {
    /**
     * Receives each result; every callback null-checks it before use.
     */
    IMemberView mMemberView;
    /**
     * Created in the constructor; only getAccount uses it.
     */
    IMemberModel mMemberModel;

    public MemberPresenter(IMemberView memberView) {
        this.mMemberView = memberView;
        this.mMemberModel = new MemberModel();
    }

    @Override
    public void modifyRemarkName(long uid, String remarkName) {
        // The view gets either the SDK error code or the literal "SUCCESS" through the one
        // notifySetRemarkNameState method.
        TuyaHomeSdk.getDeviceShareInstance().renameShareNickname(uid, remarkName, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mMemberView != null) {
                    mMemberView.notifySetRemarkNameState(code);
                }
            }

            @Override
            public void onSuccess() {
                if (mMemberView != null) {
                    mMemberView.notifySetRemarkNameState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void loadUserShareInfo(long uid) {
        // Passes the whole share detail bean to the view on success and only the error code on
        // failure.
        TuyaHomeSdk.getDeviceShareInstance().getUserShareInfo(uid, new ITuyaResultCallback<ShareSentUserDetailBean>() {
            @Override
            public void onSuccess(ShareSentUserDetailBean result) {
                if (mMemberView != null) {
                    mMemberView.notifyLoadUserShareInfoSuccess(result);
                }
            }

            @Override
            public void onError(String code, String errorMsg) {
                if (mMemberView != null) {
                    mMemberView.notifyLoadUserShareInfoFailed(code);
                }
            }
        });
    }

    @Override
    public void removeMemberForSingleDevice(long uid, String devId) {
        // The SDK call takes devId before uid, the reverse of this method's parameters.
        TuyaHomeSdk.getDeviceShareInstance().disableDevShare(devId, uid, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mMemberView != null) {
                    mMemberView.notifyRemoveMemberState(code);
                }
            }

            @Override
            public void onSuccess() {
                if (mMemberView != null) {
                    mMemberView.notifyRemoveMemberState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void getAccount(String uid) {

        // Preferences come from the application context, so this works without an Activity.
        GlobalPrefs preferences = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
        // request is sent without token and uid until it finishes
        preferences.setmNoTokenAndUid(true);
        // The request runs on the IO scheduler and results arrive on the Android main thread, so
        // the view callbacks below run on the UI thread.
        mMemberModel.getAccountByUid(uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<AccountResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<AccountResult> accountResult) {
                        // Cleared before any other check, so the flag resets even when the view is
                        // null or the response fails.
                        preferences.setmNoTokenAndUid(false);
                        // Success needs all four: a response, the SUCCESS state code, a view and
                        // non-null data; only then is the uid from the data handed to the view.
                        if (accountResult != null && accountResult.getCode() == StateCode.SUCCESS.code && mMemberView != null && accountResult.getData() != null) {
                            mMemberView.notifyGetAccountSuccess(accountResult.getData().getUid());
                        } else {
                            if (mMemberView != null) {
                                // Reached on a non-success code, missing data, or a null view; the
                                // numeric code is reported as text, e.g. code 500 becomes "500".
                                mMemberView.notifyGetAccountFailed(String.valueOf(accountResult.getCode()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error resets the flag and reports the failure to the view.
                        preferences.setmNoTokenAndUid(false);
                        if (mMemberView != null) {
                            // String.valueOf turns a null message into the text "null", so the
                            // view always gets a non-null string.
                            mMemberView.notifyGetAccountFailed(String.valueOf(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void removeUserShare(long uid) {
        // Unlike the other SDK calls here, success and failure go to two separate view methods,
        // with success still carrying "SUCCESS".
        TuyaHomeSdk.getDeviceShareInstance().removeUserShare(uid, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mMemberView != null) {
                    mMemberView.notifyRemoveUserShareFail(code);
                }
            }

            @Override
            public void onSuccess() {
                if (mMemberView != null) {
                    mMemberView.notifyRemoveUserShareSuccess("SUCCESS");
                }
            }
        });
    }
}
