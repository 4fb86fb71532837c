/*
 * Creates a home and then refreshes the current-home detail, reporting to the view only after both
 * steps. The view gets "SUCCESS" when both succeed, or the error message from whichever step
 * failed first.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.device.view.ICreateHomeView;
import com.lp.teckin.tuya.family.FamilyManager;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.List;

public class CreateHomePresenter implements ICreateHomePresenter {

    private ICreateHomeView mCreateHomeView;

    public CreateHomePresenter(ICreateHomeView createHomeView) {
        mCreateHomeView = createHomeView;
    }

    @Override
    public void createHome(String name, List<String> rooms) {
        FamilyManager.getInstance().createHome(name, rooms, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                LogUtil.e("--------------> createHome createHome onSuccess " + bean.getHomeId());
                // The new home is made current before loadHomeDetail, so the refresh below works
                // on this home rather than the one current before.
                FamilyManager.getInstance().setCurrentHome(bean);
                loadHomeDetail();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtil.e("--------------> createHome createHome onError code " + errorCode +
                        "  msg " + errorMsg);
                if (mCreateHomeView != null) {
                    mCreateHomeView.notifyCreateHomeState(errorMsg);
                }
            }
        });
    }

    /**
     * Refreshes FamilyManager's current home; this refresh is what completes a createHome call,
     * and it is the only place that reports "SUCCESS".
     */
    private void loadHomeDetail() {
        FamilyManager.getInstance().updateCurrentHome( new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                LogUtil.e("--------------> loadHomeDetail onSuccess homeId " + bean.getHomeId());
                if (mCreateHomeView != null) {
                    mCreateHomeView.notifyCreateHomeState("SUCCESS");
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtil.e("--------------> loadHomeDetail  onError code " + errorCode +
                        "  msg " + errorMsg);
                // A refresh failure is still reported as a create failure, even though the home
                // itself was already created.
                if (mCreateHomeView!= null) {
                    mCreateHomeView.notifyCreateHomeState(errorMsg);
                }
            }
        });
    }

}
