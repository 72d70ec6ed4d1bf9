/*
 * Pre-renders message text spans before the chat page shows them. process decides for each message
 * whether to preload. Eligible messages go to MessageTextRenderer.preload, and skipped ones report
 * success at once. Both kinds report into one PreloadBatchCallback that was created with the list
 * size. The PreloadCompletionCallback wrapped by that batch is the only place that calls
 * onTaskFinished on the host callback.
 */
package unnamed

import com.alibaba.android.dingtalkim.preload.task.IMsgProcessHost
import com.alibaba.android.dingtalkim.preload.task.IMsgProcessTask
import com.alibaba.wukong.BatchCallback
import com.alibaba.wukong.SuccessCallback
import com.alibaba.wukong.im.Message

/**
 * 聊天页消息预渲染任务，预先解析消息文本。
 */
class TextSpanPreloadTask : IMsgProcessTask {

    override fun getName(): String {
        return "TextSpanPreloadTask"
    }

    override fun process(
        list: MutableList<Message>,
        host: IMsgProcessHost,
        callback: MsgProcessCallback,
    ) {
        // With no messages nothing would report into a batch, so the task finishes here directly.
        if (CollectionUtils2.isEmpty(list)) {
            callback.onTaskFinished("TextSpanPreloadTask")
            return
        }
        val activity = host.activity
        val taskCallback = PreloadBatchCallback(PreloadCompletionCallback(callback), list.size)
        list.forEach {
            var emotionMaxDp = 0f
            // A message qualifies only if it supports span preload, is not excluded, and its id is
            // not already in MessageSpanCache.cachedMessageIds. Otherwise emotionMaxDp stays 0.
            if (InteractiveCardMessages.supportsSpanPreload(it) &&
                !InteractiveCardMessages.isSpanPreloadExcluded(it) &&
                !MessageSpanCache.cachedMessageIds.contains(it.messageId())
            ) {
                // Fixed-size emotions use 48 dp. Otherwise the stored preference is used, and its
                // default of 0 makes the message skip preloading below.
                emotionMaxDp = if (InteractiveCardMessages.useFixedEmotionSize(null, activity, it)) {
                    48.0F
                } else {
                    PreferenceStore.instance.getFloat(EMOTION_SIZE_DP_KEY, 0.0f)
                }
            }
            if (emotionMaxDp > 0) {
                MessageTextRenderer.preload(
                    activity,
                    it,
                    MessageTextRenderer.getRenderConfig(),
                    emotionMaxDp,
                    taskCallback
                )
            } else {
                // Skipped messages still report once, so every message in the list sends exactly
                // one result to the batch callback sized by list.size.
                taskCallback.onSuccess(null)
            }
        }
    }

    private class PreloadCompletionCallback(
        val callback: MsgProcessCallback,
    ) : SuccessCallback<MutableList<Void>>() {
        /**
         * The result list is ignored; only the fact of completion is passed on.
         */
        override fun onSuccess(list: MutableList<Void>?) {
            callback.onTaskFinished("TextSpanPreloadTask")
        }
    }

    private class PreloadBatchCallback(
        val callback: PreloadCompletionCallback,
        size: Int,
    ) : BatchCallback<Void>(
            size,
            callback
        )

    companion object {
        private const val EMOTION_SIZE_DP_KEY = "pref_key_emotion_size_dp"
    }
}
