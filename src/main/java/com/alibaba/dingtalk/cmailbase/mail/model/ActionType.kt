/*
 * Maps lowercase string values to mail action kinds, with a lookup that always returns a value.
 */
package com.alibaba.dingtalk.cmailbase.mail.model

enum class ActionType(value: String) {
    NEW("new"),
    REPLY("reply"),
    REPLY_ALL("replyall"),
    FORWARD("forward");

    val value: String = value

    companion object {
        // Case-insensitive lookup; unknown values fall back to NEW
        @JvmStatic fun fromValue(value: String): ActionType {
            // Scans all four constants, ignoring case: for example "ReplyAll" matches REPLY_ALL.
            for (type in values()) {
                if (type.value.equals(value, ignoreCase = true)) {
                    return type
                }
            }
            return NEW
        }
    }
}
