/*
 * Runs the first step of making a motion avatar: the user picks a source image, writes or
 * AI-generates a prompt, optionally picks a style preset, and submits a training request. The
 * image comes from one of two places: the host activity's model (avatarPath, falling back to
 * fallbackAvatarPath) or localImagePath, which is filled from a crop broadcast. Every refresh
 * method recomputes visibility and enabled state from those two paths and from the prompt
 * manager's busy state. Picking a photo and generating a prompt are both gated by a VIP benefit
 * check, or by a trial-period shortcut. The generating flag blocks repeat submissions until a
 * failure path or an error dialog clears it.
 */
package com.alibaba.android.user.vip365.avatar

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface
import com.alibaba.android.dingtalk.userbase.vip365.DingtalkVipBenefit
import com.alibaba.android.dingtalk.userbase.vip365.VipBenefitStatusCallback
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool
import com.alibaba.android.user.contact.utils.UserUtils
import com.alibaba.android.user.idl.models.GetAiAvatarPromptRequest
import com.alibaba.android.user.idl.models.TrainSumbitRequest
import com.alibaba.android.user.vip365.avatar.helpers.AiDynamicBenefitManager
import com.alibaba.android.user.vip365.avatar.helpers.AvatarGenerateModel
import com.alibaba.android.user.vip365.avatar.helpers.GenerateCheckChain
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.wukong.upload.UploadParams

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.AnalyticsTracker
import unnamed.AppLog
import unnamed.AvatarPromptService
import unnamed.ColorRes2
import unnamed.ConstantIds
import unnamed.DrawableRes4
import unnamed.IdRes2
import unnamed.ImageLoader
import unnamed.LayoutRes2
import unnamed.LoginFlowHelper
import unnamed.MediaIdUtils
import unnamed.MessageConverter
import unnamed.PairUtils
import unnamed.PromptEditManager
import unnamed.PromptInputScrollHelper
import unnamed.StringRes4
import unnamed.ToastHelper
import unnamed.VisibilityUtils
import unnamed.ContactFeatureFlags
import unnamed.MultiClickGuard
import unnamed.NullViewReporter
import unnamed.activityIdentify
import unnamed.bindClickEffect
import unnamed.getColor
import unnamed.setButtonText

class EditFragment : DingtalkBaseFragment() {

    /**
     * Read once per fragment instance, so the layout choice, the style-preset setup and the
     * styleCode added in requestGeneration all see the same value.
     */
    private val aiAvatarOptEnabledLazy = lazy { ContactFeatureFlags.isAiAvatarOptEnabled() }

    lateinit var avatarContainer: View
    lateinit var avatarSelectInnerViews: View
    lateinit var avatarView: ImageView

    lateinit var selectPicBtn: View
    lateinit var selectPicIcon: TextView
    lateinit var selectPicText: TextView

    lateinit var promptEditManager: PromptEditManager

    lateinit var generatePromptBtn: View
    lateinit var aiGeneratePromptIcon: TextView
    lateinit var aiGeneratePromptText: TextView

    lateinit var logoWaterPrintView: ImageView
    lateinit var buildBtn: TextView

    /**
     * Path of the cropped picture received by cropResultReceiver. When it is non-empty it is
     * displayed instead of the model path, and requestGeneration uploads it instead of using the
     * model path.
     */
    var localImagePath: String? = null
    /**
     * Set in handleBuildClick before any async work. It is cleared on a failed check chain, a
     * failed upload and the dismissal of an error dialog. After a successful submit it stays true
     * while the host switches state.
     */
    var generating = false

    /**
     * Lazy because it needs the fragment's view. It is first read in onStart, which runs after
     * onCreateView has produced the view.
     */
    private val promptScrollHelperLazy = lazy {
        PromptInputScrollHelper(activity, view?.findViewById<ScrollView>(IdRes2.scroll))
    }

