package com.alibaba.android.flash.detail.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.alibaba.android.flash.detail.av.PlayRate
import com.alibaba.android.rimet.R
import com.alibaba.android.teleconf.mozi.fragment.IDialogFragmentControl

/** The speeds the detail player offers; a tap plays at that speed and closes the sheet. */
class FlashDetailPlayRateFragment : FlashDetailBaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_flash_detail_play_rate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<LinearLayout>(R.id.ll_play_rate)
        val current = detailPresenter?.mediaPlayer?.playController?.playRate ?: PlayRate.RATE_1_0
        PlayRate.values().forEach { rate ->
            val item = TextView(view.context)
            item.text = "${rate.value}x"
            item.isSelected = rate == current
            item.setPadding(0, 24, 0, 24)
            item.setOnClickListener { onRateClick(rate) }
            list.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun onRateClick(rate: PlayRate) {
        detailPresenter?.mediaPlayer?.playController?.setPlayRate(rate)
        (parentFragment as? IDialogFragmentControl)?.dismissDialogFragment()
    }

    companion object {
        private const val TAG = "FlashDetailPlayRateFragment"

        fun show(fragmentManager: FragmentManager?, args: Bundle?) {
            FlashDetailCommonContainerFragment.show(fragmentManager, FlashDetailPlayRateFragment::class.java, args, TAG)
        }
    }
}
