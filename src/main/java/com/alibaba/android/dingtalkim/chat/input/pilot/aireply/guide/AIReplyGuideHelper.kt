/*
 * Decides when to show an AI reply guide banner and when to open the AI view in the rich input
 * panel, and counts each show against daily limits. Construction binds this object as a footer
 * listener and posts a 3 s trigger. If the input is then inactive and empty, the trigger inflates
 * and shows the guide view. When the input becomes active, the guide is hidden and a 1.5 s task
 * toggles the AI view. Both paths pass canShowGuide, which checks the conversation, the host, the
 * click flag and the per-conversation and daily counters, which are stored in conversation local
 * extras and ImPreferences. Tasks run on the main looper, and destroy must be called to unbind the
 * listener and drop pending tasks.
 */
package com.alibaba.android.dingtalkim.chat.input.pilot.aireply.guide

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewStub
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.footer.InputFooterListener
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputState
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputViewType
import com.alibaba.android.dingtalkim.chat.input.pilot.aireply.AIReplySourceType
import com.alibaba.wukong.im.Conversation
import java.util.Calendar
import unnamed.AIReplyChecker
import unnamed.ActivityUtils
import unnamed.IdRes
import unnamed.ImPreference as ImPreferences
import unnamed.JsonUtils
import unnamed.Logger2
import unnamed.MediaConfig
import unnamed.StatisticsLogger

