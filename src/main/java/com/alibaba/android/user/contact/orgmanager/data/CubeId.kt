/*
 * Enum pairing its single constant, WORK_CLIENT, with a string id.
 */
package com.alibaba.android.user.contact.orgmanager.data

/**
 * Because id is a var, reassigning it changes the value that every reference to the constant sees.
 */
enum class CubeId(var id: String) {
    WORK_CLIENT("work_client")
}
