/*
 * Decides whether a message from an AI sender may show a row of text-emotion reply chips, then
 * fetches candidates, trims them to a width budget and draws them with a trailing menu icon.
 * bindViews must run first so showFooter can inflate the ViewStub. showFooter then checks
 * eligibility and calls fetchAndShow, which gets candidates from fetchEmotions: the message's
 * cached private extension if present, otherwise one remote recommendation request. Candidates are
 * filtered on a background dispatcher and rendered on the main thread. Because the row is reused,
 * shownMessageId drops results for an earlier message, and a 50-entry id set shared by all
 * instances stops repeat requests.
 */
package com.alibaba.android.dingtalkim.adapters

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkim.adapters.continuity.MessageSequence
import com.alibaba.android.dingtalkim.menu.ChatMenuHelper
import com.alibaba.android.dingtalkim.menu.IChatMenu
import com.alibaba.android.dingtalkim.mgr.emotion.TextEmotionManager
import com.alibaba.android.dingtalkim.models.idl.AIRecommendedEmotionsAtMeRequestModel
import com.alibaba.android.dingtalkim.models.idl.AIRecommendedEmotionsRequestModel
import com.alibaba.android.dingtalkim.models.idl.AIRecommendedEmotionsResponseModel
import com.alibaba.android.dingtalkim.models.idl.service.ImgResIService
import com.alibaba.android.dingtalkim.topic.model.TextEmotionCreateRequest
import com.alibaba.android.dingtalkim.topic.`object`.TextEmotionObject
import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityUtils
import unnamed.AiMessageChecker
import unnamed.ChatConfig
import unnamed.ChatMenuFactory
import unnamed.ChatMenuShowParams
import unnamed.ChatMessageLoader
import unnamed.ChatMsgContext
import unnamed.ColorRes
import unnamed.ConversationChecker
import unnamed.ConvertingCallback
import unnamed.DeviceUtils
import unnamed.DrawableRes6
import unnamed.EmotionReplyHelper
import unnamed.IdRes3
import unnamed.InteractiveCardMessages
import unnamed.JsonUtils
import unnamed.Logger2
import unnamed.LruCacheSet
import unnamed.ServiceLocator2
import unnamed.SpmTracker
import unnamed.StringRes5
import unnamed.ThemeUtil

class UserFromAITextEmotionFooterProxy {

    /**
     * Read once when the proxy is built, so a later config change does not reach an existing
     * instance.
     */
    private val aiEnabled: Boolean = ChatConfig.isAiEmotionEnabled()

    /**
     * Chooses the default benefit type in sendEmotion and whether the sent emotion carries the AI
     * reply flag.
     */
    private val aiReplyEnabled: Boolean = DeviceUtils.isAiReplyEnabled()

    /**
     * With SupervisorJob, a failing filter coroutine does not cancel the scope for later messages.
     */
    private val scope: CoroutineScope =
        CoroutineScope(Dispatchers.Default.plus(SupervisorJob()))

    /**
     * Null until showFooter inflates the stub. It stays null if bindViews was never called or the
     * id is not found.
     */
    private var footerContainer: ViewGroup? = null

    /**
     * Set by bindViews. A ViewStub inflates only once, which is why the result is kept in
     * footerContainer and the stub is not inflated again.
     */
    private var emotionStub: ViewStub? = null

    // The footer's bottom margin as inflated, before any sequence margin is applied.
    private var defaultBottomMargin: Int? = null

    // The message the reused row shows now; chips that arrive for an earlier one are not drawn.
    private var shownMessageId: Long? = null

    /**
     * Measures a throwaway TextView with the same size and 14dp/6dp padding as the chips in
     * renderEmotionButtons. The unconstrained spec gives the natural single-line width, padding
     * included. Keep both places in sync or the width budget will be wrong.
     */
    private fun measureTextWidth(context: Context, text: String, textSizeSp: Float = 14f): Int {
        val tv = TextView(context)
        tv.text = text
        tv.textSize = textSizeSp
        tv.setPadding(
            ActivityUtils.dip2px(context, 14f),
            ActivityUtils.dip2px(context, 6f),
            ActivityUtils.dip2px(context, 14f),
            ActivityUtils.dip2px(context, 6f)
        )
        tv.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return tv.measuredWidth
    }

    /**
     * All five checks must pass; the first failing one returns false.
     */
    private fun canShowFooter(message: Message): Boolean {
        if (!ConversationChecker.instance.isSupported(message.conversation())) return false
        val now = ActivityUtils.currentTimeMillis()
        // 72 hours is 259,200,000 ms. A message created 73 hours before now is rejected.
        if (now - message.createdAt() > 72 * 60 * 60 * 1000L) return false
        // A message passes if it comes from an AI user, or if AI emotions are enabled and it is an
        // AI reply message.
        if (!InteractiveCardMessages.isFromAiUser(message) && !(aiEnabled && AiMessageChecker.INSTANCE.isAiReplyMessage(message))) return false
        if (!InteractiveCardMessages.isReplyable(message)) return false
        // Once the user has replied with an emotion, the footer is not shown for that message
        // again.
        if (EmotionReplyHelper.hasEmotionReply(message)) return false
        return true
    }

