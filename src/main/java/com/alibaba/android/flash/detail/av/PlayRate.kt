package com.alibaba.android.flash.detail.av

/** The speeds the detail player offers; value is the label shown before the "x". */
enum class PlayRate(val value: String, val speed: Float) {
    RATE_0_5("0.5", 0.5f),
    RATE_0_75("0.75", 0.75f),
    RATE_1_0("1.0", 1.0f),
    RATE_1_25("1.25", 1.25f),
    RATE_1_5("1.5", 1.5f),
    RATE_2_0("2.0", 2.0f),
}
