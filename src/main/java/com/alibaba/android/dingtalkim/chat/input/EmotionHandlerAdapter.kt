/*
 * Adapts emotion rendering for the shared input widget, taking drawables from DefaultEmotionHelper
 * and text spans from the IM interface implementation.
 */
package com.alibaba.android.dingtalkim.chat.input

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import com.alibaba.android.dingtalkbase.widgets.views.input.EmotionHandler
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.dingtalkim.mgr.emotion.defaultemotion.DefaultEmotionHelper

/**
 * 表情处理器适配器
 */
class EmotionHandlerAdapter : EmotionHandler {
    override fun getEmotionDrawable(emotionId: String?): Drawable? {
        return DefaultEmotionHelper.getInstance().getEmotionDrawable(emotionId)
    }

    override fun handleEmotions(context: Context?, charSequence: CharSequence?, emotionSizeDp: Float, isCenter: Boolean): SpannableString {
        // A size of zero or less falls back to 24 dp, so 0f renders at 24 while 18f stays 18. The
        // last argument is always false.
        return IMInterface.getInterfaceImpl().handleEmotions(
            context, charSequence, if (emotionSizeDp > 0) emotionSizeDp else 24f, isCenter, false
        )
    }
}
