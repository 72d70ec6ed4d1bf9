/*
 * Builds the home title bar, whose layout and buttons depend on feature flags and on whether a
 * device is connected. onActivityCreated first wires the back, more, search, AI-ask, device and
 * upload views, then registers for upload count changes. onDestroyView unbinds the device view and
 * unregisters the listener. A voice print guide popup is anchored on the more view: it is
 * scheduled two seconds after that view attaches, cancelled and dismissed on detach, and dismissed
 * when the more menu is opened.
 */
package com.alibaba.android.flash.home.fragment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.alibaba.android.flash.home.FlashHomeActivity
import com.alibaba.android.flash.home.dinger.device.FlashHomeTitleView
import com.alibaba.android.flash.home.guide.FlashRightsData
import com.alibaba.android.flash.home.present.IFlashHomeFragment
import com.alibaba.android.flash.home.upload.FlashUploadEntranceView
import com.alibaba.android.flash.home.upload.IUploadChangeListener
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.ut.mini.UTPageHitHelper
import owt.base.utils.StringUtils
import unnamed.ColorIds
import unnamed.ConfFeatureFlags
import unnamed.DingerService
import unnamed.DingerUtils
import unnamed.FileUploadManager
import unnamed.FlashLogger
import unnamed.FlashNewerGuider
import unnamed.LayoutIds
import unnamed.ResourceUtils
import unnamed.RuntimeFlags
import unnamed.StringIds
import unnamed.TrackParamsBuilder
import unnamed.ViewIds

open class FlashHomeTitleFragment : DingtalkBaseFragment(), IUploadChangeListener {

    private var dingerView: FlashHomeTitleView? = null
    private var uploadEntrance: FlashUploadEntranceView? = null

    private var moreView: View? = null
    private var myRights: FlashRightsData? = null
    private var guider: FlashNewerGuider? = null
    private var exposed: Boolean = false

    /**
     * Lazy, so the connection state is read once and cached. The layout choice, the view setup and
     * the unbind in onDestroyView therefore all see the same value.
     */
    private val enableFusion by lazy {
        DingerUtils.isDeviceConnected()
    }

    /**
     * These flags are read once, when the fragment instance is constructed.
     */
    private val searchEnabled = ConfFeatureFlags.isFlashHomeSearchEnabled()
    private val aiAskEnabled = ConfFeatureFlags.isFlashHomeAiAskEnabled()
    private val uploadHidden = ConfFeatureFlags.isUploadToOssEnabled()
    private val moreGuideDisabled = ConfFeatureFlags.isFlashGuidePageEnabled()


    override fun getLayoutId(): Int {
        // Checks run in priority order: fusion wins over AI-ask, which wins over search. For
        // example, fusion false, aiAsk false and search true gives the plain title layout.
        return if (isFusionEnabled()) {
            LayoutIds.fragment_flash_home_title_1211
        } else if (aiAskEnabled) {
            LayoutIds.fragment_flash_home_title_1120
        } else if (searchEnabled) {
            LayoutIds.fragment_flash_home_title
        } else {
            LayoutIds.fragment_flash_home_title_0626
        }
    }

