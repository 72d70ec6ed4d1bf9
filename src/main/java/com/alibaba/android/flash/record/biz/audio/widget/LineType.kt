package com.alibaba.android.flash.record.biz.audio.widget

/** How a voice wave draws its samples. */
enum class LineType {
    LINE, ROUND_CORNER_GRAPH
}
