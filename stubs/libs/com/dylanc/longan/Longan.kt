/*
 * Stand-in for Longan (com.dylanc.longan), which no registry serves. Written from the app's
 * callers: the two top-level members they import.
 */
package com.dylanc.longan

import android.app.Application
import android.os.Handler
import android.os.Looper

/** The running application (the process's current one). */
val application: Application
    get() = Class.forName("android.app.ActivityThread")
        .getMethod("currentApplication")
        .invoke(null) as Application

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs block on the main thread (posted to its queue). */
fun mainThread(block: () -> Unit) {
    mainHandler.post(block)
}
