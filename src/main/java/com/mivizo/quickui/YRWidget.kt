/*
 * Registers itself under the "yrwidget" key as a middle service that configures UI fonts.
 * Synchronous and asynchronous requests both go through one dispatcher keyed on the protocol's
 * function name. Asynchronous results reach the listener on the main thread, and listening ignores
 * its subscriptions.
 */
package com.mivizo.quickui

import android.app.Application
import com.mivizo.base.middleservice.YRMiddleService
import com.mivizo.base.middleservice.YRMiddleServiceListener
import com.mivizo.base.middleservice.YRMiddleServiceManager
import com.mivizo.base.middleservice.YRMiddleServiceResponse
import com.mivizo.quickui.awesomefont.FontViewPumpHelper
import com.dylanc.longan.mainThread

class YRWidget : YRMiddleService() {
    override fun registerSelf(application: Application?) {
        YRMiddleServiceManager.registerServiceClass(
            "yrwidget",
            YRWidget::class.java.name,
            "UI服务组件"
        )
    }

    override fun requestAsync(
        protocol: Map<String, String?>?,
        parameters: Map<String?, Any?>?,
        listener: YRMiddleServiceListener?
    ) {
        val response = dealMiddleEvent(protocol, parameters)
        // The response is built on the caller's thread, and only the listener callback is posted
        // to the main thread.
        mainThread { listener?.onCall(response) }
    }

    override fun request(
        protocol: Map<String, String?>?,
        parameters: Map<String?, Any?>?
    ): YRMiddleServiceResponse<*> {
        return dealMiddleEvent(protocol, parameters)
    }

    override fun listening(
        protocol: Map<String, String?>?,
        lifeCycle: Any?,
        parameters: Map<String?, Any?>?,
        listener: YRMiddleServiceListener?
    ) {

    }

    private fun dealMiddleEvent(
        protocol: Map<String, String?>?,
        parameters: Map<String?, Any?>?
    ): YRMiddleServiceResponse<*> {
        // A null protocol, a missing name or any name other than "setfontstyle" gets
        // errorNoFunctionResponse.
        return when (protocol?.get("YRMiddleServiceFunctionName")) {
            "setfontstyle" -> {
                // An absent fontAssetsPath does not throw, because toString on a nullable value
                // turns it into the string "null".
                FontViewPumpHelper.configViewPump(parameters?.get("fontAssetsPath").toString())
                val hashMap = hashMapOf<String, Any>("result" to true)
                okResponse(hashMap)
            }
            else -> errorNoFunctionResponse()
        }
    }
}
