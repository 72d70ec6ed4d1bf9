package com.alibaba.android.flash.home.guide

import android.os.Bundle
import android.view.View
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.flash.home.present.FlashHomeContract
import unnamed.FlashLogger
import unnamed.R

/**
 * The first-use guide over the whole home ("guideData" in the arguments); its button closes it
 * through the home it is shown in.
 */
class FlashGuidePageFragment : DingtalkBaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_flash_guide_page

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView.findViewById<View>(R.id.tv_guide_start)?.setOnClickListener {
            FlashLogger.log("FlashGuidePageFragment", "start")
            (parentFragment as? FlashHomeContract.View)?.showGuidePageFragment(false)
        }
    }
}
