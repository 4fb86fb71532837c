/*
 * Attaches a new AnimatorListenerEx to the animator, configures it through the block and returns
 * the animator for chaining.
 */
package com.mivizo.base.utils

import android.animation.Animator

fun Animator.addAnimatorListenerEx(listener: AnimatorListenerEx.() -> Unit): Animator {
    val animEx = AnimatorListenerEx()
    this.addListener(animEx)
    listener.invoke(animEx)
    return this
}
