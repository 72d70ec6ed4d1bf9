package com.alibaba.odyssey.bean

/** What the user's input asks for, as the intent service names it. */
enum class IntentType(val value: String) {
    AI_QA("ai_qa"),
    OPEN_LINK("open_link"),
    UNKNOWN_INTENT("unknown_intent");

    companion object {
        @JvmStatic
        fun fromValue(value: String): IntentType = entries.firstOrNull { it.value == value } ?: UNKNOWN_INTENT
    }
}
