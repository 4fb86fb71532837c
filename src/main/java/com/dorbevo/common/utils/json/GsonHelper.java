package com.dorbevo.common.utils.json;

import com.dorbevo.common.utils.log.DorbevoLog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON conversion with Gson.
 */
public class GsonHelper {
    private static final Gson GSON = new Gson();

    /**
     * Parses json into a clazz; null when json is empty or not valid.
     */
    public static <T> T convertJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            DorbevoLog.printStackTrace(e);
            return null;
        }
    }

    public static String convertToJson(Object object) {
        return GSON.toJson(object);
    }
}