    /**
     * Does nothing before the stub is inflated. It does not reset shownMessageId.
     */
    fun hideFooter() {
        val container = footerContainer ?: return
        container.removeAllViews()
        container.visibility = View.GONE
    }

    private fun requestEmotions(
        context: Context,
        message: Message,
        listener: ApiEventListener<List<TextEmotionCreateRequest>>
    ) {
        // Nothing is passed to the listener on this path. Unless the cached extension appears, the
        // footer keeps only what it showed for this message.
        if (isRequested(message)) {
            Logger2.log(
                "UserFromAITextEmotionFooterProxy",
                "already request msg ai text emotion before, msgId: " + message.messageId()
            )
        } else {
            // The id is marked before the call goes out, so a rebind while the request is in
            // flight does not send it again. A failed request is not retried until the id is
            // evicted from the shared set.
            markRequested(message)
            val requestModel = AIRecommendedEmotionsRequestModel()
            requestModel.scenario = 1
            val atMeRequest = AIRecommendedEmotionsAtMeRequestModel()
            // A null message text is sent as an empty string. Content types other than text and
            // reply already yield "".
            atMeRequest.atMeText = getMessageText(message) ?: ""
            atMeRequest.messageId = message.messageId()
            atMeRequest.cid = message.conversationId()
            atMeRequest.rspDynamicEmotions = false
            atMeRequest.syncToMultiDev = true
            requestModel.aiRecommendedEmotionsAtMeRequestModel = atMeRequest
            // EmotionListConverter turns the response into the listener's list type, and a null
            // response into an empty list.
            ServiceLocator2.getService(ImgResIService::class.java).getAIRecommendedEmotions(
                requestModel,
                EmotionListConverter(listener)
            )
        }
    }

    /** 获取当前消息的扩展字段**/
    private fun getCachedEmotions(message: Message): List<TextEmotionCreateRequest>? {
        // The extension holds a JSON array of chips. If it is absent, null is returned and
        // fetchEmotions falls back to the remote request.
        val text = message.privateExtension("imAiEmotionText") ?: return null
        return JsonUtils.parseArray(text, TextEmotionCreateRequest::class.java)
    }

