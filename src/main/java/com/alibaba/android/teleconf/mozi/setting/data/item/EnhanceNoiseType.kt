/*
 * Noise suppression levels with stored int values. The of function maps any unknown value, such as
 * 5, to WEAK.
 */
package com.alibaba.android.teleconf.mozi.setting.data.item

/** How strongly background noise is suppressed. */
enum class EnhanceNoiseType(val value: Int) {
    CLOSE(0),
    WEAK(1),
    STRONG(2);

    companion object {
        @JvmStatic
        fun of(value: Int): EnhanceNoiseType = values().firstOrNull { it.value == value } ?: WEAK
    }
}
