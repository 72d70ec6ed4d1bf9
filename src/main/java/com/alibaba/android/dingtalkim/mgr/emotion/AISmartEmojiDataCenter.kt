package com.alibaba.android.dingtalkim.mgr.emotion

import com.alibaba.android.dingtalkim.models.EmotionTemplateObject
import com.alibaba.wukong.Callback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the user's AI emojis and tells the pages that show them when the list changes.
 */
object AISmartEmojiDataCenter {
    interface AISmartEmojiDataListener {
        fun onAiSmartEmojiListUpdate(aiSmartEmojiList: ArrayList<EmotionTemplateObject>)
    }

    private val listeners = CopyOnWriteArrayList<AISmartEmojiDataListener>()
    private val emojis = ArrayList<EmotionTemplateObject>()

    @JvmStatic
    fun addListener(listener: AISmartEmojiDataListener) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun removeListener(listener: AISmartEmojiDataListener) {
        listeners.remove(listener)
    }

    /** Answers with the emojis kept so far. */
    @JvmStatic
    fun loadEmojiList(callback: Callback<List<EmotionTemplateObject>>) {
        callback.onSuccess(synchronized(emojis) { ArrayList(emojis) })
    }

    /** Replaces the kept emojis and tells every listener. */
    @JvmStatic
    fun updateEmojiList(list: List<EmotionTemplateObject>) {
        val copy = synchronized(emojis) {
            emojis.clear()
            emojis.addAll(list)
            ArrayList(emojis)
        }
        for (listener in listeners) {
            listener.onAiSmartEmojiListUpdate(ArrayList(copy))
        }
    }
}