    override fun getLayoutId(): Int {
        // The v2 layout is chosen only when the flag is on, and only then are the style-preset
        // views looked up in onCreateView.
        return if (isAiAvatarOptEnabled()) LayoutRes2.fragment_motion_avatar_make_step1_v2
        else LayoutRes2.fragment_motion_avatar_make_step1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the layout returned by getLayoutId.
        val contentView = super.onCreateView(inflater, container, savedInstanceState)
        // A null activity gives null here, but a non-null host of any other type throws
        // ClassCastException.
        val activity = (activity as MotionAvatarMakeActivity?)

        // Every lateinit view is assigned only in this branch. Otherwise the null view is just
        // reported, and the views and receiver stay unset.
        if (activity != null && contentView != null) {
            avatarContainer = contentView.findViewById(IdRes2.avatar_image_container)
            avatarSelectInnerViews = contentView.findViewById(IdRes2.select_pic_inner_views)
            avatarView = contentView.findViewById(IdRes2.input_image)
            // The container opens the picker only while the empty placeholder is showing; see
            // onAvatarContainerClick.
            avatarContainer.setOnClickListener { onAvatarContainerClick(it) }

            selectPicBtn = contentView.findViewById(IdRes2.select_pic)
            // The two numbers have the same roles as the alpha and touchAlpha pair that
            // refreshBuildButton computes for the build button.
            selectPicBtn.bindClickEffect(1f, 0.5f, {
                AnalyticsTracker.trackEvent("Select_Photo")
                navToAlbumPicker()
            })

            selectPicIcon = contentView.findViewById(IdRes2.select_pic_icon)
            selectPicText = contentView.findViewById(IdRes2.select_pic_text)

            logoWaterPrintView = contentView.findViewById(IdRes2.brand_logo)
            logoWaterPrintView.setImageResource(DrawableRes4.dt_ai_motion_avatar_brand_logo_v3)
            val layoutParams = (logoWaterPrintView.layoutParams as ConstraintLayout.LayoutParams)
            // Converts 10dp height and 16dp start and bottom margins to pixels for the device
            // density. The params object is assigned back so the new sizes take effect.
            layoutParams.height = ToastHelper.dpToPx(contentView.context, 10f)
            layoutParams.marginStart = ToastHelper.dpToPx(contentView.context, 16f)
            layoutParams.bottomMargin = ToastHelper.dpToPx(contentView.context, 16f)
            logoWaterPrintView.layoutParams = layoutParams

            generatePromptBtn = contentView.findViewById(IdRes2.ai_generate_prompt)
            generatePromptBtn.bindClickEffect(1f, 0.5f, {
                AnalyticsTracker.trackEvent("AI_Prompt")
                // During a trial period with the flag on, the VIP check is skipped entirely.
                if (ContactFeatureFlags.isAiAvatarOptEnabled() && AiDynamicBenefitManager.isTrialPeriod()) {
                    AppLog.info("EditFragment.generatePromptBtn.onVipBenefitTrialPeriod")
                    startGeneratePrompt()
                    return@bindClickEffect
                }

                // Only a granted benefit starts prompt generation. A denial or an exception is
                // just logged, so a tap then has no visible effect.
                DingVipInterface.getInstance().checkBenefit(
                    activity,
                    DingtalkVipBenefit.VIP_ICON,
                    mapOf(PairUtils.pairOf("channelCode", "Profile_live_avatar")),
                    object : VipBenefitStatusCallback {
                        override fun onVipBenefitGranted() {
                            startGeneratePrompt()
                        }

                        override fun onVipBenefitDenied() {
                            AppLog.info("EditFragment.generatePromptBtn.onVipBenefitDenied")
                        }

                        override fun onVipBenefitException(code: String?, msg: String?) {
                            AppLog.info("EditFragment.generatePromptBtn.onVipBenefitException: code=$code, reason=$msg")
                        }

                    },
                )
            })
            aiGeneratePromptIcon = contentView.findViewById(IdRes2.ai_generate_prompt_icon)
            aiGeneratePromptText = contentView.findViewById(IdRes2.ai_generate_prompt_text)

            val etPrompt = contentView.findViewById<EditText>(IdRes2.prompt_edit)
            val tvHintLength = contentView.findViewById<TextView>(IdRes2.prompt_length_hint)
            val touchMask = contentView.findViewById<View>(IdRes2.touch_mask)
            // The first callback copies the current text into the host model and re-evaluates the
            // build button, which needs a non-empty prompt. The second refreshes the two buttons
            // whose state depends on isBusy().
            promptEditManager = PromptEditManager(
                activity, activity, etPrompt,
                tvHintLength,
                touchMask,
                {
                    activity.getModel().setPrompt(promptEditManager.promptText())
                    refreshBuildButton()
                },
                {
                    refreshGeneratePromptButton()
                    refreshSelectPicState()
                },
            )

            buildBtn = contentView.findViewById(IdRes2.action_btn)
            // Must come after buildBtn, generatePromptBtn and promptEditManager are assigned. It
            // ends in refreshBuildButton and refreshGeneratePromptButton, which read all three.
            loadInitialAvatar()
            // Only the text is set here; refreshBuildButton already set alpha and the click
            // handler during loadInitialAvatar.
            buildBtn.setButtonText(buildBtn.context.getString(StringRes4.dt_ai_motion_avatar_action_make))
            promptEditManager.bind()

            if (isAiAvatarOptEnabled()) {
                // Clips the image container to a rounded rectangle whose top corners use one
                // radius and bottom corners another.
                avatarContainer.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        val topRadius = ConstantIds.cornerRadiusTop
                        val bottomRadius = ConstantIds.cornerRadiusBottom
                        val path = Path()
                        // Path.addRoundRect takes eight values as x/y pairs for top-left,
                        // top-right, bottom-right and bottom-left. The first four therefore round
                        // both top corners and the last four both bottom corners.
                        val radii = floatArrayOf(
                            topRadius,
                            topRadius, topRadius, topRadius,
                            bottomRadius, bottomRadius, bottomRadius, bottomRadius,
                        )
                        path.addRoundRect(
                            RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()),
                            radii,
                            Path.Direction.CW
                        )
                        // A rounded rectangle is convex, which setConvexPath requires.
                        outline.setConvexPath(path)
                    }
                }
                avatarContainer.clipToOutline = true

