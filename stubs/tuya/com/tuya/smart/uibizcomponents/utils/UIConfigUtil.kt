/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.uibizcomponents.utils

/** Configuration of the biz UI components, by component name. */
object UIConfigUtil {
    /** The stand-in carries no component configuration: every component reads null. */
    @JvmStatic
    fun <T> getFeatureBean(componentName: String, type: Class<T>): T? = null
}