    /**
     * Uses the text of plain messages and the reply text of replies. Any other content gives "".
     */
    private fun getMessageText(message: Message): String? {
        val content = message.messageContent()
        return when (content) {
            is MessageContent.TextContent -> {
                content.text()
            }
            is MessageContent.ReplyMessageContent -> {
                content.replyText
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Starts from a 288dp budget and charges each chip its measured width plus an 8dp gap. Chips
     * are kept in order until one would bring the budget to zero or below; shorter chips after it
     * are not tried. Example at density 1: widths 100 and 150 leave 288−108=180, then 180−158=22.
     * A third chip of 50 would give 22−58<0, so the list stops at two.
     */
    private fun filterFittingEmotions(context: Context, textEmotions: List<TextEmotionCreateRequest>): List<TextEmotionCreateRequest> {
        val result = ArrayList<TextEmotionCreateRequest>()
        var capacityPx = ActivityUtils.dip2px(context, 288f)
        for (t in textEmotions) {
            t ?: continue
            if (t.text.isNullOrEmpty()) continue
            if (t.text.isNullOrBlank()) continue
            val textWidth = measureTextWidth(context, t.text!!)
            capacityPx -= (textWidth + ActivityUtils.dip2px(context, 8f))
            if (capacityPx <= 0) break
            result.add(t)
        }
        return result
    }

    /**
     * Called on each bind of the row. It hides, checks, inflates, then starts the fetch, in that
     * order.
     */
    fun showFooter(activity: Activity, message: Message, sequence: MessageSequence?) {
        // A reused row first drops the chips it showed for another message.
        if (shownMessageId != message.messageId()) hideFooter()
        // Set before the eligibility check, so a late result for the previous message is discarded
        // even when this message gets no footer.
        shownMessageId = message.messageId()
        if (!canShowFooter(message)) {
            hideFooter()
            return
        }

        if (footerContainer == null) {
            footerContainer = emotionStub?.inflate() as ViewGroup?
        }
        // Without a stub or an inflated container, nothing can be drawn.
        if (footerContainer == null) return
        fetchAndShow(activity, message, sequence)
    }

    /** 发送表情**/
    private fun sendEmotion(message: Message, t: TextEmotionCreateRequest) {
        // A benefit type sent by the server wins; otherwise it is 0 when AI reply is enabled and 1
        // when not.
        val benefitType = t.benefitType ?: if (aiReplyEnabled) 0 else 1
        val manager = TextEmotionManager.getInstance()
        val text = t.text ?: ""
        val backgroundId = t.backgroundId ?: ""
        manager.addTextEmotion(
            text,
            backgroundId,
            benefitType,
            false,
            object : TextEmotionManager.AddTextEmotionListener {
                override fun onDataReceived(emotion: TextEmotionObject?) {
                    emotion ?: return
                    if (aiReplyEnabled) {
                        // Keeps any existing extension entries and adds the AIEmotionReply flag.
                        val extension: MutableMap<String, String> = emotion.extension ?: HashMap()
                        extension["AIEmotionReply"] = "1"
                        emotion.extension = extension
                    }
                    // The send result goes to a no-op callback. The footer is not hidden here;
                    // hasEmotionReply hides it on the next bind.
                    EmotionReplyHelper.sendEmotionReply(message, emotion, false, null, SendEmotionCallback())
                }

                // Failures to create the emotion are dropped silently.
                override fun onException(errorCode: String?, errorMessage: String?) {}
            })
    }

    private fun renderEmotionButtons(
        activity: Activity,
        message: Message,
        list: List<TextEmotionCreateRequest>,
        sequence: MessageSequence?
    ) {
        // Exposure is logged on every render, re-renders included, and before the container check.
        SpmTracker.getInstance().exposureManual("Chat_List", "AIStatementCellExposed", null)
        val container = footerContainer ?: return
        // Clearing first keeps repeated renders for the same row from stacking chips.
        container.removeAllViews()
        for (t in list) {
            val tv = TextView(activity)
            tv.text = t.text
            tv.textSize = 14f
            tv.setPadding(
                ActivityUtils.dip2px(activity, 14f),
                ActivityUtils.dip2px(activity, 6f),
                ActivityUtils.dip2px(activity, 14f),
                ActivityUtils.dip2px(activity, 6f)
            )
            // Background choice: dark mode first, then white background, otherwise gray. The icon
            // below uses the same order.
            tv.setBackgroundResource(
                when {
                    ThemeHelper.isDarkMode() -> DrawableRes6.im_bg_bubble_footer_emo_dark
                    ThemeUtil.isWhiteBackground() -> DrawableRes6.im_bg_bubble_footer_text_emo_white
                    else -> DrawableRes6.im_bg_bubble_footer_text_emo_gray
                }
            )
            // The click sends this chip's emotion as a reply to the message captured at render
            // time.
            tv.setOnClickListener {
                SpmTracker.getInstance().ctrlClicked("AIStatementCellClick")
                sendEmotion(message, t)
            }
            container.addView(tv)
        }

        // The menu icon is always appended, so an empty filtered list still shows a footer holding
        // only the icon.
        val icon = DtIconFontTextView(activity)
        icon.layoutParams = LinearLayout.LayoutParams(
            ActivityUtils.dip2px(activity, 32f),
            ActivityUtils.dip2px(activity, 32f)
        )
        icon.gravity = Gravity.CENTER
        icon.setText(StringRes5.ding_icons_AIEmoji_L_outlined)
        icon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        icon.setTextColor(activity.resources.getColor(ColorRes.ui_common_level2_base_color))
        icon.setBackgroundResource(
            when {
                ThemeHelper.isDarkMode() -> DrawableRes6.im_bg_bubble_footer_emo_dark
                ThemeUtil.isWhiteBackground() -> DrawableRes6.im_bg_bubble_footer_text_emo_white
                else -> DrawableRes6.im_bg_bubble_footer_text_emo_gray
            }
        )
        icon.setOnClickListener(MenuClickListener(activity, message, icon))
        container.addView(icon)

        // Captured only on the first render. If the footer was inflated with margin M, a First
        // message sets 4dp and a later Last message restores M.
        if (defaultBottomMargin == null) {
            defaultBottomMargin = (container.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
        }
        // First and Middle messages in a sequence get a 4dp bottom margin below the footer. Others
        // get back the inflated margin.
        if (sequence != null && (MessageSequence.First == sequence || MessageSequence.Middle == sequence)) {
            ChatMessageLoader.setMargins(container, null, null, null, ActivityUtils.dip2px(activity, 4f))
        } else {
            ChatMessageLoader.setMargins(container, null, null, null, defaultBottomMargin ?: 0)
        }
        container.visibility = View.VISIBLE
    }

    private fun markRequested(message: Message) {
        // The set lives in the companion object, so marks are shared across every proxy instance.
        processedMessageIds.add(message.messageId())
    }

    /**
     * The callback may come synchronously from the cache or later from the RPC. Either way,
     * filtering runs on Default and rendering runs on Main.
     */
    private fun fetchAndShow(
        activity: Activity,
        message: Message,
        sequence: MessageSequence?
    ) {
        fetchEmotions(activity, message, object : ApiEventListener<List<TextEmotionCreateRequest>> {
            override fun onDataReceived(list: List<TextEmotionCreateRequest>?) {
                // With a null list nothing is redrawn; errors and progress are ignored as well.
                list ?: return
                scope.launch {
                    val suitableTextEmotions = filterFittingEmotions(activity, list)

                    // 切换回主线程
                    withContext(Dispatchers.Main){
                        // 使用筛选后的表情渲染UI
                        if (message.messageId() == shownMessageId) renderEmotionButtons(activity, message, suitableTextEmotions, sequence)
                    }
                }
            }

            override fun onException(errorCode: String?, errorMessage: String?) {
            }

            override fun onProgress(data: Any?, progress: Int) {
            }
        })
    }

    private fun fetchEmotions(
        context: Context,
        message: Message,
        listener: ApiEventListener<List<TextEmotionCreateRequest>>
    ) {
        // The cached extension wins over the network, so a cached message never calls
        // requestEmotions.
        val cachedEmotions = getCachedEmotions(message)
        if (cachedEmotions != null) {
            listener.onDataReceived(cachedEmotions)
        } else {
            requestEmotions(context, message, listener)
        }
    }

    private fun isRequested(message: Message): Boolean {
        // A non-null get from the shared set counts as already requested.
        return processedMessageIds.get(message.messageId()) != null
    }

    fun bindViews(rootView: View) {
        // Must run before showFooter, or the footer can never inflate.
        emotionStub = rootView.findViewById(IdRes3.vs_ai_text_emotion_footer)
    }

    /** 点击弹出菜单**/
    private class MenuClickListener(
        private val activity: Activity,
        private val message: Message,
        private val view: DtIconFontTextView
    ) : View.OnClickListener, PopupWindow.OnDismissListener {

        /**
         * Holds the menu created on the latest click.
         */
        private var menu: IChatMenu? = null

        override fun onClick(v: View?) {
            SpmTracker.getInstance().ctrlClicked("AIStatementCellClick")
            SpmTracker.getInstance().exposureManual("Chat_List", "AIStatementRegionExposed", null)
            // No chat context is passed to the menu factory.
            showMenu(activity, message, view, null as ChatMsgContext?)
        }

        private fun showMenu(
            activity: Activity,
            message: Message,
            anchor: View,
            chatContext: ChatMsgContext?
        ) {
            // The current time is passed to the factory on each click, and each click builds a new
            // menu.
            menu = ChatMenuFactory.createMenu(activity, System.currentTimeMillis(), chatContext)
            menu?.setOnDismissListener(this)
            val menuData = ChatMenuShowParams()
            menuData.menu = menu
            menuData.attachView(anchor)
            menuData.attachActivity(activity)
            menuData.anchorView = anchor
            menuData.anchorAligned = true
            menuData.compactMode = true
            menuData.aiEmotionMode = true
            menuData.gravity = Gravity.TOP or Gravity.RIGHT
            // Disabling the icon keeps a second tap from opening another menu. onDismiss turns it
            // back on.
            view.isClickable = false
            ChatMenuHelper.showMenu(menu, message.conversation(), message, menuData)
        }

        override fun onDismiss() {
            // Runs when the popup closes, so the icon can open the menu again.
            view.isClickable = true
        }
    }

    /**
     * Ignores success, failure and progress of the emotion reply send.
     */
    private class SendEmotionCallback : ApiEventListener<Any?> {
        override fun onDataReceived(data: Any?) {}

        override fun onException(errorCode: String?, errorMessage: String?) {}

        override fun onProgress(data: Any?, progress: Int) {}
    }

    /**
     * Casts the listener to the callback's mutable list type so the converted list is handed
     * straight to it.
     */
    private class EmotionListConverter constructor(listener: ApiEventListener<List<TextEmotionCreateRequest>>) :
        ConvertingCallback<AIRecommendedEmotionsResponseModel, MutableList<out TextEmotionCreateRequest>>(
            listener as ApiEventListener<MutableList<out TextEmotionCreateRequest>>
        ) {

        override fun convertDo(responseModel: AIRecommendedEmotionsResponseModel?): MutableList<TextEmotionCreateRequest>? {
            // A null response becomes an empty list, so fetchAndShow renders a footer with only
            // the icon.
            return if (responseModel == null) ArrayList() else responseModel.textEmotions
        }
    }

    companion object {
        /**
         * Remembers at most 50 requested message ids, after which the oldest can be requested
         * again.
         */
        private val processedMessageIds: LruCacheSet<Long> = LruCacheSet(50)
    }
}
