/*
 * Checks for and requests the microphone permission. It calls back granted at once when the
 * permission is already held, and otherwise when the request answers.
 */
package com.alibaba.odyssey.agent.utils

import android.Manifest
import android.app.Activity
import unnamed.AppContextHolder
import unnamed.PermissionCallback2
import unnamed.PermissionRequester

/** The voice (LUI) agent needs the microphone: checks and asks for it. */
object AgentPermissionChecker {
    private val PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)
    private const val REQUEST_CODE = 3100

    /**
     * Gives Java callers the object itself as a static instance.
     */
    @JvmStatic
    val instance: AgentPermissionChecker
        get() = this

    /**
     * Uses the application context, so it can be asked without an activity.
     */
    fun hasPermission(): Boolean =
        PermissionRequester.hasPermissions(AppContextHolder.getInstance().getContext(), *PERMISSIONS)

    fun requestPermission(activity: Activity, callback: PermissionCallback) {
        if (PermissionRequester.hasPermissions(activity, *PERMISSIONS)) {
            callback.onGranted()
            return
        }
        PermissionRequester.request(activity, REQUEST_CODE, PERMISSIONS, object : PermissionCallback2() {
            override fun grant() {
                callback.onGranted()
            }

            override fun onDenied() {
                callback.onDenied()
            }

            // onNeverAsk is reported as onDenied, so callers see only two outcomes.
            override fun onNeverAsk() {
                callback.onDenied()
            }
        })
    }
}
