/*
 * Presenter that removes the third-party binding of a given account type. It shows a loading
 * dialog and runs the model's removal request on the IO scheduler. Back on the main thread, it
 * hides the dialog and reports "SUCCESS", the server code as text, or "100" when the request
 * fails.
 */
package com.lp.teckin.account.presenter;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.teckin.account.model.IThirdBindTypeModel;
import com.lp.teckin.account.model.ThirdBindTypeModel;
import com.lp.teckin.account.view.IThirdUnBindTypeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ThirdUnbindTypePresenter implements IThirdUnbindTypePresenter {
    private IThirdUnBindTypeView mView;
    /**
     * Model that issues the removal request; created in the constructor.
     */
    private IThirdBindTypeModel mModel;

    public ThirdUnbindTypePresenter(IThirdUnBindTypeView view){
        mView = view;
        mModel = new ThirdBindTypeModel();
    }

    @Override
    public void thirdRemove(int accountType) {
        if(mView!= null ){
            // The dialog is shown before subscribing, and each onNext and onError path below hides
            // it again before reporting a result.
            mView.showLoadingDialog(false);
        }
        mModel.thirdRemove(accountType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if(null!= baseResponse && baseResponse.getCode() == StateCode.SUCCESS.code){
                    if(mView!= null ){
                        mView.hideLoadingDialog();
                        mView.notifyUnbindState("SUCCESS");
                    }
                }else{
                    if(mView!= null ){
                        mView.hideLoadingDialog();
                        // A failed response is reported by its numeric code turned into text; for
                        // example, 4001 becomes "4001".
                        mView.notifyUnbindState(String.valueOf(baseResponse.getCode()));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(mView!= null ){
                    mView.hideLoadingDialog();
                    // A request error has no server code, so the fixed "100" is sent.
                    mView.notifyUnbindState("100");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
