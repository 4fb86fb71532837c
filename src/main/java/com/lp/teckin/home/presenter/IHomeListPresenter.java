/*
 * Contract for listing homes and switching the current home by id.
 */
package com.lp.teckin.home.presenter;

public interface IHomeListPresenter {
    void loadHomes();
    void changeCurrentHome(long mid);
}
