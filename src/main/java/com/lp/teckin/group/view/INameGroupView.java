/*
 * Receives a state string from NameGroupPresenter: "SUCCESS", or the SDK error code.
 */
package com.lp.teckin.group.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface INameGroupView extends IBaseView {

    /**
     * 进行群组名称修改 回调
     *
     * @param state
     */
    void notifyNameGroupState(String state);

}
