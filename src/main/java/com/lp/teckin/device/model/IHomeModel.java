/*
 * Contract for fetching the latest active message and updating a message's status by id, both as
 * observables.
 */
package com.lp.teckin.device.model;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.ActiveMessage;

import io.reactivex.Observable;

public interface IHomeModel {
    Observable<BaseResponse<ActiveMessage>> getLastActiveMessage();

    Observable<BaseResponse> updateMessageStatus(String messageId, int optStatus);
}
