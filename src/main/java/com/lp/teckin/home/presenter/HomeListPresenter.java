/*
 * Runs FamilyManager's home-list and current-home calls for an IHomeListView. Both calls are
 * asynchronous. Each callback checks mView, which release sets to null, so results that come in
 * after release are dropped. On a successful switch, the family service found through
 * MicroServiceManager is told the new home's id and name before the view hears of it.
 */
package com.lp.teckin.home.presenter;

import com.lp.teckin.home.view.IHomeListView;
import com.lp.teckin.tuya.family.FamilyManager;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.List;

/**
 * Lists the account's homes and makes one of them current, in FamilyManager and in the family
 * service. A switched home is reported by its id, a failed switch by the error message.
 */
public class HomeListPresenter implements IHomeListPresenter {

    /**
     * Becomes null in release; every callback checks it before reporting.
     */
    private IHomeListView mView;

    public HomeListPresenter(IHomeListView view) {
        mView = view;
    }

    @Override
    public void loadHomes() {
        FamilyManager.getInstance().getHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                if (mView != null) {
                    mView.notifyLoadHomesSuccess(homeBeans);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (mView != null) {
                    mView.notifyLoadHomesFailed(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void changeCurrentHome(long mid) {
        FamilyManager.getInstance().updateCurrentHomeById(mid, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                // The service is looked up by the interface's class name each time a switch
                // succeeds.
                AbsBizBundleFamilyService familyService = MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName());
                familyService.shiftCurrentFamily(bean.getHomeId(), bean.getName());
                if (mView != null) {
                    // The same method carries the home id on success and the error message on
                    // failure. For example, home 123 arrives as "123", so the view has to tell the
                    // two apart.
                    mView.notifyChangeHomeState(String.valueOf(bean.getHomeId()));
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (mView != null) {
                    // Only the message is passed on; the error code is dropped.
                    mView.notifyChangeHomeState(errorMsg);
                }
            }
        });
    }

    /**
     * Call this when the view goes away; after it, results are still received but reported to no
     * one.
     */
    public void release() {
        mView = null;
    }
}
