package com.alibaba.android.dingtalkbase.widgets.views.richinput

/** What the input bar is set for: typing, or holding to talk. */
enum class RichInputDefaultViewMode {
    Normal,
    Voice
}
