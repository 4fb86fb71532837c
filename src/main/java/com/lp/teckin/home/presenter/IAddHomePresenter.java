/*
 * Presenter contract for creating a home from a name plus a list of room names.
 */
package com.lp.teckin.home.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

import java.util.List;

public interface IAddHomePresenter extends IBasePresenter {

    void createHome(String name,List<String> rooms);
}
