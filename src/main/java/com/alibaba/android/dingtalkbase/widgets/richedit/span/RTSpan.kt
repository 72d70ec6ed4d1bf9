package com.alibaba.android.dingtalkbase.widgets.richedit.span

/** A span of the rich editor that carries the value of its effect (bold on, a colour...). */
interface RTSpan<V> {
    val value: V
}
