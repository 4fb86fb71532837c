/*
 * Presenter contract covering both creating a home with rooms and renaming an existing home bean.
 */
package com.lp.teckin.home.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

public interface INameHomePresenter extends IBasePresenter {

    void createHome(String name,List<String> rooms);
    void updateHome(HomeBean homeBean,String newHomeName);
}
