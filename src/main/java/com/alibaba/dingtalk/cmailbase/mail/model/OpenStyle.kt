/*
 * Maps lowercase string values to display styles, with a lookup that always returns a style.
 */
package com.alibaba.dingtalk.cmailbase.mail.model

enum class OpenStyle(value: String) {
    FLOAT_HALF("floathalf"),
    FLOAT_TOP("floattop"),
    FULL_SCREEN("fullscreen");

    val value: String = value

    companion object {
        // Case-insensitive lookup; unknown values fall back to FULL_SCREEN
        @JvmStatic fun fromValue(value: String): OpenStyle {
            // Scans all three constants, ignoring case: "FloatTop" matches FLOAT_TOP, while "half"
            // matches none and yields FULL_SCREEN.
            for (style in values()) {
                if (style.value.equals(value, ignoreCase = true)) {
                    return style
                }
            }
            return FULL_SCREEN
        }
    }
}
