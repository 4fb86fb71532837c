/*
 * Drives the third-party account binding screen. It fetches the list of binding types and submits
 * a new binding, showing a loading dialog while each request runs. Each request runs on the io
 * scheduler, and its outcome goes back to the view on the main thread. Success is signalled with
 * the string "SUCCESS"; failures carry the server code or message, or "100" when the request
 * itself fails.
 */
package com.lp.teckin.account.presenter;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.teckin.account.model.IThirdBindTypeModel;
import com.lp.teckin.account.model.ThirdBindTypeModel;
import com.lp.teckin.account.view.IThirdBindTypeView;
import com.dorbevo.common.utils.log.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ThirdBindTypePresenter implements IThirdBindTypePresenter{

    private IThirdBindTypeView mView;
    private IThirdBindTypeModel mModel;

    public ThirdBindTypePresenter(IThirdBindTypeView view){
        this.mView = view;
        this.mModel = new ThirdBindTypeModel();
    }


    @Override
    public void thirdBindType() {
        if (null != mView ){
            // Shown before subscribing, so each outcome path below has to hide it again.
            mView.showLoadingDialog(false);
        }
        mModel.thirdBindType().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<List<Integer>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<List<Integer>> result) {
                // On success the server's integer list goes to the view; on failure the view gets
                // the numeric code as text and a null list.
                if (result.getCode() == StateCode.SUCCESS.code && null != mView){
                    mView.notifyBindTypeState("SUCCESS", result.getData());
                }else if (null != mView){
                    mView.notifyBindTypeState(String.valueOf(result.getCode()), null);
                }
                // hideLoadingDialog also runs in onComplete, so a normal response hides the dialog
                // twice and the view must tolerate repeated calls.
                if (null != mView){
                    mView.hideLoadingDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != mView){
                    // Failures report "100" with no list, using the same callback as a server-side
                    // failure.
                    mView.notifyBindTypeState("100", null);
                    mView.hideLoadingDialog();
                }
            }

            @Override
            public void onComplete() {
                if (null != mView){
                    mView.hideLoadingDialog();
                }
            }
        });
    }

    @Override
    public void thirdAccountBind(int snsType, String openId, String accessToken, String nickName, String profileImage) {
        if (null != mView ){
            mView.showLoadingDialog(false);
        }
        mModel.thirdAccountBind(snsType, openId, accessToken, nickName, profileImage).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse result) {
                // The null check on result here also routes a missing response into the failure
                // branch.
                if (null != result && result.getCode() == StateCode.SUCCESS.code && null != mView){
                    LogUtil.e("-------------------->>>thirdAccountBind  SUCCESS");
                    mView.hideLoadingDialog();
                    mView.notifyBindState("SUCCESS");
                }else if (null != mView){
                    mView.hideLoadingDialog();
                    // The server's message is preferred when present; otherwise the code is sent,
                    // or "100" if the response itself is null.
                    if (result != null && result.getMsg() != null) {
                        mView.notifyBindState(result.getMsg());
                    } else {
                        mView.notifyBindState(result != null ? String.valueOf(result.getCode()) : "100");
                    }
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


}
