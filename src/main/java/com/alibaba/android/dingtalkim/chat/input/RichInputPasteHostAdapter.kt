/*
 * Exposes what paste handling in the rich input needs by forwarding each call to
 * ChatRichInputHelper. The activity, conversation, panel and copy helper come from the helper
 * itself. The at-mention maps, context-menu clicks and the custom-listener flag go to the helper's
 * host. It keeps no state, so every result reflects the helper and host at call time.
 */
package com.alibaba.android.dingtalkim.chat.input

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.widgets.views.emoji.OnTextContextMenuClickListener
import com.alibaba.android.dingtalkbase.widgets.views.richinput.BaseRichInputPanel
import com.alibaba.android.dingtalkim.chat.input.paste.IRichInputPasteHost
import com.alibaba.android.dingtalkim.richtext.RichTextCopyHelper
import com.alibaba.wukong.im.Conversation

/**
 * 粘贴板宿主适配器
 */
class RichInputPasteHostAdapter(private val helper: ChatRichInputHelper) : IRichInputPasteHost {
    override fun activity(): DingtalkBaseActivity {
        return helper.activityOf()
    }

    override fun appendAtInfo(atUidMap: MutableMap<Long, String>?, atRoleMap: MutableMap<Long, String>?) {
        helper.host.appendAtInfo(atUidMap, atRoleMap)
    }

    override fun conversation(): Conversation? {
        return helper.conversationOf()
    }

    override fun getAtRoleMap(): MutableMap<Long, String> {
        return helper.host.getAtRoleMap()
    }

    override fun getAtUidMap(): MutableMap<Long, String> {
        return helper.host.getAtUidMap()
    }

    override fun getRichInputPanel(): BaseRichInputPanel {
        return helper.richInputPanelOf()
    }

    override fun getRichTextCopyHelper(): RichTextCopyHelper? {
        return helper.copyHelperOf()
    }

    /**
     * Returns the host's answer on whether the menu click was handled.
     */
    override fun onClick(menu: OnTextContextMenuClickListener.Menu): Boolean {
        return helper.host.onClick(menu)
    }

    override fun useCustomTextContextClickListener(): Boolean {
        return helper.host.userCustomTextContextOnClickListener()
    }
}
