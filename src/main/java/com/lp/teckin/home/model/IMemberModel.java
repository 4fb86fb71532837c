/*
 * Contract for turning an account into a uid and a uid into an account, each returned as an
 * Observable of the server's wrapped response.
 */
package com.lp.teckin.home.model;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.AccountResult;
import com.lp.network.base.bean.entity.UidResult;
import com.lp.teckin.base.mvp.IBaseModel;

import io.reactivex.Observable;

public interface IMemberModel extends IBaseModel {

    Observable<BaseResponse<UidResult>> getUidByAccount(String account);

    Observable<BaseResponse<AccountResult>> getAccountByUid(String uid);
}
