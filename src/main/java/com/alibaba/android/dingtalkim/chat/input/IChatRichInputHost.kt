/*
 * Lists what the chat screen must provide to the rich input helpers beyond IChatMsgHost:
 * at-mention maps, emotion settings, voice and gallery components, translation data, list layout
 * and send actions. The adapters in this package reach it through ChatRichInputHelper.getHost(),
 * for example to merge pasted mentions, answer context-menu clicks or open the picture picker.
 */
package com.alibaba.android.dingtalkim.chat.input

import android.view.View
import com.alibaba.android.dingtalkbase.widgets.views.emoji.OnTextContextMenuClickListener
import com.alibaba.android.dingtalkim.audio.controller.ChatVoiceController
import com.alibaba.android.dingtalkim.imtools.popup.PopupGalleryManager
import com.alibaba.android.dingtalkim.plugin.host.IChatMsgHost
import com.alibaba.android.dingtalkim.voice.im.IChatVoiceTranscribeContract
import com.alibaba.wukong.im.Conversation
import unnamed.ChatMsgContext
import unnamed.EmotionTabModel
import unnamed.VideoInfo

interface IChatRichInputHost : IChatMsgHost {
    /**
     * Both maps key a Long id to a String, and either may be null.
     */
    fun appendAtInfo(atUidMap: Map<Long, String>?, atRoleMap: Map<Long, String>?)

    fun canShowAIReplyGuide(): Boolean

    fun enableEmotionSearch(): Boolean

    fun enableEmotionStore(): Boolean

    fun getAddAppViews(): MutableList<View>?

    fun getAtRoleMap(): MutableMap<Long, String>

    fun getAtUidMap(): MutableMap<Long, String>

    fun getChatMsgContext(): ChatMsgContext?

    fun getChatVoiceController(): ChatVoiceController?

    fun getChatVoiceTranscribeView(): IChatVoiceTranscribeContract.IChatVoiceTranscribeView

    fun getEmotionDpSize(): Float

    fun getEmotionTabModels(): MutableList<EmotionTabModel>

    fun getListPaddingBottom(): Int

    fun getMenuSeed(): Long

    fun getPopupGalleryManager(): PopupGalleryManager?

    fun getTranslateExtension(targetLanguage: String): Map<String, String>?

    fun getTranslateMessageId(): Long

    /**
     * Returns true when the host takes over navigation to the at-mention picker. The conversation
     * may be null.
     */
    fun interceptNav2At(conversation: Conversation?): Boolean

    fun isConversationBanned(): Boolean

    fun isInputOperationDisable(): Boolean

    fun isInputTranslateEnable(): Boolean

    fun nav2PickPicture()

    fun onClick(menu: OnTextContextMenuClickListener.Menu): Boolean

    fun onEmotionClick(view: View?)

    fun scrollToBottom()

    fun send()

    fun sendPictures(data: List<String>, isOriginal: Boolean)

    fun sendVideo(videoInfo: VideoInfo)

    fun setListPaddingBottom(padding: Int)

    fun setTimeZoneVisible(visible: Boolean)

    fun stopEditMsg()

    /**
     * Answers whether the host's own text context-menu click handling is used, as read by the
     * paste adapter.
     */
    fun userCustomTextContextOnClickListener(): Boolean
}
