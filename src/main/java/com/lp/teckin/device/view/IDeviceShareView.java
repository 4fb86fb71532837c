/*
 * Receives home member lists, home detail and user share lists, each with a matching failure call
 * that carries a message.
 */
package com.lp.teckin.device.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;

import java.util.List;

public interface IDeviceShareView extends IBaseView {
    /**
     * The offset is passed back together with the member list it accompanies.
     */
    void notifyHomeMemberSuccess(int offset, List<MemberBean> memberBeanList);

    void notifyHomeMemberFailed(String msg);

    void notifyGetHomeDetailSuccess(HomeBean paramHomeBean);

    void notifyGetHomeDetailFailed(String msg);

    void notifyUserShareListSuccess(List<SharedUserInfoBean> userInfoBeans);

    void notifyUserShareListFail(String msg);
}
