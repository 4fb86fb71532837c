/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.uibizcomponents.basecontainer.annotation

/** Marks a view field of a UIBizCmpBaseContainer that the container creates; key names its slot. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class SubComponent(val key: String)
