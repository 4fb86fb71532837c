/*
 * Backs an add-member screen with three independent calls, each reporting back to the view. They
 * add a member to a home through the Tuya member API, resolve an account to a uid through
 * MemberModel, and list the users a home is shared with. Only the uid lookup uses RxJava: it runs
 * the request on an io thread and delivers on the main thread. Every callback checks the view for
 * null before using it.
 */
package com.lp.teckin.home.presenter;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.UidResult;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.home.model.IMemberModel;
import com.lp.teckin.home.model.MemberModel;
import com.lp.teckin.home.view.IAddMemberView;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaMemberResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AddMemberPresenter implements IAddMemberPresenter {
    private IAddMemberView mAddMemberView;
    private IMemberModel mMemberModel;

    public AddMemberPresenter(IAddMemberView mAddMemberView) {
        this.mAddMemberView = mAddMemberView;
        mMemberModel = new MemberModel();
    }

    @Override
    public void addMember(long homeId, String name, String account, String uid, boolean isAdmin) {
        TuyaHomeSdk.getMemberInstance().addMember(homeId, name, account, uid, isAdmin, new ITuyaMemberResultCallback() {
            @Override
            public void onSuccess(MemberBean bean) {
                if (mAddMemberView != null) {
                    mAddMemberView.notifyAddMemberSuccess(bean);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (mAddMemberView != null) {
                    // The final true argument marks failures from the add call itself, while the
                    // uid lookup always passes false.
                    mAddMemberView.notifyAddMemberFailed(errorCode, true);
                }
            }
        });
    }

    @Override
    public void getUidByAccount(String account) {
        GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
        // The preference flag is set before the request starts and cleared in both onNext and
        // onError, so it stays true while the lookup is in flight.
        globalPrefs.setmNoTokenAndUid(true);
        mMemberModel.getUidByAccount(account).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<UidResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<UidResult> baseResponse) {
                        globalPrefs.setmNoTokenAndUid(false);
                        // Success needs the success code, an attached view and non-null data. If
                        // the code is success but the data is null, the 1055 branch fails too, and
                        // the else reports the success code itself as the error code.
                        if ((baseResponse != null) && (baseResponse.getCode() == StateCode.SUCCESS.code) &&
                                (mAddMemberView != null) && (baseResponse.getData() != null)) {
                            mAddMemberView.notifyGetUidSuccess(baseResponse.getData().getUid());
                        } else if((baseResponse != null) && (baseResponse.getCode()==1055) && (mAddMemberView!=null)) {
                            mAddMemberView.hideLoadingDialog();
                            mAddMemberView.notifyUserNotRegister();
                        } else {
                            if (mAddMemberView != null) {
                                String errorCode;
                                if (baseResponse != null) {
                                    errorCode = String.valueOf(baseResponse.getCode());
                                } else {
                                    // A null response is reported with the fixed code 100, the
                                    // same code onError sends.
                                    errorCode = "100";
                                }
                                LogUtil.e("----------->>> getUidByAccount onNext errorCode " + errorCode);
                                mAddMemberView.notifyAddMemberFailed(errorCode, false);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        globalPrefs.setmNoTokenAndUid(false);
                        if (mAddMemberView != null) {
                            // A thrown error carries no server code, so the fixed 100 is sent with
                            // false, as in the null-response case.
                            mAddMemberView.notifyAddMemberFailed("100", false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadHomeGuest(long homeId) {
        // The shared-user list is passed to the view as returned, while errors are reduced to
        // their code alone.
        TuyaHomeSdk.getDeviceShareInstance().queryUserShareList(homeId, new ITuyaResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onSuccess(List<SharedUserInfoBean> sharedUserInfoBeans) {
                if(mAddMemberView != null) {
                    mAddMemberView.notifyHomeGuestSuccess(sharedUserInfoBeans);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if(mAddMemberView != null) {
                    mAddMemberView.notifyHomeGuestFailed(errorCode);
                }
            }
        });
    }
}
