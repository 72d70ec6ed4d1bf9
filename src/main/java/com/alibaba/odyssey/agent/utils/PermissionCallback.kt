package com.alibaba.odyssey.agent.utils

/** Told whether the agent's permission was granted. */
interface PermissionCallback {
    fun onGranted()
    fun onDenied()
}
