/*
 * Supplies ViewPager2 with feed fragments. Position 0 is the WORK scene and any other position is
 * LEARN. A dual-page flag read at construction sets the page count to two or one. Each created
 * fragment is marked as being inside a pager, given the host, and cached by position for
 * getFragment.
 */
package com.alibaba.odyssey.adapter

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.fragment.FeedFragment
import com.alibaba.odyssey.fragment.IFeedHost
import com.alibaba.odyssey.utils.OdysseyGrayUtils

class OdysseyFragmentPagerAdapter(
  fragmentActivity: FragmentActivity,
  private val host: IFeedHost
) : FragmentStateAdapter(fragmentActivity) {

  private val dualPageEnabled = OdysseyGrayUtils.isDualFeedPageEnabled()
  private val fragmentCache = mutableMapOf<Int, FeedFragment>()

  override fun createFragment(position: Int): FeedFragment {
    var fragment: FeedFragment
    if (position == 0) {
      fragment = FeedFragment.newInstance("home_odyssey", "page_id_work", EnumFeedScene.WORK)
      fragment.setInViewPager(true)
    } else {
      fragment = FeedFragment.newInstance("home_odyssey", "page_id_learn", EnumFeedScene.LEARN)
      fragment.setInViewPager(true)
    }
    fragment.setFeedHost(host)
    // A re-created page replaces the cached fragment for its position.
    fragmentCache[position] = fragment
    return fragment
  }

  fun getFragment(position: Int): FeedFragment? {
    // Returns null for a position whose fragment has not been created yet.
    return fragmentCache[position]
  }

  override fun getItemCount(): Int {
    return if (dualPageEnabled) 2 else 1
  }
}
