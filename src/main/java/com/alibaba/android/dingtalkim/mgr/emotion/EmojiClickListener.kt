/*
 * Forwards a tapped emoji to the host's emotionClickListener, read at click time, so after reset a
 * tap does nothing.
 */
package com.alibaba.android.dingtalkim.mgr.emotion

import android.view.View
import com.alibaba.android.dingtalkim.models.EmotionTemplateObject

internal class EmojiClickListener(private val host: AISmartEmojiHost, private val item: EmotionTemplateObject) : View.OnClickListener {
    override fun onClick(v: View?) {
        host.run {
            emotionClickListener?.onBaseEmotionClick(item)
        }
    }

}
