package com.lp.teckin.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.lp.teckin.R;

/**
 * Toasts for failed requests: to the backend (a response code, or no answer at all) and to the
 * Tuya cloud (its message).
 */
public class ErrorHandleUtil {

    /**
     * The request got no answer.
     */
    public static void toastRequestError(Activity activity) {
        ToastUtil.showToast(activity, R.string.network_error0);
    }

    /**
     * state is the backend's response code, or a word such as "FAILED" when there was none.
     */
    public static void toastRequestError(Activity activity, String state) {
        if (!TextUtils.isEmpty(state) && TextUtils.isDigitsOnly(state)) {
            toastRequestError(activity, Integer.parseInt(state));
        } else {
            toastRequestError(activity);
        }
    }

    public static void toastRequestError(Activity activity, int code) {
        ToastUtil.showToast(activity, ErrorCodeUtil.getStateCodeDescription(activity, code));
    }

    public static void toastTuyaError(Activity activity, String message) {
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showToast(activity, R.string.fail);
        } else {
            ToastUtil.showToast(activity, message);
        }
    }
}
