package com.alibaba.android.dingtalkbase.widgets.views.richinput

/** The page around a rich input, for what the input cannot do itself. */
interface IRichInputHost {
    /** The voice button was tapped: the page swaps the input for its hold-to-talk bar. */
    fun switchToVoiceSendMode()
}
