/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.MessageBean;

import java.util.List;

/** The account's message centre. */
public interface ITuyaHomeMessage {
    void getMessageList(ITuyaDataCallback<List<MessageBean>> callback);

    void deleteMessages(List<String> ids, IBooleanCallback callback);
}