    private fun initView() {
        // The org tip is shown only with a back button and without AI-ask, because the AI-ask
        // layout takes its place.
        if (showBackButton()) {
            contentView.findViewById<TextView>(ViewIds.tv_back)?.setOnClickListener {
                FlashLogger.log(TAG, "close FlashHomeActivity")
                activity?.finish()
            }
            if (!aiAskEnabled) {
                contentView.findViewById<TextView>(ViewIds.tv_org)?.let {
                    it.visibility = View.VISIBLE
                    it.text = ResourceUtils.getString(context, StringIds.dt_flash_home_title_guide_tips)
                }
            }
        }

        moreView = contentView.findViewById(ViewIds.view_more)
        moreView?.visibility = View.VISIBLE
        moreView?.setOnClickListener {
            TrackParamsBuilder.trackClick("more")
            // Opening the menu dismisses the guide first and marks it shown if it was visible, so
            // it is not offered again.
            if (!moreGuideDisabled) {
                dismissGuideIfShowing()
            }
            if (parentFragment is IFlashHomeFragment) {
                (parentFragment as IFlashHomeFragment).presenter?.showMoreMenu()
            }
        }

        if (!moreGuideDisabled) {
            moreView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

                // Held as one instance so removeCallbacks cancels exactly the runnable that was
                // posted.
                private val showGuideRunnable = Runnable { showVoicePrintGuide() }

                override fun onViewAttachedToWindow(v: View) {
                    FlashLogger.log(TAG, "onViewAttachedToWindow")
                    v.postDelayed(showGuideRunnable, 2000)
                }

                // If the view detaches within the two seconds, the guide never appears. The plain
                // dismiss here does not mark the guide shown, so it can come back on the next
                // attach.
                override fun onViewDetachedFromWindow(v: View) {
                    FlashLogger.log(TAG, "onViewDetachedFromWindow")
                    v.removeCallbacks(showGuideRunnable)
                    dismissVoicePrintGuide()
                }
            })
        }

        if (searchEnabled) {
            contentView.findViewById<View>(ViewIds.view_search)?.let {
                it?.visibility = View.VISIBLE
                it?.setOnClickListener {
                    TrackParamsBuilder.trackClick("search")
                    // Picks the pre-release search page when the runtime environment equals the
                    // pre-release environment, and the production page otherwise.
                    val url =
                        if (RuntimeFlags.environment == RuntimeFlags.preEnvironment) "https://pre.search.example/flash-minutes-search/index.html?dd_full_screen=true&dd_nav_translucent=true" else "https://search.example/flash-minutes-search/index.html?dd_full_screen=true&dd_nav_translucent=true"
                    FlashLogger.openUrl(context, url)
                }
            }
        }
        if (aiAskEnabled) {
            contentView.findViewById<View>(ViewIds.view_ai_ask)?.let {
                it?.visibility = View.VISIBLE
                it?.setOnClickListener {
                    TrackParamsBuilder.trackClick("ai_ask_home_btn")
                    FlashLogger.openAiAsk(context)
                }
            }
        }
        if (isFusionEnabled()) {
            dingerView = contentView.findViewById(ViewIds.v_dinger_device)
            initDingerService()
        }

        if (!uploadHidden) {
            uploadEntrance = contentView.findViewById(ViewIds.view_upload)
            uploadEntrance?.setOnClickListener {
                FlashLogger.log(TAG, "go to upload")
                FlashLogger.openUpload(activity)
            }
            // With AI-ask, a zero count skips the call, so the entrance keeps its layout
            // visibility and no navigation happens. Otherwise a zero count hides the entrance and
            // also runs the home page navigation in onUploadCountChanged.
            val uploadCount =
                FileUploadManager.getInstance().getUploadingCount()
            if (aiAskEnabled) {
                if (uploadCount > 0) {
                    onUploadCountChanged(uploadCount)
                }
            } else {
                onUploadCountChanged(uploadCount)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        registerEventBus()
    }


    /**
     * These steps undo the binding and registration made in onActivityCreated. The fusion check
     * reuses the cached value, so unbind runs only if bind was attempted.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (isFusionEnabled()) {
            dingerView?.unbindService()
        }
        unregisterEventBus()
    }

    /**
     * A count of 3 shows the entrance with 3 as its count. A count of 0 or less hides the entrance
     * and navigates to the home page with from set to upload.
     */
    override fun onUploadCountChanged(count: Int) {
        if (uploadHidden) {
            return
        }
        uploadEntrance?.visibility = if (count <= 0) View.GONE else View.VISIBLE
        uploadEntrance?.setUploadCount(count)
        if (count <= 0) {
            FlashLogger.log(TAG, "FlashHomeTitleFragment, nav2HomePage from upload")
            FlashHomeActivity.nav2HomePage(context, Bundle().apply {
                putString("from", "upload")
            })
        }
    }

    /**
     * In fusion mode the rights icon is never loaded; otherwise the dark or light icon URL is
     * chosen by the current theme.
     */
    fun setMyRights(rightsData: FlashRightsData) {
        myRights = rightsData
        moreView?.visibility = View.VISIBLE
        if (!isFusionEnabled()) {
            val url = if (ThemeHelper.isDarkTheme()) rightsData.iconDarkUrl else rightsData.iconLightUrl
            loadRightsIcon(url)
        }
    }

    /**
     * Hides the icon for a null or empty URL after normalization, and loads the image through the
     * IMAGE artifact only when both the view and the URL exist.
     */
    private fun loadRightsIcon(url: String?) {
        var url = url
        url = FlashLogger.normalizeUrl(url)
        val icon = contentView?.findViewById<ImageView>(ViewIds.iv_my_rights)
        icon?.visibility =
            if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (icon != null && !url.isNullOrEmpty()) {
            (Doraemon.getArtifact("IMAGE") as ImageMagician)
                .setImageDrawable(icon, url, null)
        }
    }

    /**
     * Null unless the parent fragment implements IFlashHomeFragment and its presenter is set.
     */
    private val dingerService: DingerService?
        private get() = if (parentFragment is IFlashHomeFragment) (parentFragment as IFlashHomeFragment).presenter?.dingerService else null


    private fun initDingerService() {
        dingerService?.let {
            FlashLogger.log(TAG, "[initDingerService] getDingerService, it: $it")
            dingerView?.bindService(it)
        } ?: FlashLogger.log(TAG, "[initDingerService] getDingerService, null")
    }

    private fun registerEventBus() {
        if (!uploadHidden) {
            FileUploadManager.getInstance().addUploadChangeListener(this)
        }
    }

    /**
     * Removes the listener under the same flag check used in registerEventBus, so removal pairs
     * with an actual registration.
     */
    fun unregisterEventBus() {
        if (!uploadHidden) {
            FileUploadManager.getInstance().removeUploadChangeListener(this)
        }
    }


    open fun showBackButton(): Boolean {
        return true
    }

    fun isFusionEnabled(): Boolean {
        return enableFusion
    }


    /**
     * Clears the field after dismissing, so showVoicePrintGuide builds a fresh guider the next
     * time it runs.
     */
    fun dismissVoicePrintGuide() {
        guider?.let {
            it.dismiss()
            guider = null
        }
    }

    private fun buildVoicePrintGuideText(): CharSequence {
        val emoji = "\uD83D\uDC4B"
        val baseText = "$emoji ${ResourceUtils.getString(context, StringIds.dt_flash_voice_print_guide_tip)}"
        val actionText = ResourceUtils.getString(context, StringIds.dt_flash_voice_print_guide_action)
        val fullText = SpannableStringBuilder(baseText)
            .append(" ")
            .append(actionText)
        // The span covers the first occurrence of the action text in the combined string. For
        // example, with a 10-character base text and a 3-character action, start is 11 and end is
        // 14, because of the space between them.
        val start = fullText.indexOf(actionText)
        val end = start + actionText.length
        val span = object : ClickableSpan() {
            private val textColor =
                ResourceUtils.getColor(context, ColorIds.ui_theme_primary1_color)

            override fun onClick(widget: View) {
                FlashLogger.log(TAG, "click go try")
                dismissGuideIfShowing()
                if (moreView != null) {
                    val parent = parentFragment
                    if (parent is IFlashHomeFragment) {
                        parent.presenter?.showMoreMenu()
                    }
                }
            }

            // The link keeps the theme primary color and drops the default underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = textColor
                ds.isUnderlineText = false
            }
        }
        // With the exclusive-inclusive flag, text appended right after the action would also fall
        // inside the clickable span.
        fullText.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return fullText
    }

    /**
     * markShown is called only when the popup is on screen, so dismissing a guider that was never
     * displayed does not record it as seen.
     */
    fun dismissGuideIfShowing() {
        guider?.let {
            if (it.isPopupShowing()) {
                it.markShown()
            }
            dismissVoicePrintGuide()
        }
    }

    private fun reportVoicePrintExpose() {
        if (exposed) {
            return
        }
        // The flag is set before the page name check, so an empty page name still uses up the
        // single exposure report for this fragment instance.
        exposed = true
        val pageName =
            UTPageHitHelper.getInstance().currentPageName
        if (pageName.isNullOrEmpty()) {
            return
        }
        val action = StringUtils.getAppendString(pageName, "_Expose-voicePrint_recognition")
        TrackParamsBuilder.trackExpose(pageName, action, null)
    }

    /**
     * The guide is shown only if every check passes in turn: the stored key still allows it, voice
     * print is enabled, and the more view exists and is visible. A null presenter skips the voice
     * print check rather than blocking the guide.
     */
    fun showVoicePrintGuide() {
        if (!FlashNewerGuider.shouldShow("sp_key_flash_home_more_voice_print_guide")) {
            return
        }
        val ff = parentFragment as? IFlashHomeFragment
        val presenter = ff?.presenter
        if (presenter != null
            && presenter.voicePrint?.isEnabled() != true
        ) {
            return
        }

        val anchor = moreView ?: return
        if (anchor.visibility != View.VISIBLE) {
            return
        }

        // The guider is created once and reused until a dismiss clears it. The same key string as
        // the shouldShow check above ties the two together.
        if (guider == null) {
            guider = FlashNewerGuider(
                anchor,
                "sp_key_flash_home_more_voice_print_guide",
                buildVoicePrintGuideText(),
                5,
            )
        }
        guider?.showIfNeeded()
        reportVoicePrintExpose()
    }

    companion object {
        private const val TAG = "FlashHomeTitleFragment"
    }
}
