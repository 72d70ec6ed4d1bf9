/*
 * Adapts RichEditBaseFragment to IRichInputPasteHost so RichInputPasteHelper can read and extend
 * the fragment's state while pasting. Mention maps are read from and appended to the fragment's
 * RichInputAtTextWatcher. The panel is the fragment's full panel, and the conversation is the
 * fragment's own. The last three overrides only forward to the interface defaults.
 */
package com.alibaba.android.dingtalkim.chat.input.richedit

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.widgets.views.emoji.OnTextContextMenuClickListener
import com.alibaba.android.dingtalkbase.widgets.views.richinput.BaseRichInputPanel
import com.alibaba.android.dingtalkim.chat.input.paste.IRichInputPasteHost
import com.alibaba.android.dingtalkim.richtext.RichTextCopyHelper
import com.alibaba.wukong.im.Conversation

/**
 * 内容粘贴目标类
 */
internal class PasteHost(private val fragment: RichEditBaseFragment): IRichInputPasteHost {
    override fun activity(): DingtalkBaseActivity {
        // Precondition: the host activity must be a DingtalkBaseActivity; a null or different
        // activity makes this cast throw.
        return this.fragment.activity as DingtalkBaseActivity
    }

    override fun appendAtInfo(atUidMap: Map<Long, String>?, atUserRoleMap: Map<Long, String>?) {
        // Pasted mentions are merged into the same watcher whose maps collectContent later puts
        // into sent content.
        RichEditBaseFragment.extractAtTextWatcher(this.fragment).appendAtInfo(atUidMap, atUserRoleMap)
    }

    override fun conversation(): Conversation? {
        return fragment.getConversation()
    }

    override fun getAtRoleMap(): Map<Long, String> {
        return RichEditBaseFragment.extractAtTextWatcher(fragment).getAtRoleMap()
    }

    override fun getAtUidMap(): Map<Long, String> {
        return RichEditBaseFragment.extractAtTextWatcher(fragment).getAtUidMap()
    }

    override fun getRichInputPanel(): BaseRichInputPanel {
        return RichEditBaseFragment.getFullPanel(this.fragment)
    }

    override fun getRichTextCopyHelper(): RichTextCopyHelper? {
        return super.getRichTextCopyHelper()
    }

    override fun onClick(menu: OnTextContextMenuClickListener.Menu?): Boolean {
        return super.onClick(menu)
    }

    override fun useCustomTextContextClickListener(): Boolean {
        return super.useCustomTextContextClickListener()
    }


}
