/*
 * Contract with one call that starts refreshing the stored time gap.
 */
package com.lp.teckin.receiver.presenter;

public interface IUpdateShareDataPresenter {
    void updateGapTime();
}
