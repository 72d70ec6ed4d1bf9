package com.alibaba.odyssey.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.dingtalk.odyssey.base.BaseOdysseyFragment
import com.alibaba.odyssey.adapter.OdysseyFragmentPagerAdapter

/** The feed page of the home while the One page is off: the feed pages (work, then learn) in a pager. */
class OdysseyFragment : BaseOdysseyFragment(), IFeedHost {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewPager2(inflater.context).apply {
            id = View.generateViewId()
            adapter = OdysseyFragmentPagerAdapter(requireActivity(), this@OdysseyFragment)
        }
}
