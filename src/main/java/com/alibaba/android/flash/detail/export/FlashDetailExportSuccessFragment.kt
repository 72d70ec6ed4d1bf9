/*
 * Confirmation panel hosted in the common container dialog after an export. The close view
 * dismisses the container. The go-to-document view also dismisses it and opens the "url" argument
 * when one is present.
 */
package com.alibaba.android.flash.detail.export

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.alibaba.android.flash.detail.fragment.FlashDetailBaseFragment
import com.alibaba.android.flash.detail.fragment.FlashDetailCommonContainerFragment
import com.alibaba.android.teleconf.mozi.fragment.IDialogFragmentControl
import unnamed.FlashLogger
import unnamed.LayoutIds
import unnamed.ViewIds

internal class FlashDetailExportSuccessFragment : FlashDetailBaseFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView.findViewById<View>(ViewIds.tv_close)?.apply {
            setOnClickListener {
                onBackPressed()
            }
        }
        rootView.findViewById<View>(ViewIds.tv_goto_doc)?.apply {
            setOnClickListener {
                onBackPressed()
                // Without a "url" argument the tap only closes the dialog. With one, dismissal is
                // requested, the URL is opened with this fragment's context, and dismissal is
                // requested again.
                arguments?.getString("url")?.let { url ->
                    FlashLogger.openUrl(this@FlashDetailExportSuccessFragment.context, url)
                    onBackPressed()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_flash_detail_export_success
    }

    /**
     * Dismisses only when the parent implements IDialogFragmentControl; otherwise the call does
     * nothing.
     */
    private fun onBackPressed() {
        (parentFragment as? IDialogFragmentControl)?.dismissDialogFragment()
    }

    companion object {
        fun show(manager: FragmentManager?, args: Bundle?) {
            FlashLogger.log("FlashDetailExportSuccessFragment", "show, args: $args")
            FlashDetailCommonContainerFragment.show(
                    manager,
                    FlashDetailExportSuccessFragment::class.java,
                    args,
                    "FlashDetailExportSuccessFragment"
            )
        }
    }
}
