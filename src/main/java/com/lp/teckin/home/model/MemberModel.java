/*
 * Implements both lookups by passing the argument straight to AccountService's matching call. No
 * threading is set here, so subscribers such as AddMemberPresenter choose the schedulers.
 */
package com.lp.teckin.home.model;

import com.lp.network.account.AccountService;
import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.AccountResult;
import com.lp.network.base.bean.entity.UidResult;

import io.reactivex.Observable;

public class MemberModel implements IMemberModel {

    @Override
    public Observable<BaseResponse<UidResult>> getUidByAccount(String account) {
        return AccountService.getService().getUidByAccount(account);
    }

    @Override
    public Observable<BaseResponse<AccountResult>> getAccountByUid(String uid) {
        return AccountService.getService().getAccountByUid(uid);
    }
}
