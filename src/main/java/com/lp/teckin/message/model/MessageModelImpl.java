package com.lp.teckin.message.model;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.MsgUnreadResult;
import com.lp.network.message.MessageService;
import com.lp.teckin.message.bean.MsgUnreadInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Unread counts through msg/unread/{type}: type 1 the system messages, type 2 one device's
 * messages (by uuid). A failed answer fails the whole count.
 */
public class MessageModelImpl implements IMessageModel {

    private static final int TYPE_SYSTEM = 1;
    private static final int TYPE_DEVICE = 2;

    @Override
    public Observable<MsgUnreadInfo> getMsgUnreadObservable(List<String> requestBodies) {
        final List<String> uuids = requestBodies != null ? new ArrayList<>(requestBodies) : new ArrayList<>();
        Observable<MsgUnreadInfo> result = MessageService.getService().getMsgUnread(TYPE_SYSTEM, "")
                .map(response -> {
                    MsgUnreadInfo info = new MsgUnreadInfo();
                    info.setSystemUnread(unreadOf(response));
                    return info;
                });
        for (final String uuid : uuids) {
            result = result.flatMap(info -> MessageService.getService().getMsgUnread(TYPE_DEVICE, uuid)
                    .map(response -> {
                        info.putDeviceUnread(uuid, unreadOf(response));
                        return info;
                    }));
        }
        return result;
    }

    private static int unreadOf(BaseResponse<MsgUnreadResult> response) throws Exception {
        if (response == null || response.getCode() != StateCode.SUCCESS.code || response.getData() == null) {
            throw new Exception("msg/unread failed: " + (response != null ? response.getCode() : "no answer"));
        }
        return response.getData().getCount();
    }
}
