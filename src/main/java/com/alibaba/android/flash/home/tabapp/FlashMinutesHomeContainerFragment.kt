/*
 * Hosts the flash-minutes home list as a child fragment beneath a custom header placed in the
 * title container. onActivityCreated builds the header first, then attaches or reuses the child,
 * so header callbacks can later reach the child's presenter. When a device is connected, the
 * child's first resume pushes its presenter's dinger service into the header. Otherwise, unless
 * the guide-page flag is on, a voice-print guide popup may be anchored to the header's more button
 * two seconds after setup. The popup is dismissed on more-button clicks, on view destruction and,
 * under a second flag, on pause.
 */
package com.alibaba.android.flash.home.tabapp

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.flash.home.fragment.FlashHomeFragment
import com.alibaba.android.flash.home.present.IFlashHomeFragment
import com.alibaba.dingtalk.telebase.models.BaseTeleEmbeddedFragment
import com.ut.mini.UTPageHitHelper
import owt.base.utils.StringUtils
import unnamed.ActivityUtils
import unnamed.ColorIds
import unnamed.ConfFeatureFlags
import unnamed.DingerUtils
import unnamed.FlashLogger
import unnamed.FlashNewerGuider
import unnamed.LayoutIds
import unnamed.ResourceUtils
import unnamed.StringIds
import unnamed.TrackParamsBuilder
import unnamed.ViewIds

class FlashMinutesHomeContainerFragment : BaseTeleEmbeddedFragment() {
    private var titleContainer: FrameLayout? = null
    private var header: HomeFlashMinutesHeader? = null
    private var homeFragment: FlashHomeFragment? = null
    private var newerGuider: FlashNewerGuider? = null

    private var voicePrintExposed = false
    /**
     * Evaluated on first access, which is the isFusionEnabled call in showContent, then fixed for
     * this instance's lifetime.
     */
    private val enableFusion by lazy {
        DingerUtils.isDeviceConnected()
    }
    /**
     * Read once at construction; a true value turns off every newer-guider path in this class.
     */
    private val fusionFlag = ConfFeatureFlags.isFlashGuidePageEnabled()

