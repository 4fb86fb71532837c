/*
 * Model contract for fire-and-forget operation-event reporting and for an observable log upload
 * that emits one result per file.
 */
package com.lp.teckin.base.model;

import com.lp.teckin.base.mvp.IBaseModel;
import com.lp.teckin.common.bean.OperationReportBean;

import io.reactivex.Observable;

public interface IPlatformUpgradeModel extends IBaseModel {
    <T> void  reportNormalEvent(OperationReportBean<T> requestParam);
    Observable<Boolean> reportDorbevoLog(String uid, String username);
}
