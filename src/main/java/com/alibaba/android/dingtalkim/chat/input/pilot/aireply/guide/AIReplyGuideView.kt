package com.alibaba.android.dingtalkim.chat.input.pilot.aireply.guide

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The bubble over the chat input that points at the AI reply entrance; the layout fills it. */
class AIReplyGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
