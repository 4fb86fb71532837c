/*
 * Turns loosely typed input into typed values, returning a fallback instead of throwing. Missing,
 * malformed or mistyped input yields zero, false, an empty string or collection, or null. The
 * String overloads parse text. The Any? overloads and the parseParamAs helpers only pass through a
 * value whose runtime type already matches, with no conversion. The parseParamAs helpers read one
 * entry from a map and share one guard: a null map or a null or empty key gives the fallback
 * before any lookup. The object holds no state, so calls are independent of each other.
 */
package com.mivizo.base.utils

import kotlin.collections.emptyList

object DataFormatUtil {

    /**
     * Accepts only plain integer text within Int range, with an optional sign; "12.5", " 7",
     * "3000000000" and null all give 0.
     */
    fun parseInt(value: String?): Int {
        return try {
            value?.toIntOrNull() ?: 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Same rules as parseInt(String?) but over the Long range, so "3000000000" parses here.
     */
    fun parseLong(value: String?): Long {
        return try {
            value?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * toFloatOrNull also accepts decimal and exponent forms, so "1e3" gives 1000.0 and "x" gives
     * 0.
     */
    fun parseFloat(value: String?): Float {
        return try {
            value?.toFloatOrNull() ?: 0F
        } catch (e: Exception) {
            0F
        }
    }

    fun parseDouble(value: String?): Double {
        return try {
            value?.toDouble() ?: 0.0
        } catch (e: Exception) {
            0.0
        }
    }

    /**
     * Gives true only for "true" in any letter case; null, "1", "yes" and all other text give
     * false.
     */
    fun parseBoolean(value: String?): Boolean {
        return try {
            java.lang.Boolean.parseBoolean(value)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Chosen by overload resolution when the argument's static type is not String; it checks the
     * runtime type only, so a String "true" passed as Any gives false.
     */
    fun parseBoolean(value: Any?): Boolean {
        return if (value is Boolean) {
            value
        } else {
            return false
        }
    }

    fun parseInt(value: Any?): Int {
        return if (value is Int) {
            value
        } else {
            return 0
        }
    }

    /**
     * No widening between numeric types: parseLong(5 as Any) gives 0L because the boxed value is
     * an Int, not a Long; the Float and Double overloads behave the same way.
     */
    fun parseLong(value: Any?): Long {
        return if (value is Long) {
            value
        } else {
            return 0L
        }
    }

    fun parseFloat(value: Any?): Float {
        return if (value is Float) {
            value
        } else {
            return 0F
        }
    }

    fun parseDouble(value: Any?): Double {
        return if (value is Double) {
            value
        } else {
            return 0.0
        }
    }

    /**
     * Does not call toString, so null, a number or any other non-String gives an empty string.
     */
    fun parseString(value: Any?): String {
        return if (value is String) {
            value
        } else {
            return ""
        }
    }

    /**
     * A missing key or a stored value of any other type also gives 0, so a stored 3L or "3" reads
     * as 0.
     */
    fun parseParamAsInt(params: Map<String, Any?>?, key: String?): Int {
        return try {
            if (params == null || key.isNullOrEmpty()) {
                0
            } else {
                val tempValue = params[key]
                if (tempValue is Int) {
                    tempValue
                } else {
                    0
                }
            }
        } catch (e: Exception) {
            0
        }
    }

    /**
     * A stored Int is not widened: a map holding "n" to 5 read here gives 0L.
     */
    fun parseParamAsLong(params: Map<String, Any?>?, key: String?): Long {
        return try {
            if (params == null || key.isNullOrEmpty()) {
                0L
            } else {
                val tempValue = params[key]
                if (tempValue is Long) {
                    tempValue
                } else {
                    0L
                }
            }
        } catch (e: Exception) {
            0L
        }
    }

    fun parseParamAsFloat(params: Map<String, Any?>?, key: String?): Float {
        return try {
            if (params == null || key.isNullOrEmpty()) {
                0f
            } else {
                val tempValue = params[key]
                if (tempValue is Float) {
                    tempValue
                } else {
                    0f
                }
            }
        } catch (e: Exception) {
            0f
        }
    }

    /**
     * Only a stored Double is returned; a stored Float 1.5f gives 0.0.
     */
    fun parseParamAsDouble(params: Map<String, Any?>?, key: String?): Double {
        return try {
            if (params == null || key.isNullOrEmpty()) {
                0.0
            } else {
                val tempValue = params[key]
                if (tempValue is Double) {
                    tempValue
                } else {
                    0.0
                }
            }
        } catch (e: Exception) {
            0.0
        }
    }

    fun parseParamAsBoolean(params: Map<String, Any?>?, key: String?): Boolean {
        return try {
            if (params == null || key.isNullOrEmpty()) {
                false
            } else {
                val tempValue = params[key]
                if (tempValue is Boolean) {
                    tempValue
                } else {
                    false
                }
            }
        } catch (e: Exception) {
            false
        }
    }

    fun <T> parseParamAsMap(params: Map<String, Any?>?, key: String?): Map<String, T> {
        return try {
            if (params == null || key.isNullOrEmpty()) {
                mapOf<String, T>()
            } else {
                val tempValue = params[key]
                if (tempValue is Map<*, *>) {
                    // Type arguments are erased at runtime, so only the Map shape is checked; keys
                    // and values pass through as stored and are not converted to String or T.
                    tempValue as Map<String, T>
                } else {
                    mapOf<String, T>()
                }
            }
        } catch (e: Exception) {
            mapOf<String, T>()
        }
    }

    fun <T> parseParamAsList(params: Map<String, Any?>?, key: String?): List<T> {
        return try {
            if (params == null || key.isNullOrEmpty()) {
                emptyList<T>()
            } else {
                val tempValue = params[key]
                if (tempValue is List<*>) {
                    // As with the map helper, only the List shape is checked and elements keep
                    // their stored types.
                    tempValue as List<T>
                } else {
                    emptyList<T>()
                }
            }
        } catch (e: Exception) {
            emptyList<T>()
        }
    }

    /**
     * Accepts any Number subtype unchanged, so a stored 3L comes back as a Long and 2.5 as a
     * Double.
     */
    fun parseParamAsNumber(params: Map<String, Any?>?, key: String?): Number {
        return try {
            if (params == null || key.isNullOrEmpty()) {
                0
            } else {
                val tempValue = params[key]
                if (tempValue is Number) {
                    tempValue
                } else {
                    0
                }
            }
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Being inline with reified T lets the is T check test the real type at each call site; unlike
     * the fixed-type helpers, it returns null rather than a default when the key is absent or the
     * type differs.
     */
    inline fun <reified T> parseParamByKey(params: Map<String, Any?>?, key: String?): T? {
        return try {
            if (params == null || key.isNullOrEmpty()) {
                null
            } else {
                val tempValue = params[key]
                if (tempValue is T) {
                    tempValue
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Both parameters default to null, so a call with no arguments returns an empty string.
     */
    fun parseParamAsString(params: Map<String, Any?>? = null, key: String? = null): String {
        return try {
            if (params == null || key.isNullOrEmpty()) {
                ""
            } else {
                val tempValue = params[key]
                if (tempValue is String) {
                    tempValue
                } else {
                    ""
                }
            }
        } catch (e: Exception) {
            ""
        }
    }

}