    override fun getPageName() = "FlashMinutes_List_New"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupHeader()
        showContent()
    }

    override fun getLayoutId(): Int = LayoutIds.fragment_flash_minutes_home_container

    /**
     * Forwards refresh to the child list, which is null before showContent runs.
     */
    override fun refresh() {
        super.refresh()
        homeFragment?.refresh()
    }

    override fun getPageArgs(): Map<String, String>? {
        // May be null when the fragment was opened without a "from" argument; the null is passed
        // through to the tracking params.
        val from = arguments?.getString("from")
        FlashLogger.log(TAG, "getPageArgs, from: $from")
        return TrackParamsBuilder.build(
            null, null, from, null
        )
    }

    override fun getPageSpmCnt() = "a21hs.b15424464"

    fun showContent() {
        val args = arguments ?: Bundle()
        // After recreation the child manager already holds the tagged fragment, so it is reused
        // instead of building a second one. A new child gets a copy of this fragment's arguments
        // plus is_ding_home, leaving the original bundle unchanged.
        homeFragment = (childFragmentManager.findFragmentByTag(TAG) as? FlashHomeFragment) ?: FlashHomeFragment().apply {
            arguments = Bundle(args).apply {
                putBoolean("is_ding_home", true)
            }
        }
        if (isFusionEnabled()) {
            // hand the dinger service to the header once the home fragment is resumed
            homeFragment?.lifecycle?.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        setDingerServiceToHeader()
                        source.lifecycle.removeObserver(this)
                    }
                }
            })
        }
        val fm = childFragmentManager
        // Skipping the transaction when the tag exists avoids replacing the reused child with
        // itself; commitAllowingStateLoss lets the commit proceed even after state has been saved.
        if (fm.findFragmentByTag(TAG) == null) {
            fm.beginTransaction()
                .replace(ViewIds.container, homeFragment!!, TAG)
                .commitAllowingStateLoss()
        }
    }

    private fun setupHeader() {
        titleContainer = rootView.findViewById(ViewIds.title_container)
        header = HomeFlashMinutesHeader(context).apply { setupHeaderModel() }
        header?.setFlashHomeHeaderListener(object : HomeFlashMinutesHeader.IFlashHomeHeaderListener {
            override fun showMoreMenu() {
                onHeaderMoreClicked()
            }
        })
        titleContainer?.addView(header)
        titleContainer?.run {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                // A non-positive status bar height falls back to 44dp converted to pixels; for
                // example a reported height of 72 is used as is, while 0 becomes dp2px(44).
                ActivityUtils.getStatusBarHeight(activity).run {
                    (if (this <= 0) ActivityUtils.dp2px(activity, 44F) else this)
                }.also { topMargin ->
                    // set the top margin of the title container
                    it.topMargin = topMargin
                }
            }
        }

        if (!fusionFlag) {
            // The 2000 ms delay runs on the more view's handler, so the guider check happens after
            // the header has laid out.
            header?.getMoreView()?.postDelayed({
                showNewerGuiderIfNeeded()
            }, 2000)
        }
    }

    override fun onPause() {
        super.onPause()
        if (!fusionFlag && ConfFeatureFlags.isFlashMinutesLifecycleFixEnabled()) {
            dismissNewerGuider()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        header?.destroyHeader()
        if (!fusionFlag) {
            dismissNewerGuider()
        }
    }

    private fun onHeaderMoreClicked() {
        if (!fusionFlag) {
            dismissGuider()
        }
        homeFragment?.getPresenter()?.showMoreMenu()
    }

    private fun showNewerGuiderIfNeeded() {
        // Bails out in order: guide already consumed for this key, voice print not enabled, more
        // view missing or not visible. A null presenter skips the voice-print check rather than
        // returning.
        if (!FlashNewerGuider.shouldShow(SP_KEY_VOICE_PRINT_GUIDE)) {
            return
        }
        (homeFragment as? IFlashHomeFragment)?.presenter?.let {
            if (it.voicePrint?.isEnabled() != true) {
                return
            }
        }
        val target = header?.getMoreView() ?: return
        if (target.visibility != View.VISIBLE) {
            return
        }
        // Reuses an existing guider; dismissNewerGuider clears the field, so the next call builds
        // a fresh one.
        if (newerGuider == null) {
            newerGuider = FlashNewerGuider(
                target,
                SP_KEY_VOICE_PRINT_GUIDE,
                createVoicePrintGuideTip(),
                5
            )
        }
        newerGuider?.showIfNeeded()
        reportVoicePrintExpose()
        FlashLogger.log(TAG, "showNewerGuiderIfNeed")
    }

    private fun reportVoicePrintExpose() {
        // The flag is set before the page-name check, so an empty page name means this instance
        // never reports the exposure.
        if (voicePrintExposed) {
            return
        }
        voicePrintExposed = true
        val pageName = UTPageHitHelper.getInstance().currentPageName
        if (pageName.isNullOrEmpty()) {
            return
        }
        val exposeName = StringUtils.getAppendString(pageName, "_Expose-voicePrint_recognition")
        TrackParamsBuilder.trackExpose(
            pageName,
            exposeName,
            null
        )
    }

    private fun createVoicePrintGuideTip(): CharSequence {
        // The text starts with a two-char surrogate pair and a space, then the tip; the action
        // follows after one more space.
        val text = "\uD83D\uDC4B " + ResourceUtils.getString(StringIds.dt_flash_voice_print_guide_tip)
        val action = ResourceUtils.getString(StringIds.dt_flash_voice_print_guide_action)
        val builder = SpannableStringBuilder(text).append(" ").append(action)
        // indexOf returns the first occurrence of the action text. For a 10-char tip and 4-char
        // action, text is 13 chars, the space makes 14, so the span covers 14 to 18.
        val start = builder.indexOf(action)
        val end = start + action.length
        builder.setSpan(object : ClickableSpan() {
            val color = ResourceUtils.getColor(ColorIds.ui_theme_primary1_color)
            override fun onClick(widget: View) {
                FlashLogger.log("FlashHomeTitleFragment", "click go try")
                dismissGuider()
                homeFragment?.getPresenter()?.showMoreMenu()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return builder
    }

    private fun dismissGuider() {
        newerGuider?.run {
            // Marking shown only while the popup is visible means a click made after it closed
            // does not consume the guide.
            if (isPopupShowing()) {
                markShown()
            }
            dismissNewerGuider()
        }
    }

    private fun dismissNewerGuider() {
        FlashLogger.log(TAG, "dismissNewerGuider")
        newerGuider?.run {
            dismiss()
            newerGuider = null
        }
    }

    /**
     * Reading this triggers the lazy connection check on first use.
     */
    private fun isFusionEnabled(): Boolean {
        return enableFusion
    }

    private fun setDingerServiceToHeader() {
        if (header == null) {
            FlashLogger.log(TAG, "[setDingerServiceToHeader] header is null")
            return
        }
        if (homeFragment !is IFlashHomeFragment) {
            FlashLogger.log(TAG, "[setDingerServiceToHeader] not IDingerFragment")
            return
        }
        (homeFragment as IFlashHomeFragment).presenter?.dingerService?.let {
            FlashLogger.log(TAG, "[setDingerServiceToHeader] getDingerService, it: $it")
            header?.updateTitle(it)
        } ?: FlashLogger.log(TAG, "[setDingerServiceToHeader] getDingerService, null")
    }

    companion object {
        private const val TAG = "FlashMinutesHomeContainerFragment"
        private const val SP_KEY_VOICE_PRINT_GUIDE = "sp_key_flash_home_more_voice_print_guide"
    }
}
