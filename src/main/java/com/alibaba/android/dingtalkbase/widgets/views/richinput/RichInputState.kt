package com.alibaba.android.dingtalkbase.widgets.views.richinput

/** Where the rich input panel stands: closed, typing inline, typing full screen, banned or hidden. */
enum class RichInputState {
    Inactive,
    ActiveNormal,
    ActiveFullScreen,
    Banned,
    Hide;

    companion object {
        /** Typing, inline or full screen. */
        @JvmStatic
        fun isActive(state: RichInputState?): Boolean = state === ActiveNormal || state === ActiveFullScreen
    }
}
