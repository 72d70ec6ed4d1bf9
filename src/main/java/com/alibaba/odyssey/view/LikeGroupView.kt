/*
 * Shows who liked a feed as a row of at most three avatars plus one line of text, and opens the
 * feed's detail dialog when tapped. setData and setSelfLike only change the likeUsers list, then
 * post refresh, which hides the view when the list is empty or otherwise rebuilds the text and
 * avatar row. refresh moves the old avatar cards into recycledViews and rebinds them through
 * bindAvatar, so createAvatarView runs only when no spare card is left.
 */
package com.alibaba.odyssey.view

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.dingtalkbase.widgets.DynamicAvatarImageView
import com.alibaba.odyssey.bean.FeedBean
import com.alibaba.odyssey.bean.LikeUserBean
import com.alibaba.odyssey.databinding.FeedLikeGroupBinding
import com.alibaba.odyssey.fragment.RecommendDetailFragment
import com.alibaba.odyssey.utils.OdysseyGrayUtils
import com.alibaba.odyssey.utils.OdysseyUserInfoHelper
import com.google.android.material.card.MaterialCardView
import unnamed.AvatarStyle
import unnamed.DebouncingClickListener
import unnamed.DisplayUtils
import unnamed.Log2
import unnamed.MathUtils
import unnamed.OdysseyMonitor
import unnamed.R
import unnamed.RecycleQueue
import unnamed.ResourceUtils

class LikeGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The layout is inflated straight into this LinearLayout, so binding's views are children of
     * this view.
     */
    private val binding = FeedLikeGroupBinding.inflate(LayoutInflater.from(context), this, true)
    private var feed: FeedBean? = null
    /**
     * Order matters: refresh shows the last entries and names the very last one in the text, so
     * users added at the end count as the newest.
     */
    private val likeUsers = mutableListOf<LikeUserBean>()
    /**
     * Holds avatar cards between refreshes; refresh trims it back to three spares at the end.
     */
    private val recycledViews = RecycleQueue<ViewGroup>(3)
    /**
     * Built on first use, by the first setSelfLike call, from the signed-in user's id, name and
     * avatar media id.
     */
    private val currentUser by lazy {
        LikeUserBean(
            OdysseyUserInfoHelper.getOdysseyUserId().toLong(),
            OdysseyUserInfoHelper.getUserName(),
            OdysseyUserInfoHelper.getAvatarMediaId()
        )
    }
    /**
     * Read once per view, so avatarSize stays at 24dp or 32dp for this instance's life.
     */
    private val smallAvatar = OdysseyGrayUtils.isSmallAvatarStyle()
    private val avatarSize
        get() = if (smallAvatar) 24f else 32f
    private val avatarOverlapEnabled = OdysseyGrayUtils.isAvatarOverlapEnabled()

    init {
        // Does nothing unless the context is a FragmentActivity. Debouncing stops fast repeated
        // taps from stacking several dialogs.
        setOnClickListener(DebouncingClickListener {
            (context as? FragmentActivity)?.supportFragmentManager?.apply {
                log("onClick")
                OdysseyMonitor.track("odyssey_video_view_click_like_group")
                // feed is still null if the view is tapped before setData.
                val fragment = RecommendDetailFragment.newInstance(feed)
                fragment.show(this, "RecommendDetailFragment")
            }
        })
    }

    fun bindAvatar(container: ViewGroup, index: Int, user: LikeUserBean) {

        (container.getChildAt(0) as? DynamicAvatarImageView)?.let {
            it.setTFSImageSize(avatarSize.toInt())
            it.setTextSize(11f)
            it.setAvatar(user.nick, user.avatarMediaId)
        }
        // View.foreground needs API 23, so older devices get no border. The border goes on every
        // avatar except a single one: index 0 with one liker gets null, which also clears a border
        // left on a reused card.
        if (avatarOverlapEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((index == 0 && likeUsers.size > 1) || index > 0) {
                (container.getChildAt(0) as? DynamicAvatarImageView)?.foreground =
                    ResourceUtils.getDrawable(context, R.drawable.bg_agent_discover_avatar_border)
            } else {
                (container.getChildAt(0) as? DynamicAvatarImageView)?.foreground = null
            }
        }
        // Overlapping avatars are shifted by (size - 8dp), otherwise laid out side by side
        (container.layoutParams as? FrameLayout.LayoutParams)?.leftMargin =
            if (avatarOverlapEnabled) {
                // Each avatar shifts by avatarSize minus 8dp, so neighbours overlap by 8dp. At
                // 32dp, index = 2 gets a 48dp margin; at the small 24dp size it gets 32dp.
                if (index > 0) DisplayUtils.dp2px(context, avatarSize - 8f) * index else 0
            } else {
                // Without overlap, each step is a fixed 34dp, so index = 2 sits at 68dp.
                DisplayUtils.dp2px(context, 34f) * index
            }
    }

    /**
     * MaterialCardView must be created with a MaterialComponents theme, hence the wrapper. Each
     * card holds one square avatarSize-dp avatar with 8dp rounded corners.
     */
    fun createAvatarView(): ViewGroup {
        val ctx = ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light_NoActionBar)
        return MaterialCardView(ctx).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            radius = DisplayUtils.dp2px(context, 8f).toFloat()
            cardElevation = 0f
            addView(
                DynamicAvatarImageView(ctx).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        DisplayUtils.dp2px(context, avatarSize),
                        DisplayUtils.dp2px(context, avatarSize)
                    )
                    if (smallAvatar) {
                        cornerRadius = AvatarStyle.SMALL_CORNER_RADIUS
                    }
                }
            )
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    fun log(vararg msg: String) {
        Log2.log("LikeGroupView", *msg)
    }

    /**
     * Copies the list, so later changes to feedBean.likeUsers are not seen here. A null list
     * leaves it empty, and the view is then hidden. post defers the rebuild until the view's
     * message queue runs.
     */
    fun setData(feedBean: FeedBean) {
        feed = feedBean
        likeUsers.clear()
        feedBean.likeUsers?.run {
            likeUsers.addAll(this)
        }
        post {
            refresh()
        }
    }

    fun setSelfLike(like: Boolean) {
        log("onSelfLike, like:", like.toString())
        if (like) {
            // Guards against adding the same user twice. Appending makes the current user the last
            // liker, so their nick appears in the text.
            if (likeUsers.find { it.userId == currentUser.userId } == null) {
                likeUsers.add(currentUser)
            }
        } else {
            // Removes every entry with the current user's id, not only the first.
            likeUsers.removeAll { it.userId == currentUser.userId }
        }
        post {
            refresh()
        }
    }

    fun refresh() {
        if (likeUsers.isEmpty()) {
            visibility = View.GONE
            return
        } else {
            if (OdysseyGrayUtils.isOutlinedLikeIconEnabled()) {
                binding.likeIcon.setImageResource(R.drawable.feed_ic_like_heart_outlined)
            }
            visibility = View.VISIBLE
        }
        val lastLikeUser = likeUsers.last()
        // A single liker shows just their nick. Otherwise the string combines the last nick with a
        // count from feed, chosen by flag, and the count falls back to 0 when feed is null.
        val desc = if (likeUsers.size == 1) {
            lastLikeUser.nick
        } else {
            val count = if (OdysseyGrayUtils.isLikedCountFromOrgEnabled()) {
                feed?.likedCountFromOrg ?: 0L
            } else {
                feed?.likedCount ?: 0L
            }.toString()
            context.getString(
                R.string.dt_odyssey_like_panel_desc_AT_AT,
                lastLikeUser.nick, count
            )
        }
        binding.likeDesc.text = desc
        // Cards are queued before removeAllViews so they can be rebound below instead of created
        // again.
        for (i in 0 until binding.avatarContainer.childCount) {
            (binding.avatarContainer.getChildAt(i) as? ViewGroup)?.let {
                recycledViews.addLast(it)
            }
        }
        binding.avatarContainer.removeAllViews()
        val maxAvatarCount = 3
        val showCount = MathUtils.min(maxAvatarCount, likeUsers.size)
        // delta skips the older likers: with 5 users, showCount is 3 and delta is 2, so
        // likeUsers[2], [3] and [4] are shown at indices 0 to 2.
        val delta = likeUsers.size - showCount
        repeat(showCount) { i ->
            val container = if (recycledViews.isEmpty()) {
                createAvatarView()
            } else {
                recycledViews.removeFirst()
            }
            bindAvatar(container, i, likeUsers[delta + i])
            binding.avatarContainer.addView(container)
        }
        // Keeps at most three spare cards in the queue.
        while (recycledViews.size > maxAvatarCount) {
            recycledViews.removeLast()
        }
    }

    companion object
}
