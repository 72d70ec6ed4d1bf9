/*
 * Shows a full-height bottom sheet that offers to ask AI about the content of a message. The
 * companion show method attaches the sheet only to a FragmentActivity. initView wires the ask and
 * cancel rows and, once the dialog is shown, sizes the sheet to its content so it opens fully
 * expanded. Choosing ask reads the link's title and URL and passes them with a fixed prompt to
 * LinkAskHelper before dismissing.
 */
package com.alibaba.android.dingtalkim.activities

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.dingtalkbase.widgets.dialog.DDBottomSheetDialogFragment
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import unnamed.IdRes3
import unnamed.LayoutRes3
import unnamed.LinkAskHelper

class AIOperationBottomSheetFragment(val message: Message) : DDBottomSheetDialogFragment() {

    override fun getBackgroundDrawable(): Drawable? = null

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getLayoutId(): Int = LayoutRes3.layout_im_ai_operation_bottom_sheet

    override fun initView(view: View?) {
        // initView may receive a null view, and then no listeners are wired.
        if (view == null) return

        view.findViewById<ViewGroup>(IdRes3.ll_ask_ai_container)?.setOnClickListener {
            showAskAiDialog()
            dismiss()
        }

        view.findViewById<View>(IdRes3.tv_cancel)?.setOnClickListener {
            dismiss()
        }

        // The bottom sheet view only exists inside the dialog window once it is shown, so sizing
        // is deferred to the show listener.
        dialog?.setOnShowListener {
            adjustBottomSheetPeekHeight()
        }
    }

    fun showAskAiDialog() {
        // Title and URL stay empty unless the message content is LinkedContent.
        var title = ""
        var url = ""

        val content = message.messageContent()
        if (content is MessageContent.LinkedContent) {
            title = content.title() ?: ""
            url = content.url()
        }

        LinkAskHelper.startAskAi(
            activity,
            "帮我列出用户看完这篇文章后最有可能问的三个问题",
            url,
            title,
            "im_link_aiask",
            "AILinkAskai"
        )
    }

    fun adjustBottomSheetPeekHeight() {
        val currentDialog = dialog ?: return

        currentDialog.window?.let { window ->
            val bottomSheet = window.findViewById<View>(IdRes3.design_bottom_sheet)
            bottomSheet?.let {
                // Measuring with UNSPECIFIED on both axes gives the sheet's natural content
                // height, unconstrained by the screen.
                it.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val targetHeight = it.measuredHeight

                val params = it.layoutParams
                params.height = targetHeight
                it.layoutParams = params

                // Setting the peek height to the full measured height makes the collapsed state
                // show the whole sheet.
                val behavior = BottomSheetBehavior.from(it)
                behavior.peekHeight = targetHeight
            }
        }
    }

    companion object {
        fun show(activity: Activity, message: Message) {
            // Any other activity type gets no sheet, because showing it needs a support fragment
            // manager.
            if (activity is FragmentActivity) {
                AIOperationBottomSheetFragment(message).show(
                    activity.supportFragmentManager,
                    "AIOperationBottomSheetFragment"
                )
            }
        }
    }
}
