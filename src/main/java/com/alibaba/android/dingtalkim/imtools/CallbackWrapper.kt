package com.alibaba.android.dingtalkim.imtools

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import unnamed.DataCallback

/** Wraps a callback so that its answer is dropped once the page that asked is gone. */
object CallbackWrapper {
    /** Answers reach callback only while owner is not destroyed. */
    @JvmStatic
    fun <T> wrapWithLifecycle(owner: LifecycleOwner, callback: DataCallback<T>): DataCallback<T> {
        return guarded(callback) { owner.lifecycle.currentState != Lifecycle.State.DESTROYED }
    }

    /** Answers reach callback only while activity is neither finishing nor destroyed. */
    @JvmStatic
    fun <T> wrap(activity: Activity, callback: DataCallback<T>): DataCallback<T> {
        return guarded(callback) { !activity.isFinishing && !activity.isDestroyed }
    }

    private fun <T> guarded(callback: DataCallback<T>, alive: () -> Boolean): DataCallback<T> {
        return object : DataCallback<T> {
            override fun onDataReceived(data: T?) {
                if (alive()) {
                    callback.onDataReceived(data)
                }
            }

            override fun onException(code: String?, reason: String?) {
                if (alive()) {
                    callback.onException(code, reason)
                }
            }
        }
    }
}
