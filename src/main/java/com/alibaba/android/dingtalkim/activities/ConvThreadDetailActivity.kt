/*
 * Hosts a conversation thread's detail view by adding a ConvThreadDetailsFragment to the reply
 * container. onCreate resolves the thread id and the parent conversation id from the intent
 * extras, falling back to other keys. It finishes early if either id cannot be found. Page name,
 * page args and chat page queries are delegated to the fragment, and the fragment-backed ones
 * return null until it exists.
 */
package com.alibaba.android.dingtalkim.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.dingtalkim.chatv2.activity.BaseChatMsgActivity
import com.alibaba.android.dingtalkim.chatv2.page.ChatMsgPage
import com.alibaba.android.dingtalkim.thread.fragment.ConvThreadDetailsFragment
import unnamed.ConversationUtils2
import unnamed.IdRes3
import unnamed.LayoutRes3
import unnamed.RestoreStateHelper

class ConvThreadDetailActivity : BaseChatMsgActivity() {
    /**
     * Assigned only in showThreadDetails. It stays null if onCreate finished early.
     */
    var threadDetailsFragment: ConvThreadDetailsFragment? = null
    var topicReplyContainer: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The details are added again below, so a rebuilt screen does not restore them as well.
        RestoreStateHelper.restore(savedInstanceState)
        super.onCreate(savedInstanceState)

        val bundle = intent.extras
        // Without extras no ids can be resolved, so the activity closes.
        if (bundle == null) {
            finish()
            return
        }

        var desTopicCid: String? = bundle.getString("bundle_key_thread_id")
        // The conversation_id extra is used only when ConversationUtils2 recognizes it as a thread
        // cid.
        if (TextUtils.isEmpty(desTopicCid)) {
            val threadUrl = bundle.getString("conversation_id")
            if (ConversationUtils2.isThreadCid(threadUrl)) {
                desTopicCid = threadUrl
            }
        }

        var parentCid = bundle.getString("bundle_key_parent_cid")
        if (TextUtils.isEmpty(parentCid)) {
            // The parent cid is derived from the thread id when it is not passed explicitly.
            // desTopicCid may still be null at this point.
            parentCid = ConversationUtils2.getParentCid(desTopicCid)
        }
        // newInstance takes both ids as non-null Strings, so a missing or empty id ends the
        // activity here.
        if (desTopicCid.isNullOrEmpty() || parentCid.isNullOrEmpty()) {
            finish()
            return
        }

        // The same extras bundle, with message recall display turned off, is passed on to the
        // fragment.
        bundle.putBoolean("show_msg_recall", false)
        showThreadDetails(desTopicCid, parentCid, bundle)
    }

    fun showThreadDetails(
        threadConvId: String,
        parentCid: String,
        bundle: Bundle?
    ) {
        threadDetailsFragment = ConvThreadDetailsFragment.newInstance(threadConvId, parentCid, bundle)
        supportFragmentManager.beginTransaction()
            .add(IdRes3.fl_im_topic_reply_container, threadDetailsFragment!!)
            .commit()
    }

    override fun getPageName(): String? = "Chat_ConvThread_Detail"

    override fun getPageSpmCnt(): String? = "a2o5v.12290095"

    override fun getPageArgs(): Map<String, String>? {
        return if (threadDetailsFragment == null) null else threadDetailsFragment!!.getPageArgs()
    }

    override fun getChatMsgPage(): ChatMsgPage? {
        if (threadDetailsFragment == null) {
            return null
        }
        return threadDetailsFragment!!.getChatMsgPage()
    }

    override fun getLayoutId(): Int = LayoutRes3.activity_native_topic_reply

    override fun initViews() {
        topicReplyContainer = findViewById(IdRes3.fl_im_topic_reply_container)
    }
}
