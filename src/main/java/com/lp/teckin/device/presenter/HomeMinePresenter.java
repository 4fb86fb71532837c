/*
 * Loads user info through MyProfileModel on an IO-scheduler thread and handles the reply on the
 * Android main thread. A response that succeeds and carries data is written into the shared
 * UserCache and reported to the view as "SUCCESS". Any other response is reported as its numeric
 * code in string form, and a stream error is reported as "100". If the view is null, results are
 * dropped, and on success the cache is also left unchanged.
 */
package com.lp.teckin.device.presenter;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.UserInfoResult;
import com.lp.teckin.account.model.IMyProfileModel;
import com.lp.teckin.account.model.MyProfileModel;
import com.lp.teckin.common.cache.UserCache;
import com.lp.teckin.device.view.IHomeMineView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomeMinePresenter implements IHomeMinePresenter {
    /**
     * Receives load outcomes; each callback checks it for null before using it.
     */
    private IHomeMineView homeView;
    private IMyProfileModel myProfileModel;

    public HomeMinePresenter(IHomeMineView homeView) {
        this.homeView = homeView;
        // Each presenter builds its own model instance rather than receiving one.
        this.myProfileModel = new MyProfileModel();
    }

    @Override
    public void loadUserInfo() {
        myProfileModel.getUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<UserInfoResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<UserInfoResult> baseResponse) {
                        // Success needs all three: a non-null response, the SUCCESS state code and
                        // non-null data; anything else goes to the else branch.
                        if (baseResponse != null && baseResponse.getCode() == StateCode.SUCCESS.code && baseResponse.getData() != null) {
                            if(homeView != null) {
                                UserInfoResult userInfoResult = baseResponse.getData();
                                UserCache.getCache().updateUser(userInfoResult.getAccount(), userInfoResult.getNickname(), userInfoResult.getPhoto(), userInfoResult.getCountry(), userInfoResult.getLevel(), true);
                                homeView.notifyLoadUserInfoState("SUCCESS");
                            }
                        }
                        else {
                            if(homeView != null) {
                                // Fallback used only when the response itself is null; for
                                // example, a null response gives "100", while a response with code
                                // 7 gives "7".
                                String resultState = "100";
                                if(baseResponse != null) {
                                    resultState = String.valueOf(baseResponse.getCode());
                                }
                                // A response code of 1056 is not passed on, so the view gets no
                                // callback at all for it.
                                if(!resultState.equals("1056")) {
                                    homeView.notifyLoadUserInfoState(resultState);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(homeView != null) {
                            homeView.notifyLoadUserInfoState("100");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
