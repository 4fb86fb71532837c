/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.home.sdk.api.ITuyaHomeMessage;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.MessageBean;

import java.util.ArrayList;
import java.util.List;

/** The stand-in's ITuyaHomeMessage: the signed-in account's messages, newest first. */
public final class MessageImpl implements ITuyaHomeMessage {
    /**
     * Messages come from the signed-in account's in-memory list, not from Tuya's cloud as in the
     * SDK.
     */
    private final Cloud cloud = Cloud.get();

    @Override
    public void getMessageList(ITuyaDataCallback<List<MessageBean>> callback) {
        if (cloud.current == null) {
            cloud.post(() -> callback.onError(Errors.NOT_SIGNED_IN, "no user is signed in"));
            return;
        }
        List<MessageBean> list = new ArrayList<>(cloud.current.messages);
        list.sort((a, b) -> Long.compare(b.time, a.time));
        cloud.post(() -> callback.onSuccess(list));
    }

    @Override
    public void deleteMessages(List<String> ids, IBooleanCallback callback) {
        if (cloud.current == null) {
            cloud.post(() -> callback.onError(Errors.NOT_SIGNED_IN, "no user is signed in"));
            return;
        }
        cloud.current.messages.removeIf(message -> ids != null && ids.contains(message.id));
        cloud.post(callback::onSuccess);
    }
}
