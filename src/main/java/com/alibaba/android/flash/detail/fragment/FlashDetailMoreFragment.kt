package com.alibaba.android.flash.detail.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.alibaba.android.flash.detail.export.FlashDetailExportAudioFragment
import com.alibaba.android.rimet.R
import com.alibaba.android.teleconf.mozi.fragment.IDialogFragmentControl

/** The detail page's more menu: the minutes' information and the export of its audio. */
class FlashDetailMoreFragment : FlashDetailBaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_flash_detail_more

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_more_info).setOnClickListener {
            open { fm -> FlashDetailExtInfoFragment.show(fm, arguments) }
        }
        view.findViewById<View>(R.id.tv_more_export_audio).setOnClickListener {
            open { fm -> FlashDetailExportAudioFragment.show(fm, arguments) }
        }
    }

    /** Closes this menu and opens the chosen sheet over the detail page. */
    private fun open(show: (FragmentManager) -> Unit) {
        val fm = detailFragment?.childFragmentManager
        (parentFragment as? IDialogFragmentControl)?.dismissDialogFragment()
        fm?.let(show)
    }

    companion object {
        private const val TAG = "FlashDetailMoreFragment"

        fun show(fragmentManager: FragmentManager?, args: Bundle?) {
            FlashDetailCommonContainerFragment.show(fragmentManager, FlashDetailMoreFragment::class.java, args, TAG)
        }
    }
}
