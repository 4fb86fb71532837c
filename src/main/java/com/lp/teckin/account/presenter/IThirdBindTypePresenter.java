/*
 * Contract for binding a third-party account, plus the parameterless call thirdBindType.
 */
package com.lp.teckin.account.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IThirdBindTypePresenter extends IBasePresenter {

    void thirdAccountBind(int logType, String loginId, String channelId, String nickName,
                          String headPic);
    void thirdBindType();
}
