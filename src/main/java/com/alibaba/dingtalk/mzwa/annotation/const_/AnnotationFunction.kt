package com.alibaba.dingtalk.mzwa.annotation.const_

/**
 * A tool of the annotation bar over a shared screen.
 */
enum class AnnotationFunction {
    BRUSH_PEN
}
