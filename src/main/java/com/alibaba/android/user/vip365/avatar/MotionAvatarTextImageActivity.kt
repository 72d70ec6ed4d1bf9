/*
 * Runs the motion-avatar text and image flow. If the feature flag is off, onCreate shows a toast
 * and closes. Otherwise it styles the status bar and, on a fresh start, chooses a first state from
 * the cached input. navigateTo turns each MotionAvatarState into a fragment, and showFragment
 * swaps it into the single container, so one step shows at a time. Registration with
 * ActivityRegistry at the end of onCreate is paired with unregister in onDestroy.
 */
package com.alibaba.android.user.vip365.avatar

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool
import unnamed.ActivityRegistry
import unnamed.ActivityUtils
import unnamed.AnalyticsTracker
import unnamed.AppLog
import unnamed.AvatarInputCache
import unnamed.ColorRes2
import unnamed.ContactFeatureFlags
import unnamed.IdRes2
import unnamed.LayoutRes2
import unnamed.MotionAvatarState
import unnamed.StatusBarHelper
import unnamed.StringRes4

class MotionAvatarTextImageActivity : DingtalkBaseActivity(), MotionAvatarTextImageView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the flag check fails, the activity finishes before any layout is set, so no
        // fragment is ever added.
        if (!ContactFeatureFlags.isAiAvatarOptEnabled()) {
            AppLog.info("MotionAvatarTextImageActivity.notEnable: gray")
            DtToastTool.show(getString(StringRes4.dt_ai_motion_avatar_coming_soon_tip), Toast.LENGTH_SHORT)
            finish()
            return
        }

        AppLog.info("MotionAvatarTextImageActivity.onCreate")
        setSupportSkin(false)
        setContentView(LayoutRes2.activity_motion_avatar_text_image)
        val color = resources.getColor(ColorRes2.ui_common_bg_color_dark)
        setImmersiveStatusBarBackgroundColor(color)
        StatusBarHelper.applyBarColor(this, color)

        // Runs only on a fresh start: after recreation the fragment manager restores the previous
        // fragment, and navigating again would replace it.
        if (savedInstanceState == null) {
            val cache = AvatarInputCache.current()
            if (cache.hasInput) {
                // Relies on hasImage meaning that prompt and imageData are both non-null;
                // otherwise the !! throws a NullPointerException.
                if (cache.hasImage) {
                    navigateTo(MotionAvatarState.ImageAndPrompt(cache.prompt!!, cache.imageData!!))
                } else {
                    // With text but no image, the flow reopens the edit step with the cached
                    // prompt, which may still be null here.
                    navigateTo(MotionAvatarState.Prompt(cache.prompt))
                }
            } else {
                // With no cached input, the edit step opens with the default of Prompt.
                navigateTo(MotionAvatarState.Prompt())
            }

        }

        findViewById<android.view.View?>(IdRes2.back)?.setOnClickListener {
            finish()
        }

        findViewById<android.view.View?>(IdRes2.share)?.setOnClickListener {
            AnalyticsTracker.trackClick("Share")
        }

        ActivityRegistry.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityRegistry.unregister(this)
    }

    override fun getPageName(): String {
        return "AI_DynamicAvatar"
    }

    override fun getPageSpmCnt(): String {
        return "a213l2.29936225"
    }

    /**
     * Orientation is locked exactly when ActivityUtils reports that this activity cannot rotate.
     */
    override fun isFixedOrientation(): Boolean {
        return !ActivityUtils.supportsRotation(this)
    }

    override fun navigateTo(state: MotionAvatarState) {
        when (state) {
            is MotionAvatarState.Prompt -> {
                showFragment(
                    TextImageEditFragment.newInstance(state.prompt)
                )
            }

            is MotionAvatarState.ImageAndPrompt -> {
                showFragment(
                    TextImageGenerationFragment.newInstance(state.prompt, state.image)
                )
            }
        }
    }

    /**
     * replace drops the fragment already in the container and adds no back stack entry, so steps
     * replace each other instead of stacking.
     */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(IdRes2.fragment_container, fragment)
            .commit()
    }
}
