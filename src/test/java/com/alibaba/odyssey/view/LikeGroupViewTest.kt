/*
 * Checks that LikeGroupView shows likers, a count and avatars, opens the detail on a click and
 * hides itself when there are no likers. With users 1 to 5, likedCount 12 and likedCountFromOrg 7,
 * the text names user5 and counts 7, so it is built from the last liker and the org count, not the
 * total. Three of the five users get an avatar, and a click adds a RecommendDetailFragment under
 * its class name as tag.
 */
package com.alibaba.odyssey.view

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.odyssey.bean.FeedBean
import com.alibaba.odyssey.bean.LikeUserBean
import com.alibaba.odyssey.fragment.RecommendDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LikeGroupViewTest {

    @Test
    fun showsTheLastThreeLikersWithTheOrgCountAndOpensTheDetail() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = LikeGroupView(activity)
        activity.setContentView(view)
        // Five likers with ids 1 to 5 and names user1 to user5, in that order, so "user5" is the
        // last one.
        val users = (1..5L).map { LikeUserBean(it, "user$it", null) }
        view.setData(FeedBean(users, likedCount = 12L, likedCountFromOrg = 7L))
        ShadowLooper.idleMainLooper()

        assertEquals(View.VISIBLE, view.visibility)
        val desc = view.findViewById<android.widget.TextView>(com.alibaba.odyssey.R.id.like_desc)
        assertEquals("user5 and 7 others liked this", desc.text.toString())
        assertEquals(3, view.findViewById<android.widget.FrameLayout>(com.alibaba.odyssey.R.id.avatar_container).childCount)

        view.performClick()
        // The idle lets the fragment transaction run before the fragment manager is queried.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("RecommendDetailFragment") is RecommendDetailFragment)

        // An empty liker list with default counts must hide the whole view.
        view.setData(FeedBean(emptyList()))
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, view.visibility)
    }
}
