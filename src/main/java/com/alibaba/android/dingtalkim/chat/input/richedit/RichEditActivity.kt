/*
 * Shows the rich-text editor screen for one conversation. The static start needs a non-empty cid
 * and a param. It files any listener in RichEditListenerRegistry under an id kept in
 * param.extension, then launches the activity with cid and param as extras. onCreate reads those
 * extras back, sets the title and a close icon, and asks ConversationService for the conversation;
 * when it arrives, a RichEditFragment is put in the container, while a null conversation or an
 * error logs and finishes. finish and onActivityResult are passed on to that fragment.
 */
package com.alibaba.android.dingtalkim.chat.input.richedit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.alibaba.android.dingtalkim.IMBaseActivity
import com.alibaba.android.dingtalkim.R
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.context.IMModule
import java.util.HashMap
import unnamed.ActivityUtils
import unnamed.ColorStateFactory
import unnamed.ConversationCallback
import unnamed.Logger
import unnamed.ResourceIcons
import unnamed.ResourceUtils
import unnamed.RestoreStateHelper
import unnamed.RichEditListenerRegistry

class RichEditActivity : IMBaseActivity() {

    /**
     * Only its id is used, as the container the fragment is added to.
     */
    private lateinit var mContainer: FrameLayout
    /**
     * Assigned only in the conversation callback, so it stays unset until a non-null conversation
     * is delivered, and for good if the lookup fails.
     */
    private lateinit var mFragment: RichEditFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // When InstrumentAPI.support returns true for this id, the receiver and arguments go to
        // the hook's surgeon$dispatch and the rest of the method is skipped; every method in these
        // files opens with this check.
        if (InstrumentAPI.support(`$surgeonFlag`, "-2008600720")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-2008600720", arrayOf(this, savedInstanceState))
            return
        }
        // The editor cannot be made again from the saved state; it is made afresh below.
        RestoreStateHelper.restore(savedInstanceState)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_layout_rich_edit)
        // Passed to getConversation unchecked; start only launches with a non-empty cid.
        val conversationId = intent.getStringExtra("cid")
        // as? yields null when the extra is missing or of another type, and that null param then
        // reaches the action bar and the fragment.
        val param = intent.getSerializableExtra("richEditParam") as? RichEditParam
        configureActionBar(param)
        mContainer = findViewById(R.id.container)
        // The fragment can only be built inside the callback, because RichEditFragment.create
        // needs a non-null Conversation.
        IMModule.getInstance().getService(ConversationService::class.java)
            .getConversation(object : ConversationCallback<Conversation?> {
                override fun onSuccess(conversation: Conversation?) {
                    if (InstrumentAPI.support(`$surgeonFlag`, "-1499342499")) {
                        // Inside the anonymous callback, this is the callback object, not the
                        // activity, which is why the fragment call below uses
                        // this@RichEditActivity.
                        `$surgeonFlag`!!.`surgeon$dispatch`("-1499342499", arrayOf(this, conversation))
                        return
                    }
                    // finish() here runs while mFragment is still unset, which the isInitialized
                    // check in finish allows for.
                    if (conversation == null) {
                        Logger.e("RichEditActivity", "getConversation null, cid:$conversationId")
                        finish()
                        return
                    }
                    mFragment = RichEditFragment.create(
                        this@RichEditActivity, conversation, param, mContainer.id
                    )
                }

                // Any lookup error ends the screen after logging the cid, code and reason.
                override fun onException(errCode: String?, errReason: String?) {
                    if (InstrumentAPI.support(`$surgeonFlag`, "619146129")) {
                        `$surgeonFlag`!!.`surgeon$dispatch`("619146129", arrayOf(this, errCode, errReason))
                        return
                    }
                    Logger.e(
                        "RichEditActivity",
                        "getConversation exception, cid:" + conversationId + ", code:" + errCode + ", reason:" + errReason
                    )
                    finish()
                }
            }, conversationId)
    }

    private fun configureActionBar(param: RichEditParam?) {
        if (InstrumentAPI.support(`$surgeonFlag`, "-455241479")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-455241479", arrayOf(this, param))
            return
        }
        // With no param, the title is set to null.
        title = param?.title
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            // 20dp converted to pixels, used for both the icon's width and height.
            val dp20 = ActivityUtils.dp2px(this, 20f)
            // The close icon is tinted from a colour-state list built from the normal, pressed and
            // level-4 base theme colours.
            val iconColorStateList = ColorStateFactory.create(
                ResourceUtils.getColor(
                    getContext(),
                    R.color.ui_common_action_icon_color
                ),
                ResourceUtils.getColor(
                    getContext(), R.color.ui_common_action_icon_press_color
                ),
                ResourceUtils.getColor(getContext(), R.color.ui_common_level4_base_color)
            )
            // Replaces the default up arrow with the outlined close icon.
            actionBar.setHomeAsUpIndicator(
                ResourceIcons.getIcon(
                    getContext(),
                    R.string.icon_close_outlined,
                    iconColorStateList,
                    dp20,
                    dp20
                )
            )
        }
    }

    override fun finish() {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1679672948")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1679672948", arrayOf(this))
            return
        }
        // The fragment only exists once the conversation has been loaded
        if (::mFragment.isInitialized) {
            // Lets the fragment act on its editor before the activity itself finishes.
            mFragment.onFinish()
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (InstrumentAPI.support(`$surgeonFlag`, "-797272591")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-797272591", arrayOf(this, requestCode, resultCode, data))
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        // Runs after the base class handling, so the fragment sees every result the activity gets.
        mFragment.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null

        @JvmStatic
        fun start(
            context: Context, cid: String?, param: RichEditParam?, listener: OnRichEditListener?
        ) {
            if (InstrumentAPI.support(`$surgeonFlag`, "1388780110")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("1388780110", arrayOf(this, context, cid, param, listener))
                return
            }
            // If cid is null or empty, or param is null, nothing is started and any listener is
            // not registered.
            if (cid != null && !cid.isEmpty() && param != null) {
                if (listener != null) {
                    // Creates the map only when absent, so extension entries the caller set are
                    // kept.
                    param.extension = param.extension ?: HashMap()
                    // The id is the listener's hashCode as decimal text; for example, a hashCode
                    // of 12345 gives "12345". Two listeners with equal hash codes get the same id.
                    val listenerId = listener.hashCode().toString()
                    param.extension?.put("richEditListenerId", listenerId)
                    // Only the id crosses into the intent; the listener object stays in the
                    // registry, and RichEditParam.listenerId() reads the id back.
                    RichEditListenerRegistry.register(listenerId, listener)
                }
                val intent = Intent(context, RichEditActivity::class.java)
                intent.putExtra("cid", cid)
                // Stored as a Serializable extra, which onCreate reads back with
                // getSerializableExtra.
                intent.putExtra("richEditParam", param)
                context.startActivity(intent)
            }
        }
    }
}
