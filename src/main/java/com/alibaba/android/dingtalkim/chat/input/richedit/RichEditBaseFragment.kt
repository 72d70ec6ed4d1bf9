/*
 * Hosts a full-screen rich text editor for a conversation. onViewCreated binds the panel and wires
 * the toolbar, @ watcher, link conversion, draft and paste helpers to it. Sending gathers the
 * panel text and @ maps into a RichEditContent and hands it to a listener looked up in
 * RichEditListenerRegistry by the param's listener id. fullPanel must be assigned before
 * atTextWatcher or draftHelper is first read. onDestroy saves the draft, reports a cancel unless a
 * send succeeded, and unregisters the listener.
 */
package com.alibaba.android.dingtalkim.chat.input.richedit

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditButtonConfig
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbarMode
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputFullPanel
import com.alibaba.android.dingtalkim.chat.input.RichInputAtTextWatcher
import com.alibaba.android.dingtalkim.chat.input.draft.IRichInputDraftHelper
import com.alibaba.android.dingtalkim.chat.input.paste.IRichInputPasteHelper
import com.alibaba.android.dingtalkim.chat.input.paste.RichInputPasteHelper
import com.alibaba.android.dingtalkim.imtools.ConversationUtils
import com.alibaba.android.dingtalkim.mgr.emotion.EmotionUtils
import com.alibaba.wukong.im.Conversation
import unnamed.ActivityUtil
import unnamed.ActivityUtils
import unnamed.ChatFeatureFlags
import unnamed.ConversationExtras
import unnamed.EnterSendPolicy
import unnamed.IdRes3
import unnamed.Logger2
import unnamed.MediaConfig
import unnamed.MediaPicker
import unnamed.RichEditContent
import unnamed.RichEditListenerRegistry
import unnamed.RichEditToolbarParam
import unnamed.RichInputDraftHelper
import unnamed.RichInputDraftManager

/**
 * 富文本输入基类
 */
abstract class RichEditBaseFragment(private val conversation: Conversation?, private val param: RichEditParam?) : DingtalkBaseFragment() {

    /**
     * Accessors that let the internal helper classes reach the fragment's panel, watcher and draft
     * helper.
     */
    companion object{
        /**
         * toolBar图片按钮拉起图片选择器
         */
        fun launchPicturePick(fragment: RichEditBaseFragment) {
            fragment.gotoPickPicture()
        }

        /**
         * 打开大图预览
         */
        fun openImagePreview(fragment: RichEditBaseFragment, imageUrl: String) {
            EnterSendPolicy.previewImage(fragment.activity,imageUrl)
        }

        fun extractAtTextWatcher(fragment: RichEditBaseFragment) : RichInputAtTextWatcher {
            return fragment.atTextWatcher
        }

        fun getFullPanel(fragment: RichEditBaseFragment): RichInputFullPanel{
            return fragment.fullPanel
        }

        fun extractDraftHelper(fragment: RichEditBaseFragment): IRichInputDraftHelper{
            return fragment.draftHelper
        }
    }

    /**
     * Set only after a successful send; onDestroy checks it to skip onCancel.
     */
    private var sent = false

    lateinit var fullPanel: RichInputFullPanel

    /**
     * The first read captures fullPanel, so it must come after onViewCreated assigns the panel.
     * The same instance is added to the panel there and removed in onDestroy.
     */
    val atTextWatcher :RichInputAtTextWatcher by lazy { RichInputAtTextWatcher(null, AtTextHandler(this), fullPanel, AtInterceptListener(this)) }

    val toolbarParam: RichEditToolbarParam by lazy {
        val fragment = this
        RichEditToolbarParam().apply {
            this.setButtonConfigs(fragment.getButtonConfigs())
            this.setEmotionHandler(EmotionDrawableHandler())
            this.setConversationFeature(ConversationExtras.getConversationFeature(fragment.getConversation()))
            this.setOnAtClickListener {
                // This guard skips the @ selector when the fragment is detached or hosted by a
                // different activity type.
                if (fragment.activity is DingtalkBaseActivity) {
                    ActivityUtil.openAtSelector(fragment.activity as DingtalkBaseActivity, fragment.getConversation(), extractAtTextWatcher(fragment).getAtInfo())
                }
            }
            this.setOnButtonClickListener(ToolbarButtonClickListener(fragment))
            this.setOnSendClickListener { fragment.sendContent() }
            this.setEmotionData(EmotionUtils.getEmotionData())
        }
    }

    val draftHelper: IRichInputDraftHelper by lazy {
        // First access needs a DingtalkBaseActivity host and an assigned fullPanel; otherwise the
        // cast or the lateinit read throws.
        RichInputDraftHelper(RichInputDraftManager(activity as DingtalkBaseActivity, this.getConversation(),fullPanel,extractAtTextWatcher(this)),null)
    }

