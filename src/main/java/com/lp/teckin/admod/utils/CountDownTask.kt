/*
 * Wraps one Android CountDownTimer that reports the remaining milliseconds to a callback.
 * startCountdown validates the arguments, replaces any previous timer and starts the new one. The
 * callback receives the remaining time on each tick, 0 on finish, and -1 if creating or starting
 * the timer throws. cancelCountdown stops the current timer and swallows any exception.
 */
package com.lp.teckin.admod.utils

import android.os.CountDownTimer
import com.mivizo.logger.YRLog

class CountDownTask {
    private val TAG = CountDownTask::class.java.simpleName
    private var countDownTimer: CountDownTimer? = null

    private fun createTask(millisInFuture: Long,
                           countDownInterval: Long,
                           countDownCallback: (Long)-> Unit): Boolean {
        // Rejects negative values and durations shorter than one interval; for example, 500 ms
        // with a 1000 ms interval returns false and no timer is created.
        if (millisInFuture < 0 || countDownInterval < 0 || millisInFuture < countDownInterval) {
            return false
        }
        // The previous timer is cancelled before its reference is overwritten, so it stops ticking
        // into its old callback.
        countDownTimer?.let {
            cancelCountdown()
        }
        countDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                YRLog.i(TAG, "-->> onTick millisUntilFinished $millisUntilFinished")
                countDownCallback(millisUntilFinished)
            }

            override fun onFinish() {
                YRLog.i(TAG, "-->> onFinish")
                countDownCallback(0)
            }

        }
        return true
    }

    fun startCountdown(millisInFuture: Long,
                       countDownInterval: Long,
                       countDownCallback: (Long)-> Unit): Boolean {
        try {
            if (!createTask(millisInFuture, countDownInterval, countDownCallback)) {
                return false
            }
            countDownTimer?.start()
            return true
        } catch (exception: Exception) {
            countDownCallback(-1)
            return false
        }
    }

    fun cancelCountdown() {
        try {
            countDownTimer?.cancel()
        } catch (exception: Exception) {}
    }
}
