/*
 * Declares the view and presenter roles of one screen: the view receives its presenter and
 * share-message state, and the presenter handles network detection, upgrade state and
 * share-message reporting.
 */
package com.lp.teckin.base.contract;

public interface BaseSupportContract {
    interface View {
        void setPresenter(BaseSupportContract.Presenter presenter);

        void onUpdateShareMsgState(String param);
    }

    interface Presenter {
        void destroy();

        void startNetworkDetector();

        void stopNetworkDetector();

        void changeDeviceUpgradeState(String token, String deviceId, int deviceUpgradingState, int deviceUpgradingVersion);

        void updateShareMsgState(int version, int isAgree, int isExists);
    }
}