    val pasteHelper: IRichInputPasteHelper by lazy { RichInputPasteHelper(PasteHost(this))}

    /**
     * Builds a snapshot of the rich and plain panel text plus the watcher's @ uid and role maps.
     * The same snapshot serves sending and the cancel callback.
     */
    fun collectContent(): RichEditContent {
        val content = RichEditContent()
        content.setRichText(this.fullPanel.richText)
        content.setText(this.fullPanel.getText().toString())
        content.setAtUidMap(this.atTextWatcher.getAtUidMap())
        content.setAtRoleMap( this.atTextWatcher.getAtRoleMap())
        return content
    }

    open fun sendContent() {
        val content = this.collectContent()
        val cb = this.getRichEditListener()
        // A send counts only when a registered listener returns true; otherwise the input stays
        // and the screen remains open.
        if (cb == null || !cb.onSend(content)) {
            Logger2.e("RichEditBaseFragment", "listener: onSend() return false or not implement")
        } else {
            // Clearing, flagging sent and finishing happen only on success, so onDestroy will not
            // report this content as cancelled.
            this.clearInput()
            sent = true
            this.getActivity()?.finish()
        }
    }

    /**
     * 图片选择器拉起
     */
    fun gotoPickPicture() {
        val bundle = Bundle()
        bundle.putString("conversation_id", this.conversation?.conversationId())
        EnterSendPolicy.fillPickerBundle(this.activity, bundle, this.fullPanel.getVideoCnt(), this.fullPanel.hasPendingWork())
        if (ConversationUtils.shouldLimitImageCount(this.conversation)) {
            // The image cap is applied only to conversations that ConversationUtils flags.
            bundle.putInt("intent_key_rich_text_image_max_cnt", MediaConfig.getMaxCount(MediaPicker.IMAGE_MAX_COUNT_KEY))
        }

        // The result comes back through onActivityResult, which does not filter on this request
        // code.
        MediaPicker.startPick(this.activity, this.conversation, 108, "RichEditBaseFragment", false, true, true, false, bundle)
    }

    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The feature flag picks the result path. The new picker gets only the extras, or null
        // when there is no data. The old path lets the panel read the full result.
        if (ChatFeatureFlags.enableNewPicker()) {
            EnterSendPolicy.handlePickResult(this.fullPanel, if (data == null) null else data.getExtras())
        } else {
            this.fullPanel.handleActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        this.hideKeyboard()
        super.onDestroy()
        // The draft is saved only when no initial rich text was passed, the same case in which
        // onViewCreated restores it.
        if (this.isContentEmpty()) {
            this.draftHelper.storeConversationDraftText()
        }
        if (!sent) {
            // Unsent content is reported as a cancel, using the same snapshot sendContent would
            // send.
            this.getRichEditListener()?.onCancel(this.collectContent())
        }

        // Runs after onCancel, because that call still needs the registry lookup.
        RichEditListenerRegistry.remove(if (this.param==null) null else param.listenerId())
        this.fullPanel.removeTextWatcher(this.atTextWatcher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before the lazy atTextWatcher and draftHelper below are first read.
        this.fullPanel = view.findViewById(IdRes3.rich_input_full_panel)
        this.fullPanel.setToolbar(this.toolbarParam)
        this.fullPanel.setToolbarMode(RichEditToolbarMode.SEND)
        this.fullPanel.setTextToLinkConverter(RichEditTextToLinkConverter())
        this.fullPanel.setOnRichEditImageClickListener { curImageUrl ->
            openImagePreview(this, curImageUrl.imageUrl)
        }

        this.fullPanel.addTextWatcher(this.atTextWatcher)
        // Without initial rich text in param, the conversation's saved draft is restored;
        // otherwise param's rich text is loaded.
        if (this.isContentEmpty()) {
            this.draftHelper.recoverConversationDraftText(true, false)
        } else {
            this.fullPanel.setRichText(param?.richText)
        }

        this.fullPanel.show()
        this.fullPanel.showEditTextKeyboard(300L)
        // First access builds the paste helper, after the panel and watcher are ready.
        this.pasteHelper.init()
    }

    fun clearInput() {
        this.fullPanel.clearInputText()
    }

    fun getRichEditListener(): OnRichEditListener? {
        return RichEditListenerRegistry.get(if (this.param==null) null else param.listenerId())
    }

    open fun getButtonConfigs(): List<RichEditButtonConfig>? {
        return if (this.param==null) null else param.richEditButtonConfigs
    }

    fun isContentEmpty(): Boolean {
        val richText: CharSequence? = if (this.param==null) null else param.richText
        return richText == null || richText.isEmpty()
    }

    fun getConversation(): Conversation? {
        return this.conversation
    }

    fun hideKeyboard() {
        ActivityUtils.hideSoftInput(this.getActivity(),fullPanel)
    }

    fun onFinish() {
        this.hideKeyboard()
    }

}
