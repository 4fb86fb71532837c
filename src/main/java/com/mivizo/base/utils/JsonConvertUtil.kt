/*
 * Converts between JSON text and objects through the Gson held by GsonInstance. Null or empty
 * input, null targets and any parsing or serialization exception all give a null result.
 */
package com.mivizo.base.utils

import com.google.gson.reflect.TypeToken

object JsonConvertUtil {

    fun <T> convertData(json: String?, clazz: Class<T>): T? {
        //1.process null value
        if (json == null || json.isEmpty()) {
            return null
        }
        var result: T? = null
        try {
            result = GsonInstance.getInstance().gson.fromJson(json, clazz)
        } catch (e: Exception) {

        }
        return result
    }

    /**
     * Takes a TypeToken so generic targets such as List<MediaItem> keep their type arguments,
     * which a plain Class cannot express.
     */
    fun <T> convertData(json: String?, typeToken: TypeToken<T>): T? {
        if (json == null || json.isEmpty()) {
            return null
        }
        var result: T? = null
        try {
            result = GsonInstance.getInstance().gson.fromJson(json, typeToken.type)
        } catch (e: Exception) {

        }
        return result
    }

    /**
     * A null target yields null, not the JSON text "null".
     */
    fun <T> convertToJson(target: T?): String? {
        if (target == null) {
            return null
        }
        var result: String? = null
        try {
            result = GsonInstance.getInstance().gson.toJson(target)
        } catch (e: Exception) {
        }
        return result
    }
}
