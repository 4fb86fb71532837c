/*
 * Builds response maps with the keys state, msg and data: okData uses state 1000 and msg "ok",
 * errorData uses ERROR_CODE with the given message, and data takes any code and message. Whenever
 * data is null, or in an error, the map gets the single shared emptyHashMap instance rather than a
 * new map.
 */
package com.mivizo.base.middleservice

object ResponseData{
    val ERROR_CODE = -1001
    val emptyHashMap: HashMap<String, Any> = HashMap()

    /**
     * Format string whose %s receives the already-serialized JSON of the data, giving the same
     * state 1000 that okData uses.
     */
    val OKDATA_HADER_JSON =
        "{\"state\":1000, \"msg\":\"\", \"data\":%s}"

    fun okData(data: Any?): HashMap<String, Any> {
        var hashMap: HashMap<String, Any> = HashMap()
        hashMap["state"] = 1000
        hashMap["msg"] = "ok"
        if (data == null) {
            hashMap["data"] = emptyHashMap
        }else {
            hashMap["data"] = data
        }
        return hashMap
    }

    fun errorData(msg: String): HashMap<String, Any> {
        var hashMap: HashMap<String, Any> = HashMap()
        hashMap["state"] = ERROR_CODE
        hashMap["msg"] = msg
        hashMap["data"] = emptyHashMap
        return hashMap
    }

    fun data(code: Int, msg: String, data: Any?): HashMap<String, Any> {
        var hashMap: HashMap<String, Any> = HashMap()
        hashMap["state"] = code
        hashMap["msg"] = msg
        if (data == null) {
            hashMap["data"] = emptyHashMap
        }else {
            hashMap["data"] = data
        }
        return hashMap
    }
}
