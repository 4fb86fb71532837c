/*
 * Callbacks reporting a third-party bind type together with the list of bound type codes, and bind
 * results.
 */
package com.lp.teckin.account.view;

import com.lp.teckin.base.mvp.IBaseView;

import java.util.List;

public interface IThirdBindTypeView extends IBaseView {
    public void notifyBindTypeState(String bindType, List<Integer> bindTypeList);

    public void notifyBindState(String bindType);
}