class AIReplyGuideHelper(
    private val host: IAIReplyGuideHost,
    private val richInputPanel: RichInputPanel
) : InputFooterListener {

    private val activity = host.getActivity()
    /**
     * The main looper runs the delayed tasks, and with them every view and panel call, on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var guideView: AIReplyGuideView? = null
    /**
     * Keeps the pending trigger so that cancelHideTask can remove it from the handler.
     */
    private var hideTriggerTask: Runnable? = null
    private var showTask: Runnable? = null
    /**
     * The latest input state from onInputStateChanged. Both tasks read it when they fire, because
     * the state may have changed during the delay.
     */
    private var inputActive = false

    // When enabled, the guide is still shown although host, click or limit checks fail
    private val alwaysShowGuide = GaeaConfigInterface.getInstance().getBooleanConfig(
        "im", "ai_reply_guide_always_android", false)

    /**
     * Lazy, so the JSON is parsed once, at the first limit or click check, and this instance never
     * sees later config changes.
     */
    private val config by lazy { buildConfig() }

    init {
        richInputPanel.bindInputFooterListener(this)
        // The trigger is scheduled only here, so the banner path runs at most once per helper.
        scheduleTrigger()
    }

    /**
     * Removing the pending callbacks keeps tasks from touching the panel after teardown. Nulling
     * guideView turns later showGuide and hideGuide calls into no-ops.
     */
    fun destroy() {
        richInputPanel.unbindInputFooterListener(this)
        cancelHideTask()
        cancelShowTask()
        guideView = null
    }

    /**
     * Only an inactive-to-active change schedules a show. An active-to-active change does nothing,
     * and any change to inactive cancels a pending show. Example: the panel opens from closed, so
     * the trigger is cancelled, the banner is hidden and the 1.5 s show task is posted.
     */
    fun onInputStateChanged(oldState: RichInputState, newState: RichInputState) {
        val fromActive = RichInputState.isActive(oldState)
        val toActive = RichInputState.isActive(newState)
        inputActive = toActive
        if (!fromActive && toActive) {
            cancelHideTask()
            hideGuide()
            scheduleShow()
        } else if (!toActive) {
            cancelShowTask()
        }
    }

    /**
     * Limits are checked when the task is scheduled. When it fires, it only re-checks that the
     * input is still active and empty, and only a show that runs is counted.
     */
    private fun scheduleShow() {
        val conversation = host.getConversation()
        if (!shouldShowInputAIReplyGuide(conversation)) {
            return
        }
        cancelShowTask()
        showTask = Runnable {
            if (inputActive && !richInputPanel.hasInputContent()) {
                richInputPanel.toggleAIView(true)
                StatisticsLogger.trackShow(conversation, "dt_imchat_aireplyv3_input_guide_show")
                if (conversation != null) {
                    val now = ActivityUtils.currentTimeMillis()
                    saveShowRecord(conversation, getShowCount(conversation) + 1, now)
                }
                saveDailyShowRecord()
            }
        }
        // The delay is 1500 ms.
        handler.postDelayed(showTask!!, 1500L)
    }

    private fun scheduleTrigger() {
        cancelHideTask()
        hideTriggerTask = Runnable {
            if (!inputActive && !richInputPanel.hasInputContent()) {
                triggerGuide()
            }
        }
        // The delay is 3000 ms after construction.
        handler.postDelayed(hideTriggerTask!!, 3000L)
    }

    private fun triggerGuide() {
        Logger2.log(TAG, "trigger")
        val conversation = host.getConversation()
        if (shouldShowAIReplyGuide(conversation)) {
            // Looks in the chat content view first and falls back to the activity when the
            // context, its content view or the id is missing.
            var view: View? = host.getChatMsgContext()?.getContentView()?.findViewById<View>(IdRes.vs_ai_reply_guide)
                ?: activity.findViewById<View>(IdRes.vs_ai_reply_guide)
            (view as? ViewStub)?.inflate()?.let {
                view = it
            }
            guideView = view as? AIReplyGuideView
            guideView?.setOnClickListener {
                Logger2.log(TAG, "click AI reply guide")
                StatisticsLogger.trackClick(host.getConversation(), "dt_imchat_aireplyv3_guide_click")
                // The tag marks the AI reply view as opened from the guide. The pending input show
                // is then cancelled so the two do not both fire.
                richInputPanel.setTag(IdRes.im_ai_reply_source_type, AIReplySourceType.GUIDE_CLICK)
                richInputPanel.showInputView(RichInputViewType.AI_REPLY)
                cancelShowTask()
                hideGuide()
            }
            // showGuide checks canShowGuide again, so the limit check and its day-reset writes run
            // twice on this path.
            showGuide()
        } else {
            hideGuide()
        }
    }

    /**
     * Counts the show even when guideView is null. Example: with maxShowCntPerConvPerDay = 1, the
     * first show writes count 1 with the current timestamp, and the next check that day reports
     * the limit reached.
     */
    private fun showGuide() {
        val conversation = host.getConversation()
        if (!shouldShowAIReplyGuide(conversation)) {
            hideGuide()
            return
        }
        Logger2.log(TAG, "show AI reply guide")
        guideView?.visibility = View.VISIBLE
        StatisticsLogger.trackShow(conversation, "dt_imchat_aireplyv3_guide_show")
        if (conversation != null) {
            val now = ActivityUtils.currentTimeMillis()
            saveShowRecord(conversation, getShowCount(conversation) + 1, now)
        }
        saveDailyShowRecord()
    }

    private fun hideGuide() {
        guideView?.visibility = View.GONE
    }

    private fun cancelHideTask() {
        hideTriggerTask?.let {
            handler.removeCallbacks(it)
            hideTriggerTask = null
        }
    }

    private fun cancelShowTask() {
        showTask?.let {
            handler.removeCallbacks(it)
            showTask = null
        }
    }

    private fun shouldShowAIReplyGuide(conversation: Conversation?): Boolean {
        Logger2.log(TAG, "shouldShowAIReplyGuide")
        return canShowGuide(conversation)
    }

    private fun shouldShowInputAIReplyGuide(conversation: Conversation?): Boolean {
        Logger2.log(TAG, "shouldShowInputAIReplyGuide")
        return canShowGuide(conversation)
    }

    /**
     * Order matters here. A null conversation or an unsupported one returns false whatever
     * alwaysShowGuide is set to. The three later failures return alwaysShowGuide.
     */
    private fun canShowGuide(conversation: Conversation?): Boolean {
        if (conversation == null) {
            return false
        }
        if (!AIReplyChecker.isSupported(conversation)) {
            Logger2.log(TAG, "not support AI reply guide, cid: ${conversation.conversationId()}")
            return false
        }
        if (!host.canShowAIReplyGuide()) {
            Logger2.log(TAG, "can not show AI reply guide, cid: ${conversation.conversationId()}")
            return alwaysShowGuide
        }
        if (isDisabledAfterClick()) {
            Logger2.log(TAG, "disabled after click, cid: ${conversation.conversationId()}")
            return alwaysShowGuide
        }
        if (reachedShowLimit(conversation)) {
            Logger2.log(TAG, "reached show limit, cid: ${conversation.conversationId()}")
            return alwaysShowGuide
        }
        return true
    }

    /**
     * Example: if the last show was yesterday, the conversation record is reset to 0/0 and only
     * the daily count decides. If it was today and the count is 1 with a limit of 1, the limit is
     * reached. A conversation never shown has timestamp 0, so it takes the reset branch.
     */
    private fun reachedShowLimit(conversation: Conversation): Boolean {
        val now = ActivityUtils.currentTimeMillis()
        val lastShowTimestamp = getLastShowTimestamp(conversation)
        val showCount = getShowCount(conversation)
        if (!isSameDay(now, lastShowTimestamp)) {
            saveShowRecord(conversation, 0, 0)
            return getDailyShowCount() >= config.maxShowCntPerDay
        }
        if (showCount >= config.maxShowCntPerConvPerDay) {
            return true
        }
        if (getDailyShowCount() >= config.maxShowCntPerDay) {
            return true;
        }
        return false
    }

    /**
     * A missing or non-numeric value gives 0, which isSameDay treats as a different day.
     */
    private fun getLastShowTimestamp(conversation: Conversation): Long {
        val timestamp = conversation.localExtras(KEY_AI_REPLY_GUIDE_LAST_SHOW_TIMESTAMP)
        return timestamp?.toLongOrNull() ?: 0L
    }

    private fun getShowCount(conversation: Conversation): Int {
        val showCount = conversation.localExtras(KEY_AI_REPLY_GUIDE_SHOW_CNT)
        return showCount?.toIntOrNull() ?: 0
    }

    /**
     * Has a side effect: when the stored timestamp is from another day, or is 0, the count and
     * timestamp are reset to 0 before 0 is returned.
     */
    private fun getDailyShowCount(): Int {
        val now = ActivityUtils.currentTimeMillis()
        val lastShowTimestamp = ImPreferences.store.getLong(SP_KEY_AI_REPLY_GUIDE_DAILY_LAST_SHOW_TIMESTAMP, 0L)
        if (!isSameDay(now, lastShowTimestamp)) {
            ImPreferences.store.putInt(SP_KEY_AI_REPLY_GUIDE_DAILY_SHOW_CNT, 0)
            ImPreferences.store.putLong(SP_KEY_AI_REPLY_GUIDE_DAILY_LAST_SHOW_TIMESTAMP, 0L)
            return 0
        }
        return ImPreferences.store.getInt(SP_KEY_AI_REPLY_GUIDE_DAILY_SHOW_CNT, 0)
    }

    /**
     * Writes both keys in one update, and the values 0 and 0 act as the reset record.
     */
    private fun saveShowRecord(conversation: Conversation, showCount: Int, showTimestamp: Long) {
        val localExtras = mutableMapOf<String, String>()
        localExtras[KEY_AI_REPLY_GUIDE_SHOW_CNT] = showCount.toString()
        localExtras[KEY_AI_REPLY_GUIDE_LAST_SHOW_TIMESTAMP] = showTimestamp.toString()
        conversation.updateLocalExtrasByKeys(localExtras)
    }

    /**
     * Reads the count through getDailyShowCount, so the first show of a new day stores 1. The
     * timestamp moves to now, which ties the count to today.
     */
    private fun saveDailyShowRecord() {
        val now = ActivityUtils.currentTimeMillis()
        val dailyShowCount = getDailyShowCount() + 1
        ImPreferences.store.putLong(SP_KEY_AI_REPLY_GUIDE_DAILY_LAST_SHOW_TIMESTAMP, now)
        ImPreferences.store.putInt(SP_KEY_AI_REPLY_GUIDE_DAILY_SHOW_CNT, dailyShowCount)
    }

    /**
     * A 0 on either side always returns false. Days are compared by year and day of year in the
     * default time zone, so 23:59 and 00:01 on the next day count as different days.
     */
    private fun isSameDay(time1: Long, time2: Long): Boolean {
        if (time1 == 0L || time2 == 0L) {
            return false
        }
        val calendar1 = Calendar.getInstance()
        calendar1.setTimeInMillis(time1)
        val calendar2 = Calendar.getInstance()
        calendar2.setTimeInMillis(time2)
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Both conditions must hold: the config flag is on and the stored need-guide flag is false.
     */
    private fun isDisabledAfterClick(): Boolean {
        return config.disableAfterClick && !isGuideNeeded()
    }

    /**
     * Any footer panel show, of any type, clears the flag. Nothing in this class sets it back to
     * true.
     */
    override fun onShow(type: RichEditButtonTypeEnum?) {
        ImPreferences.store.putBoolean(SP_KEY_AI_REPLY_NEED_GUID, false)
    }

    override fun onHide(type: RichEditButtonTypeEnum?) {
    }

    override fun onInitView(container: View?, type: RichEditButtonTypeEnum?) {
    }

    private fun isGuideNeeded(): Boolean {
        // Defaults to true when the flag was never written.
        return ImPreferences.store.getBoolean(SP_KEY_AI_REPLY_NEED_GUID,true)
    }

    companion object {
        private const val TAG = "AIReplyGuideHelper"

        private const val KEY_AI_REPLY_GUIDE_LAST_SHOW_TIMESTAMP = "key_ai_reply_guide_last_show_timestamp"
        private const val KEY_AI_REPLY_GUIDE_SHOW_CNT = "key_ai_reply_guide_show_cnt"

        private const val SP_KEY_AI_REPLY_GUIDE_DAILY_LAST_SHOW_TIMESTAMP = "sp_key_ai_reply_guide_daily_last_show_timestamp"
        private const val SP_KEY_AI_REPLY_GUIDE_DAILY_SHOW_CNT = "sp_key_ai_reply_guide_daily_show_cnt"

        private const val SP_KEY_AI_REPLY_NEED_GUID = "sp_key_ai_reply_need_guid"

        /**
         * Falls back to the defaults when the JSON is null or empty, or when parsing returns null.
         */
        fun buildConfig(): AIReplyGuideConfig {
            val configJson = MediaConfig.getAIReplyGuideConfigJson()
            if (!configJson.isNullOrEmpty()) {
                val config = JsonUtils.parseObject(configJson, AIReplyGuideConfig::class.java)
                if (config != null) {
                    return config
                }
            }
            return AIReplyGuideConfig()
        }
    }

}
