/*
 * Contract for removing, refreshing and renaming a home; it stands apart from the base presenter.
 */
package com.lp.teckin.home.presenter;

import com.tuya.smart.home.sdk.bean.HomeBean;

public interface IHomeSettingPresenter {
    void removeHome(long id);
    void refreshHome();
    void updateHome(HomeBean homeBean,String newHomeName);
}
