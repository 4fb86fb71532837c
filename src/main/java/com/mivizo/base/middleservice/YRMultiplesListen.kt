/*
 * Keeps YRMiddleServiceListener instances grouped by a string key, each key mapping to an inner
 * map from a lifecycle object, which may be a WeakReference, to its listener. Adding, removing and
 * dispatching run under one ReentrantLock, most of them through safeLock, which also catches and
 * logs any exception from its block. firstAddListen reports whether a call created a key's group,
 * and lastRemoveListen whether a removal left the group empty or gone. callBack hands a response
 * to every listener registered under the key.
 */
package com.mivizo.base.middleservice

import com.mivizo.logger.YRLog
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class YRMultiplesListen {

    private val TAG = "YRMultiplesListen"

    private val lock: Lock = ReentrantLock()

    /**
     * Inner maps are keyed by the lifecycle passed to addListen, so adding the same lifecycle
     * twice under one key replaces its listener.
     */
    internal var listenerMap = ConcurrentHashMap<String,ConcurrentHashMap<Any,YRMiddleServiceListener>>()

    /**
     * Exceptions are logged and swallowed, so callers see no error and any result variable they
     * set inside the block keeps its initial value.
     */
    fun safeLock(block: () -> Unit) {
        lock.lock()
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
            YRLog.e(TAG, e.toString())
        } finally {
            lock.unlock()
        }
    }

    /**
     * The inner map is fetched under the lock but sized after release; a missing key gives 0.
     */
    fun getKeySize(key: String): Int {
        var valueMap : ConcurrentHashMap<Any,YRMiddleServiceListener>? = null
        safeLock {
            valueMap = listenerMap[key]
        }
        return valueMap?.size ?: 0
    }


    fun addListen(key: String, lifeCycle: Any, listener: YRMiddleServiceListener){

        safeLock {
            var valueMap : ConcurrentHashMap<Any,YRMiddleServiceListener>? = listenerMap[key]
            if (valueMap == null) {
                valueMap = ConcurrentHashMap()
                valueMap!![lifeCycle] = listener
                listenerMap[key] = valueMap!!
            } else {
                valueMap!![lifeCycle] = listener
                listenerMap[key] = valueMap!!
            }
        }
    }

    /**
     * isFirst is true only when this call created the key's inner map, where the size after the
     * single put is 1.
     */
    fun firstAddListen(key: String, lifeCycle: Any, listener: YRMiddleServiceListener) :Boolean{
        var isFirst = false
        lock.lock()

        var valueMap : ConcurrentHashMap<Any,YRMiddleServiceListener>? = listenerMap[key]
        if (valueMap == null) {
            valueMap = ConcurrentHashMap()
            valueMap!![lifeCycle] = listener
            listenerMap[key] = valueMap!!
            isFirst = valueMap!!.size == 1
        } else {
            valueMap!![lifeCycle] = listener
            listenerMap[key] = valueMap!!
        }
        lock.unlock()
        return isFirst
    }

    /**
     * 等待自己是否还在单次等待处理结束
     */
    @Throws(InterruptedException::class)
    fun lastRemoveListen(key: String, lifeCycle: Any) :Boolean {
        var isLast = false
        lock.lock()
        // For an unknown key it sleeps 3000 ms while still holding the lock, so other locked calls
        // on this object wait, then returns false.
        if (listenerMap[key] == null) {
            try {
                Thread.sleep(3000)
            } finally {
                lock.unlock()
            }
            return false
        }
        var valueMap : ConcurrentHashMap<Any,YRMiddleServiceListener>? = listenerMap[key]
        // Calls removeListenSafe directly because this thread already holds the lock.
        if (valueMap == null ||valueMap!!.size != 0) {
            removeListenSafe(key, lifeCycle)
        }

        // True when the group is now empty or gone; removing the only listener of a key makes
        // removeListenSafe drop the key, so the result is true.
        if (listenerMap[key] != null && listenerMap[key]!!.size == 0) {
            isLast = true
        } else if (listenerMap[key] == null) {
            isLast = true
        }

        lock.unlock()
        return isLast
    }


    //对比数据是否相等
    private fun isContainsLifecycle(valueMap : ConcurrentHashMap<Any,YRMiddleServiceListener>, lifeCycle: Any): Boolean {
        var isContaince = false

        // Both the argument and each stored key are unwrapped and compared with equals, so a
        // WeakReference matches the object it holds, while a cleared reference matches nothing.
        var tempLifecycle: Any? = getSaveLifecycle(lifeCycle)
        if (tempLifecycle == null) {
            return false
        }

        for (originalWeak in valueMap.entries) {
            var templife: Any? = getSaveLifecycle(originalWeak.key)
            if (templife != null  && templife == tempLifecycle) {
                isContaince = true
                break
            }
        }

        return isContaince
    }

    /**
     * Returns the referent of a WeakReference, or null if it was cleared; any other value,
     * including null, is returned unchanged.
     */
    private fun getSaveLifecycle(data: Any?): Any? {
        var rsData: Any? = data

        if (rsData is WeakReference<*>) {
            val tempData = rsData.get()
            rsData = if (tempData != null) {
                tempData
            } else {//已被内存清理
                YRLog.d(TAG, "getSaveLifecycleValue当前弱引用对象已被内存清理")
                null
            }
        }
        return rsData
    }




    fun removeListen(key: String, lifeCycle: Any):Boolean {
        var isRemove = false
        safeLock {
            isRemove = removeListenSafe(key,lifeCycle)
        }
        return isRemove
    }

    internal fun removeListenSafe(key: String, lifeCycle: Any):Boolean {
        var valueMap : ConcurrentHashMap<Any,YRMiddleServiceListener>? = listenerMap[key]
        if ( valueMap  == null || valueMap!!.isEmpty()) {
            YRLog.e(TAG, "removeListen error ,listenerMap is  no containsKey :$key")
            return false
        } else if (!isContainsLifecycle(valueMap!!, lifeCycle)) {
            YRLog.e(TAG, "removeListen error ,listener valueMap  is  not  containsKey $lifeCycle")
            return false
        } else {
            // With one entry left, which must be the matching one, the whole key is dropped
            // instead of leaving an empty inner map.
            if (valueMap!!.size == 1) {
                listenerMap.remove(key)
            } else {
                // Removes the exact key first, then any other key whose unwrapped value equals the
                // unwrapped lifeCycle, such as a WeakReference wrapping it; ConcurrentHashMap
                // iteration tolerates removal inside the loop.
                valueMap!!.remove(lifeCycle)

                var tempLifecycle: Any? = getSaveLifecycle(lifeCycle)
                for (originalWeak in valueMap!!.entries) {
                    var templife: Any? = getSaveLifecycle(originalWeak.key)
                    if (templife != null && templife == tempLifecycle) {
                        valueMap!!.remove(originalWeak.key)
                    }
                }
                listenerMap[key] = valueMap!!

            }
            return true
        }
    }

    /**
     * Returns true whether or not the key existed.
     */
    fun removeListenKey(key: String): Boolean {
        safeLock {
            var valueMap : ConcurrentHashMap<Any,YRMiddleServiceListener>? = listenerMap[key]
            if (valueMap == null || valueMap!!.isEmpty()) {
                YRLog.e(TAG, "removeListen error ,listenerMap is  no containsKey :$key")
            } else {
                listenerMap.remove(key)
            }
        }
        return true
    }

    fun resetListen() {
        safeLock {
            listenerMap.clear()
        }
    }


    fun callBack(key: String, response: YRMiddleServiceResponse<*>) {
        // The inner map is read before the lock is taken; listeners then run with the lock held,
        // so a listener calling back into this object re-enters the same ReentrantLock, and an
        // exception from one onCall skips the remaining listeners.
        var valueMap : ConcurrentHashMap<Any,YRMiddleServiceListener>? = listenerMap[key]
        if (valueMap == null || valueMap!!.isEmpty()) {
            YRLog.e(TAG, "$key  callBackList.isNull")
        } else {
            safeLock {
                for (originalWeak in valueMap!!.entries) {
                    if (originalWeak.key != null && originalWeak.value != null) {
                        originalWeak.value.onCall(response)
                    }
                }
            }

        }
    }
}
