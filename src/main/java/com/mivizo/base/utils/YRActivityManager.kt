/*
 * Keeps a weak reference to the most recently created or resumed AppCompatActivity and detects
 * when the app moves between foreground and background by counting started versus stopped
 * activities. This only works once registerLifeCycle has attached the lifecycle callback to an
 * Application. Each transition is sent to the registered OnAppStatusListener instances in the
 * order they were added. The startActivity helpers build explicit intents whose extras come from
 * key-value pairs. They add FLAG_ACTIVITY_NEW_TASK when the launching context is not an Activity,
 * and they return false instead of throwing when the launch fails.
 */
package com.mivizo.base.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.mivizo.logger.YRLog
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object YRActivityManager {

    /**
     * A copy-on-write list means notifyAllListener iterates over a snapshot, so a listener can add
     * or remove listeners during its own callback without a ConcurrentModificationException.
     */
    private var mOnAppStatusListenerList = CopyOnWriteArrayList<OnAppStatusListener>()

    /**
     * Held weakly so a finished activity can still be garbage collected, after which
     * currentActivity returns null.
     */
    private var sCurrentActivityWeakRef: WeakReference<AppCompatActivity>? = null

    val currentActivity: AppCompatActivity?
        get() = sCurrentActivityWeakRef?.get()

    /**
     * Set only by registerLifeCycle; the context-free startActivity falls back to it when no
     * activity is tracked.
     */
    var application: Application? = null
        private set

    /**
     * Event codes passed to notifyAllListener to choose between onBack and onFront.
     */
    private const val NOTIFY_LISTENER_TYPE_ON_APP_BACKGROUND = 1
    private const val NOTIFY_LISTENER_TYPE_ON_APP_FOREGROUND = 2

    /**
     * Public because the public inline startActivity reads it, and public inline functions may
     * only reference public members.
     */
    var TAG = javaClass.simpleName

    private fun setCurrentActivity(activity: AppCompatActivity) {
        sCurrentActivityWeakRef = WeakReference(activity)
    }

    fun registerLifeCycle(application: Application?) {

        // A null argument leaves any earlier registration in place.
        if (application == null) return

        // Detaches the callback from a previously registered application first, so calling this
        // twice does not deliver every lifecycle event twice.
        unregisterLifeCycle()

        this.application = application

        application.registerActivityLifecycleCallbacks(liftCycleCallback)
    }

    fun unregisterLifeCycle() {
        // The application field keeps its value after this call.
        application?.unregisterActivityLifecycleCallbacks(liftCycleCallback)
    }

    private val liftCycleCallback = object : Application.ActivityLifecycleCallbacks {

        private var activityStartCount = 0

        /** Set while an activity stopped only to be re-created, as on a rotation. */
        private var isChangingConfigurations = false

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Activities that are not AppCompatActivity are ignored, so currentActivity keeps
            // pointing at the last AppCompat one.
            if (activity is AppCompatActivity) setCurrentActivity(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            // Counts started minus stopped activities. A change from 0 to 1 means foreground, and
            // from 1 to 0 means background, unless the activity is only being re-created.
            activityStartCount++
            // 数值从0变到1说明是从后台切回前台
            if (activityStartCount == 1 && !isChangingConfigurations) {
                notifyAllListener(NOTIFY_LISTENER_TYPE_ON_APP_FOREGROUND)
            }
            // Cleared here so the flag suppresses only the single start that follows a
            // re-creation.
            isChangingConfigurations = false
        }

        override fun onActivityResumed(activity: Activity) {
            if (activity is AppCompatActivity) setCurrentActivity(activity)
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            // Example with a rotation: the count drops from 1 to 0 with the flag set, so onBack is
            // skipped, and the next start raises it from 0 to 1 with the flag still set, so
            // onFront is skipped too.
            activityStartCount--
            isChangingConfigurations = activity.isChangingConfigurations
            // 数值从1到0说明是从前台切到后台
            if (activityStartCount == 0 && !isChangingConfigurations) {
                notifyAllListener(NOTIFY_LISTENER_TYPE_ON_APP_BACKGROUND)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * App前后台切换事件回调接口
     */
    interface OnAppStatusListener {
        /**
         * App从后台进入前台事件回调
         */
        fun onFront()

        /**
         * App从前台进入后台事件回调
         */
        fun onBack()
    }

    /**
     * Extras are added before block runs, so block can override them. On a non-Activity context,
     * the flags assignment replaces any flags block set, because starting an activity from outside
     * an Activity needs a new task.
     */
    inline fun <reified T : Activity> startActivity(
        context: Context,
        pairs: Array<out Pair<String, Any>>,
        block: Intent.() -> Unit = {}
    ): Boolean {
        return try {
            if (context is Activity) {
                context.startActivity(Intent(context, T::class.java).putExtras(bundleOf(*pairs)).apply(block))
            } else {
                context.startActivity(Intent(context, T::class.java).putExtras(bundleOf(*pairs)).apply(block).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK })
            }
            true
        } catch (exception: Exception) {
            // Any launch failure, such as no matching activity, is reported as false.
            false
        }
    }

    /**
     * Launches from the tracked activity if there is one, otherwise from the registered
     * application with a new task. Returns false if neither exists or the launch throws.
     */
    inline fun <reified T : Activity> startActivity(
        pairs: Array<out Pair<String, Any>>,
        block: Intent.() -> Unit = {}
    ): Boolean {
        return try {
            if (currentActivity != null) {
                val activity = currentActivity ?: return false
                activity.startActivity(Intent(activity, T::class.java).putExtras(bundleOf(*pairs)).apply(block))
                YRLog.i(TAG, "-->> startActivity with activity params ${pairs.toMap()}")
            } else {
                val app = application ?: return false
                app.startActivity(Intent(app, T::class.java).putExtras(bundleOf(*pairs)).apply(block).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK})
                YRLog.i(TAG, "-->> startActivity with application params ${pairs.toMap()}")
            }
            true
        } catch (exception: Exception) {
            false
        }
    }

    /**
     * Builds the intent without starting it; unlike startActivity, null extra values are accepted.
     */
    inline fun <reified T : Any> intentOf(context: Context, vararg pairs: Pair<String, Any?>): Intent {
        return Intent(context, T::class.java).putExtras(bundleOf(*pairs))
    }

    /**
     * 添加app状态变化监听
     * @see OnAppStatusListener
     * @param onAppStatusListener OnAppStatusListener
     */
    fun addOnAppStatusListener(onAppStatusListener: OnAppStatusListener) {
        // Duplicates are judged by equals, so adding the same listener twice notifies it once.
        if (mOnAppStatusListenerList.contains(onAppStatusListener)) {
            return
        }
        mOnAppStatusListenerList.add(onAppStatusListener)
    }

    /**
     * 移除app状态变化监听
     * @param onAppStatusListener OnAppStatusListener
     */
    fun removeAppStatusListener(onAppStatusListener: OnAppStatusListener) {
        if (!mOnAppStatusListenerList.contains(onAppStatusListener)) {
            return
        }
        mOnAppStatusListenerList.remove(onAppStatusListener)
    }

    /**
     * 移除所有监听器
     */
    fun clearAllAppStatusListener() {
        if (CollectionUtil.isNotEmpty(mOnAppStatusListenerList)) {
            mOnAppStatusListenerList.clear()
        }
    }

    /**
     * 通知所有监听器app状态变化
     * @param notifyListenerType Int
     */
    private fun notifyAllListener(notifyListenerType: Int) {
        if (CollectionUtil.isEmpty(mOnAppStatusListenerList)) {
            return
        }
        // A type that matches neither constant notifies no one.
        for (listener in mOnAppStatusListenerList) {
            when (notifyListenerType) {
                NOTIFY_LISTENER_TYPE_ON_APP_BACKGROUND -> {
                    listener.onBack()
                }
                NOTIFY_LISTENER_TYPE_ON_APP_FOREGROUND -> {
                    listener.onFront()
                }
            }
        }
    }
}
