package com.lp.teckin.push.helper;

import android.content.Context;
import android.text.TextUtils;

import com.lp.teckin.R;
import com.lp.teckin.push.bean.PushMessageBaseExtras;
import com.dorbevo.common.utils.json.GsonHelper;

/**
 * Reading the app's push payloads: a JSON text handed on under DORBEVO_PUSH_MSG_EXTRA.
 */
public class DorbevoPushMsgHelper {

    public static final String DORBEVO_PUSH_MSG_EXTRA = "DORBEVO_PUSH_MSG_EXTRA";

    /**
     * The payload's push code (PushCode), 0 when it has none.
     */
    public static int getJPushMsgGode(String msgContent) {
        PushMessageBaseExtras extras = GsonHelper.convertJson(msgContent, PushMessageBaseExtras.class);
        return extras != null ? extras.getCode() : 0;
    }

    /**
     * The text of a feedback message from its handling status and what the user wrote.
     */
    public static String getFeedbackContent(Context context, int status, String content) {
        String text = TextUtils.isEmpty(content) ? "" : content;
        return String.format(context.getString(status == 0 ? R.string.feedback_received : R.string.feedback_handled), text);
    }
}