                // 风格预设
                val stylePresets = activity.getModel().getStyleList()
                val styleDivider = contentView.findViewById<View>(IdRes2.style_divider)
                val stylePresetsTitle = contentView.findViewById<TextView>(IdRes2.style_preset_title)
                val stylePresetsContainer = contentView.findViewById<ViewGroup>(IdRes2.style_preset_container)
                // A null or empty preset list hides the divider, title and container together, so
                // no empty section remains.
                if (stylePresets.isNullOrEmpty()) {
                    VisibilityUtils.setVisibility(
                        View.GONE,
                        styleDivider, stylePresetsTitle, stylePresetsContainer
                    )
                } else {
                    VisibilityUtils.setVisibility(
                        View.VISIBLE,
                        styleDivider, stylePresetsTitle, stylePresetsContainer
                    )
                    // Each chip is inflated without attaching, then added to the container
                    // explicitly. An icon shows only for the default style and only when its
                    // iconUrl is non-empty.
                    stylePresets.forEach { style ->
                        val stylePresetItemView = LayoutInflater.from(contentView.context)
                            .inflate(LayoutRes2.item_style_preset_chip, stylePresetsContainer, false)
                        val tvChip = stylePresetItemView.findViewById<TextView>(IdRes2.chip_text)
                        val ivChipIcon = stylePresetItemView.findViewById<ImageView>(IdRes2.chip_icon)
                        tvChip.text = style.name()
                        if (style.isDefault() == true) {
                            val iconUrl = style.iconUrl()
                            if (!iconUrl.isNullOrEmpty()) {
                                ivChipIcon.visibility = View.VISIBLE
                                UserUtils.loadImage(ivChipIcon, iconUrl)
                            } else {
                                ivChipIcon.visibility = View.GONE
                            }
                        } else {
                            ivChipIcon.visibility = View.GONE
                        }
                        // At most one chip is highlighted at a time. No chip, not even the default
                        // one, starts highlighted: the selected background is applied only on
                        // click, which also hands the style to promptEditManager for the styleCode
                        // sent later.
                        stylePresetItemView.setOnClickListener {
                            // 重置所有点击状态
                            (0 until stylePresetsContainer.childCount).forEach { index ->
                                val itemView = stylePresetsContainer.getChildAt(index)
                                val itemTextView = itemView.findViewById<TextView>(IdRes2.chip_text)
                                itemView.setBackgroundResource(DrawableRes4.bg_style_chip_normal)
                                itemTextView.setTextColor(ColorRes2.ui_common_white1_color.getColor())
                            }
                            val selTextView = stylePresetItemView.findViewById<TextView>(IdRes2.chip_text)
                            stylePresetItemView.setBackgroundResource(DrawableRes4.bg_style_chip_slected)
                            selTextView.setTextColor(ColorRes2.ui_common_yellow1_color.getColor())
                            promptEditManager.selectStyle(style)
                        }
                        stylePresetsContainer.addView(stylePresetItemView)
                    }
                }
            }

            // Registered on the process-local broadcast manager with the application context. It
            // is matched by the unregister call in onDestroyView.
            LocalBroadcastManager.getInstance(Doraemon.getContext()).registerReceiver(
                cropResultReceiver,
                IntentFilter().apply {
                    addAction("com.workapp.choose.pictire.from.crop")
                },
            )
        } else {
            NullViewReporter.reportNullView()
        }
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the prompt manager before dropping the receiver, so no crop result can arrive
        // and refresh views after teardown.
        promptEditManager.release()
        LocalBroadcastManager.getInstance(Doraemon.getContext())
            .unregisterReceiver(cropResultReceiver)
    }

    override fun onStart() {
        super.onStart()
        // Attach and detach are paired with onStart and onStop, so the helper is active only while
        // the fragment is started.
        getPromptInputScrollHelper().attach()
    }

    override fun onStop() {
        super.onStop()
        getPromptInputScrollHelper().detach()
    }

    private val cropResultReceiver = object : BroadcastReceiver() {

        // Repeats the action check, then keeps only results whose activity_identify equals this
        // fragment's activityIdentify(). That is the value passed to openAlbumPicker, so crops
        // started elsewhere are ignored. A missing extra reads as 0.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == "com.workapp.choose.pictire.from.crop") {
                val identify = intent.getIntExtra("activity_identify", 0)
                if (activityIdentify() != identify) {
                    return
                }

                val tmpPath = intent.getStringExtra("choose_picture_ids")
                // A null or empty path is logged and dropped, leaving the current image unchanged.
                if (tmpPath.isNullOrEmpty()) {
                    AppLog.info("EditFragment.onReceive: path=$tmpPath")
                    return
                }
                // Stores the local path, then clears the model's avatarPath, so the cropped
                // picture is what gets shown and uploaded. Each call refreshes the views, so they
                // are refreshed twice.
                setLocalImagePath(tmpPath)
                applyAvatarPath(null)
            }
        }
    }

    /**
     * Acts only while the placeholder is visible, meaning no image is set. The tap is tracked
     * before the fast-click guard, so rapid taps are still counted.
     */
    private fun onAvatarContainerClick(view: View) {
        if (avatarSelectInnerViews.visibility != View.VISIBLE) {
            return
        }

        AnalyticsTracker.trackEvent("Select_Photo")

        if (MultiClickGuard.isFastClick()) {
            return
        }

        navToAlbumPicker()
    }

    /**
     * Uses the same trial shortcut and VIP gate as the prompt button. The picker is opened with
     * activityIdentify() so cropResultReceiver can match its result.
     */
    private fun navToAlbumPicker() {
        if (ContactFeatureFlags.isAiAvatarOptEnabled() && AiDynamicBenefitManager.isTrialPeriod()) {
            AppLog.info("EditFragment.nav2AlbumPickerPage: TrialPeriod")
            LoginFlowHelper.openAlbumPicker(this.activity, activityIdentify(), true)
            return
        }

        DingVipInterface.getInstance().checkBenefit(
            this.activity,
            DingtalkVipBenefit.VIP_ICON,
            mapOf(PairUtils.pairOf("channelCode", "Profile_live_avatar")),
            object : VipBenefitStatusCallback {
                override fun onVipBenefitGranted() {
                    LoginFlowHelper.openAlbumPicker(
                        this@EditFragment.activity,
                        activityIdentify(),
                        true
                    )
                }

                override fun onVipBenefitDenied() {
                    AppLog.info("EditFragment.onVipBenefitDenied")
                }

                override fun onVipBenefitException(code: String?, msg: String?) {
                    AppLog.info("EditFragment.onVipBenefitException: code=$code, reason=$msg")
                }

            },
        )
    }

    /**
     * The fallback applies only when avatarPath() is null, not when it is empty. For example, an
     * avatarPath of "" returns "" even if fallbackAvatarPath holds a value.
     */
    private fun getAvatarPath() =
        (activity as MakeStateManager?)?.getModel()?.avatarPath()
            ?: (activity as MakeStateManager?)?.getModel()?.fallbackAvatarPath()

    /**
     * Enabled only when some image exists and the prompt manager is idle. For example, a local
     * image while a prompt is being generated gives disabled at alpha 0.5.
     */
    private fun refreshGeneratePromptButton() {
        val hasImg = !getAvatarPath().isNullOrEmpty() || !localImagePath.isNullOrEmpty()
        val enable = !promptEditManager.isBusy() && hasImg

        generatePromptBtn.isEnabled = enable
        generatePromptBtn.alpha = if (enable) 1f else 0.5f
    }

    /**
     * With no image, the placeholder shows and the avatar and watermark are hidden. Otherwise a
     * non-empty local image is drawn in preference to the model path.
     */
    private fun refreshAvatarView() {
        val path = getAvatarPath()
        if (path.isNullOrEmpty() && localImagePath.isNullOrEmpty()) {
            avatarView.visibility = View.GONE
            avatarSelectInnerViews.visibility = View.VISIBLE
            logoWaterPrintView.visibility = View.GONE
        } else {
            avatarView.visibility = View.VISIBLE
            avatarSelectInnerViews.visibility = View.GONE

            (Doraemon.getArtifact("IMAGE") as ImageMagician).let {
                if (!localImagePath.isNullOrEmpty()) {
                    it.setLocalImageDrawalbe(
                        avatarView,
                        localImagePath,
                        null,
                        0,
                        true
                    )
                } else if (!path.isNullOrEmpty()) {
                    ImageLoader.load(avatarView, path, false)
                }
            }

            logoWaterPrintView.visibility = View.VISIBLE
        }
        // The select button's visibility tracks the same image condition, so it is refreshed on
        // every avatar change.
        refreshSelectPicButton()
    }

    /**
     * Shown only when an image exists. While empty, the placeholder container handles picking
     * instead.
     */
    private fun refreshSelectPicButton() {
        val path = getAvatarPath()
        if (path.isNullOrEmpty() && localImagePath.isNullOrEmpty()) {
            selectPicBtn.visibility = View.GONE
        } else {
            selectPicBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Blocks picking a new photo while the prompt manager is busy, so the image cannot change
     * mid-generation.
     */
    private fun refreshSelectPicState() {
        if (promptEditManager.isBusy()) {
            selectPicBtn.isEnabled = false
            selectPicBtn.alpha = 0.5f
        } else {
            selectPicBtn.isEnabled = true
            selectPicBtn.alpha = 1f
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun refreshBuildButton() {
        val path = getAvatarPath()
        val enable =
            (!path.isNullOrEmpty() || !localImagePath.isNullOrEmpty()) && promptEditManager.promptText()
                .isNotEmpty()

        val alpha = if (enable) 1f else 0.5f
        val touchAlpha = if (enable) 0.8f else 0.5f

        buildBtn.alpha = alpha
        buildBtn.bindClickEffect(alpha, touchAlpha, {
            handleBuildClick(enable)
        })
    }

    private fun handleBuildClick(enable: Boolean) {
        // Checked before enable and before tracking, so taps during an ongoing submission are not
        // counted as Generate events.
        if (generating) {
            return
        }

        if (!enable) {
            return
        }

        AnalyticsTracker.trackEvent("Generate")
        // Returns before generating is set, so a missing host leaves the flag untouched.
        val activity = (activity as MotionAvatarMakeActivity?) ?: return

        // Set before the coroutine starts, so a second tap during the asynchronous check chain is
        // ignored.
        generating = true
        lifecycleScope.launch {
            // The check chain runs with the local path. On failure only the flag is reset; on
            // success requestGeneration clears it on its own error paths.
            val passed = GenerateCheckChain(localImagePath).check(activity)
            if (passed) {
                requestGeneration()
            } else {
                generating = false
            }
        }
    }

    /**
     * Stores the path and then recomputes the avatar view, build button and prompt button, all of
     * which read localImagePath.
     */
    @JvmName("updateLocalImagePath")
    private fun setLocalImagePath(path: String?) {
        localImagePath = path
        refreshAvatarView()
        refreshBuildButton()
        refreshGeneratePromptButton()
    }

    /**
     * Writes to the model only when a host exists and is a MakeStateManager. The refreshes run
     * either way.
     */
    private fun applyAvatarPath(path: String?) {
        (activity as MakeStateManager?)?.getModel()?.let {
            it.setAvatarPath(path)
        }
        refreshAvatarView()
        refreshBuildButton()
        refreshGeneratePromptButton()
    }

    /**
     * With no model path, uses the current user's profile avatar media id converted to a URL. If
     * the profile or its media id is missing, the result may be null and the placeholder is shown.
     */
    private fun loadInitialAvatar() {
        getAvatarPath().let {
            if (it.isNullOrEmpty()) {
                val user = UserEngineInterface.getInstance().getCurrentUserProfile()
                val avatarId = MediaIdUtils.mediaIdToUrl(user?.avatarMediaId)
                applyAvatarPath(avatarId)
            } else {
                applyAvatarPath(it)
            }
        }
    }

    /**
     * Shows a loading dialog, then resolves one image id. Without a local image the model path is
     * sent as is; otherwise the local file is uploaded under bizType profileAvatar. A failed
     * upload tracks its code, dismisses the dialog, shows the server message and clears
     * generating.
     */
    private fun requestGeneration(): Job {
        return lifecycleScope.launch {
            val activity = activity as DingtalkBaseActivity?
            val mediaId: String
            activity?.showLoadingDialog()
            if (localImagePath == null) {
                mediaId = getAvatarPath()!!
            } else {
                val params = UploadParams().apply {
                    setFilePath(localImagePath)
                    setBizType("profileAvatar")
                }
                val uploadResult = uploadFile(params, "PIC")
                if (!uploadResult.isSuccess()) {
                    AnalyticsTracker.trackResult(uploadResult.errorCode()!!)
                    activity?.dismissLoadingDialog()
                    DtToastTool.showToast(uploadResult.errorMessage(), Toast.LENGTH_SHORT)
                    generating = false
                    return@launch
                }
                mediaId = uploadResult.data()!!
            }
            // The request carries one image, the current prompt text and a fixed train model. A
            // styleCode is added only when the flag is on and a style was chosen.
            val submitRequest = TrainSumbitRequest()
            submitRequest.uploadImgs = MessageConverter.listOf(
                mediaId,
            )
            submitRequest.prompt = promptEditManager.promptText()
            submitRequest.trainModel = AvatarGenerateModel.WANX_I2V_TURBO.getModel()

            if (isAiAvatarOptEnabled()) {
                promptEditManager.selectedStyle()?.let {
                    submitRequest.styleCode = it.styleCode()
                }
            }

            val settingResult = AvatarPromptService.submit(submitRequest)
            activity?.dismissLoadingDialog()
            // Success needs all three: a status that TrainingTaskState recognises, a successful
            // result and a non-empty batchId. Anything else goes to the error branch.
            if (TrainingTaskState.fromStatus(settingResult.data()?.status) != null && settingResult.isSuccess() && !settingResult.data()?.batchId.isNullOrEmpty()) {
                (getActivity() as MakeStateManager?)?.let {
                    it.getModel().setBatchId(settingResult.data()?.batchId)
                    // The submitted id replaces the avatar path. The task, model, reference and
                    // train-record ids are cleared so none from an earlier run carry into the new
                    // batch. notifyState runs last, after the model is complete.
                    it.getModel().setAvatarPath(mediaId)
                    it.getModel()
                        .setTrainStatus(TrainingTaskState.fromStatus(settingResult.data()?.status))
                    it.getModel().setPrompt(promptEditManager.promptText())
                    it.getModel().setTaskId(null)
                    it.getModel().setModelId(null)
                    it.getModel().setReferenceId(null)
                    it.getModel().setTrainRecordId(null)
                    it.notifyState(MakeState.Make)
                }
                AnalyticsTracker.trackResult(ResultCodes.Success.name)
            } else {
                AnalyticsTracker.trackResult(ResultCodes.RpcException.name + "_" + settingResult.errorCode())

                // The daily usage limit gets its own dialog only when the flag is on. Any other
                // failure shows the server message in an alert, and in both cases generating is
                // cleared on dismiss.
                if (isAiAvatarOptEnabled() && settingResult.errorCode() == "AI_AVATAR_PROCESS_USAGE_EXCEED_LIMIT_DAILY") {
                    showUsageExceedDialog(
                        getActivity(),
                        settingResult.errorMessage(),
                        onDismiss = {
                            generating = false
                        }
                    )
                    return@launch
                }

                (getActivity() as AppCompatActivity?)?.let {
                    DtAlertDialogFragment.Builder(it, it.supportFragmentManager)
                        .setMessage(settingResult.errorMessage())
                        .setPositiveButton(StringRes4.dt_i_know) { face, which ->
                            face.dismiss()
                        }
                        .setOnDismissListener {
                            generating = false
                        }
                        .show()
                }
            }
        }
    }

    /**
     * Returns immediately if the prompt manager is already busy, so overlapping requests are
     * dropped. markGenerating then marks it busy until setPrompt or resetPrompt.
     */
    private fun startGeneratePrompt(): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            if (promptEditManager.isBusy()) {
                return@launch
            }

            promptEditManager.markGenerating()

            var path = getAvatarPath()
            // The local image is uploaded only when getAvatarPath() is null or empty; otherwise
            // the model path is sent as the mediaId unchanged. A failed upload restores the prompt
            // and shows a timeout message.
            if (path.isNullOrEmpty()) {
                val params = UploadParams().apply {
                    setFilePath(localImagePath)
                    setBizType("profileAvatar")
                }
                val uploadResult = uploadFile(params, "PIC")
                if (!uploadResult.isSuccess()) {
                    AnalyticsTracker.trackError(uploadResult.errorCode()!!)
                    promptEditManager.resetPrompt()
                    DtToastTool.showToast(
                        getString(StringRes4.dt_upload_avatar_timeout),
                        0
                    )
                    return@launch
                }
                path = uploadResult.data()!!
            }

            val request = GetAiAvatarPromptRequest()
            request.mediaId = path
            val result = AvatarPromptService.getPrompt(request)
            if (!result.isSuccess()) {
                AppLog.info("EditFragment.startGeneratePrompt.fail: code=${result.errorCode()}")
                promptEditManager.resetPrompt()
                DtToastTool.showToast(result.errorMessage(), Toast.LENGTH_SHORT)
                AnalyticsTracker.trackError(ResultCodes.RpcException.name + "_" + result.errorCode())
                return@launch
            }
            // A null or empty smartPrompt counts as a failure and resets the prompt. Only a
            // non-empty value replaces the text.
            val prompt = result.data()?.smartPrompt?.takeIf { it.isNotEmpty() }
            if (prompt == null) {
                promptEditManager.resetPrompt()
                AnalyticsTracker.trackError(ResultCodes.EmptyResponse.name)
                AppLog.info("EditFragment.startGeneratePrompt.fail: prompt=${result.data()?.smartPrompt}")
            } else {
                promptEditManager.setPrompt(prompt)
                AnalyticsTracker.trackError(ResultCodes.Success.name)
            }
        }
    }

    private fun getPromptInputScrollHelper() = promptScrollHelperLazy.value

    private fun isAiAvatarOptEnabled() =
        aiAvatarOptEnabledLazy.value
}
