package com.dorbevo.common.utils.configure;

import android.content.Context;
import java.util.UUID;

/**
 * Phone identity.
 */
public class PhoneUtil {

    /**
     * A new id for this phone (a random UUID, e.g. "0f8fad5b-d9cb-469f-a165-70867728950e"); the
     * caller keeps the first one it gets.
     */
    public static String createPhoneId(Context context) {
        return UUID.randomUUID().toString();
    }
}
