package com.dorbevo.common.utils.collection;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

/**
 * Collection conversions.
 */
public class ConvertUtil {

    /**
     * The list as a JSON array, e.g. ["12","13"]; null gives "[]".
     */
    public static String convertListToString(List<?> list) {
        return new Gson().toJson(list != null ? list : new ArrayList<>());
    }
}
