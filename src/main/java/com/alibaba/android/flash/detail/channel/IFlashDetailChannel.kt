package com.alibaba.android.flash.detail.channel

/**
 * What the detail page's web content tells the native page over the "flash_minutes" channel.
 */
interface IFlashDetailChannel {
    fun onWebPageReady(tabId: String)

    fun onWebHeightChange(tabId: String, height: Int)

    fun onGenerateSummaryStatusChange(isGenerating: Boolean)

    fun onQueryFeedbackParams(aiTaskType: Int)

    fun onSubmitFeedback(aiTaskType: Int, feedbackType: Int)

    fun onWebPageLoading(tabId: String, loading: Boolean)

    fun onCurrentTimeChange(position: Long, fromUser: Boolean, requestTranslate: Boolean)

    fun onEditSaveStateChange(saveState: String)

    fun onSummaryProcessingStateChange(state: String)
}
