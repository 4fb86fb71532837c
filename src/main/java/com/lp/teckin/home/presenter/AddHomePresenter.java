/*
 * Creates a home through FamilyManager from a name and its room names, then reports the outcome to
 * the attached view. Success sends the created HomeBean; failure sends only the error code and
 * drops the message.
 */
package com.lp.teckin.home.presenter;

import com.lp.teckin.home.view.IAddHomeView;
import com.lp.teckin.tuya.family.FamilyManager;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.List;

public class AddHomePresenter implements IAddHomePresenter {
    IAddHomeView mAddHomeView;

    public AddHomePresenter(IAddHomeView view) {
        mAddHomeView = view;
    }

    @Override
    public void createHome(String roomName, List<String> roomList) {
        // The result arrives later through the callback. The null checks mean a presenter built
        // with a null view simply drops it.
        FamilyManager.getInstance().createHome(roomName, roomList, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                if(mAddHomeView != null) {
                    mAddHomeView.notifyCreateHomeSuccess(bean);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if(mAddHomeView != null) {
                    mAddHomeView.notifyCreateHomeFailed(errorCode);
                }
            }
        });
    }
}
