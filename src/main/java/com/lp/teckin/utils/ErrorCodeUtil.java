/*
 * Maps a backend response code to user text by comparing it with the code field of known StateCode
 * constants. Any unknown code gets the generic failure text with the number attached.
 */
package com.lp.teckin.utils;

import android.content.Context;

import com.lp.network.base.bean.StateCode;
import com.lp.teckin.R;

/**
 * Text for the backend's response codes.
 */
public class ErrorCodeUtil {

    public static String getStateCodeDescription(Context context, int code) {
        // The constants are compared through their int code, so the order of these checks does not
        // matter.
        if (code == StateCode.CODE_INCORRECT.code) {
            return context.getString(R.string.error_verify_code_error);
        } else if (code == StateCode.PASSWORD_ERROR.code) {
            return context.getString(R.string.error_psd_error);
        } else if (code == StateCode.USER_EXISTED.code) {
            return context.getString(R.string.email_already_registered);
        } else if (code == StateCode.ACCOUNT_NOT_EXIST.code) {
            return context.getString(R.string.error_user_not_existed);
        } else if (code == StateCode.ACCOUNT_FORMAT_ERROR.code) {
            return context.getString(R.string.email_address_is_not_valid);
        } else if (code == StateCode.TOKEN_EXPIRED.code) {
            return context.getString(R.string.error_token_expired);
        } else if (code == StateCode.OTHER_PLACE_LOGIN.code) {
            return context.getString(R.string.login_elsewhere_detail_tip);
        } else if (code == StateCode.DEVICE_UNBINED.code) {
            return context.getString(R.string.api_code_1109);
        }
        // For example, code 500 gives the fail text followed by " (500)".
        return context.getString(R.string.fail) + " (" + code + ")";
    }
}
