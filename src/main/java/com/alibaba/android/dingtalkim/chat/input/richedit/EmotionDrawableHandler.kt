/*
 * Supplies emotion images and styled text to the rich-edit toolbar. Drawable lookup is delegated
 * to DefaultEmotionHelper, and span building is delegated to IMInterface's buildStyledText.
 */
package com.alibaba.android.dingtalkim.chat.input.richedit

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import com.alibaba.android.dingtalkbase.widgets.views.input.EmotionHandler
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.dingtalkim.mgr.emotion.defaultemotion.DefaultEmotionHelper

/**
 * 表情控件获取
 */
internal class EmotionDrawableHandler : EmotionHandler{

    override fun getEmotionDrawable(emotionId: String?): Drawable? {
        return DefaultEmotionHelper.getInstance().getEmotionDrawable(emotionId)
    }

    override fun handleEmotions(
        context: Context?,
        charSequence: CharSequence?,
        emotionSizeDp: Float,
        isCenter: Boolean
    ): SpannableString {
        // A size that is not positive falls back to 24dp: 0f or -1f renders at 24dp, while 18f
        // passes through unchanged.
        return IMInterface.getInterfaceImpl().buildStyledText(context, charSequence, if (emotionSizeDp > 0) emotionSizeDp else 24f, isCenter, false)
    }
}
