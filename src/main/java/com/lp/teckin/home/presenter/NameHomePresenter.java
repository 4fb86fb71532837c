/*
 * Creates and renames homes for an INameHomeView. Creation goes through FamilyManager, and
 * renaming goes through the home instance that TuyaHomeSdk gives for the home's id. Both report
 * asynchronously, and release sets mView to null so later results are dropped.
 */
package com.lp.teckin.home.presenter;

import com.lp.teckin.home.view.INameHomeView;
import com.lp.teckin.tuya.family.FamilyManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

/**
 * Creates a home with the given name and rooms, or renames one (keeping its location). Creation
 * reports the new home or the error message; a rename "SUCCESS" or the error message.
 */
public class NameHomePresenter implements INameHomePresenter {

    /**
     * Becomes null in release; every callback checks it before reporting.
     */
    private INameHomeView mView;

    public NameHomePresenter(INameHomeView view) {
        mView = view;
    }

    @Override
    public void createHome(String name, List<String> rooms) {
        FamilyManager.getInstance().createHome(name, rooms, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                if (mView != null) {
                    mView.notifyCreateHomeSuccess(bean);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (mView != null) {
                    // Only the error message reaches the view, not the code.
                    mView.notifyCreateHomeFailed(errorMsg);
                }
            }
        });
    }

    @Override
    public void updateHome(HomeBean homeBean, String newHomeName) {
        // The home's current longitude, latitude and geo name are sent again unchanged, so only
        // the name differs.
        TuyaHomeSdk.newHomeInstance(homeBean.getHomeId()).updateHome(newHomeName, homeBean.getLon(), homeBean.getLat(),
                homeBean.getGeoName(), new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        if (mView != null) {
                            // Success and failure share this method: "SUCCESS" on success,
                            // otherwise the error message, so the view compares against "SUCCESS".
                            mView.notifyUpdateHomeState(error);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (mView != null) {
                            mView.notifyUpdateHomeState("SUCCESS");
                        }
                    }
                });
    }

    public void release() {
        mView = null;
    }
}
