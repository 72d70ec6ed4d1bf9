/*
 * Drives the pre-meeting screen, where the user sets the title, microphone, camera, beautify,
 * audio device and members before starting a meeting. onViewCreated reads the request and intent
 * from the arguments. It also builds each UI component inside its host view and registers it with
 * the UiComponentManager, which then gets the resume, pause, activity-result and destroy calls.
 * onActivityCreated starts the presenter, and onBlankConfCreated later binds the session, a
 * SessionHandler and this fragment's listeners. Keyboard events switch the preview between a fixed
 * height and a stretched layout, and createConf either hands off to the presenter or activates the
 * blank session itself.
 */
package com.alibaba.android.teleconf.mozi.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.dingtalkbase.bizframework.presenter.BasePresenter
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkui.widget.button.DtButton
import com.alibaba.android.mozisdk.SessionConfig
import com.alibaba.android.mozisdk.audio.AbstractAudioDevice
import com.alibaba.android.mozisdk.conf.ConfMember
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.framework.extension.ValueExtension
import com.alibaba.android.mozisdk.mozi.client.render.RtcRender
import com.alibaba.android.mozisdk.request.CreateConfRequest
import com.alibaba.android.mozisdk.utils.DDLog
import com.alibaba.android.teleconf.moban.interfaces.ConfSessionFragment
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent
import com.alibaba.android.teleconf.mozi.presenter.TeleVideoConfCreateMvpViewV2
import com.alibaba.android.teleconf.mozi.uicomponent.ConfAddMemberUiComponent
import com.alibaba.android.teleconf.mozi.uicomponent.ConfAudioDeviceUiComponent
import com.alibaba.android.teleconf.mozi.uicomponent.ConfBeautifyUiComponent
import com.alibaba.android.teleconf.mozi.uicomponent.CreateConfTitleUiComponent
import com.alibaba.android.teleconf.mozi.uicomponent.PreConfCameraUiComponent
import com.alibaba.android.teleconf.mozi.uicomponent.PreConfMicUiComponent
import com.alibaba.android.teleconf.mozi.v3.widget.KeyboardFrameLayout
import com.alibaba.android.teleconf.operation.TeleFlavorConfigUtils
import com.alibaba.android.teleconf.widget.CircleAvatarImageView

import kotlin.jvm.JvmStatic

import unnamed.ActivateCallback
import unnamed.ActivityUtils
import unnamed.AudioManagerHelper
import unnamed.ColorResources
import unnamed.ConfActivator
import unnamed.ConfCapability
import unnamed.ConfDialogs
import unnamed.ConfFeatureFlags
import unnamed.ViewIds3
import unnamed.DeviceUtils2
import unnamed.DrawableResources
import unnamed.FeatureFlags
import unnamed.LayoutIds2
import unnamed.MeetingLog
import unnamed.MoreMenuDialog
import unnamed.NotifyManager
import unnamed.RingtoneStringIds
import unnamed.ScreenUtils
import unnamed.SessionHandler
import unnamed.TeleVideoConfCreatePresenter
import unnamed.UiComponentManager

/**
 * 创建页面v3
 */
class TeleVideoConfCreateFragmentV3 : DingtalkBaseFragment(), TeleVideoConfCreateMvpViewV2<TeleVideoConfCreatePresenter>,
        ValueExtension.ValueChangeListener, ConfSessionFragment, ConfMember.StateChangeListener {

    /**
     * Set only when the host activity implements FragmentCallback; otherwise every callback call
     * in this class is skipped.
     */
    private var callback: FragmentCallback? = null
    /**
     * Filled only through setPresenter. Every read uses safe calls, so code that runs before it is
     * set sees null and does nothing.
     */
    private var presenter: TeleVideoConfCreatePresenter? = null

    private var createRequest: CreateConfRequest? = null        // 创建请求
    private var createIntent: CreateConfIntent? = null          // 创建参数

    private var previewHost: FrameLayout? = null                // 预览容器
    private var avatarView: CircleAvatarImageView? = null       // 头像预览
    private var mediaControlHost: ViewGroup? = null             // 媒体控制栏

    /**
     * Holds each component added in onViewCreated. It forwards lifecycle calls and the session
     * handler to them, and title lookups go through its getComponent.
     */
    private var uiComponentManager: UiComponentManager? = null
    private var sessionHandler: SessionHandler? = null
    private var startButton: DtButton? = null
    private var bottomLayout: View? = null

    private var addMemberHost: ViewGroup? = null
    private var keyboardLayout: KeyboardFrameLayout? = null
    private var turned: Bundle? = null                          // the state saved before the page was turned (relaunched)

    /**
     * Returns null until the presenter is set and has a session.
     */
    override fun getConfSession(): IConfSession? {
        return presenter?.session
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 键盘控制
        keyboardLayout = view as KeyboardFrameLayout
        // A shown keyboard leads to restorePreview and a hidden keyboard to expandPreview.
        keyboardLayout?.setOnKeyboardListener(object : KeyboardFrameLayout.OnKeyboardListener{
            override fun onKeyboardHide() {
                onKeyboardHidden(this@TeleVideoConfCreateFragmentV3)
            }

            override fun onKeyboardShow(keyboardHeight: Int) {
                onKeyboardShown(this@TeleVideoConfCreateFragmentV3)
            }

        })

        val arguments = arguments
        arguments?.let {
            // Each argument is taken only if it is present with the expected type. A missing or
            // null argument fails the check and leaves the field null.
            if (it.get("k_create_conf_intent") is CreateConfIntent) {
                createIntent = it.get("k_create_conf_intent") as CreateConfIntent
            }
            if (it.get("k_create_conf_request") is CreateConfRequest) {
                createRequest = it.get("k_create_conf_request") as CreateConfRequest
            }
        }
        bottomLayout = view.findViewById(ViewIds3.create_conf_bottom_layout)
        mediaControlHost = view.findViewById(ViewIds3.create_conf_media_control_host)
        previewHost = view.findViewById(ViewIds3.create_conf_preview_host)
        // Children of the host, such as the render view added in addPreviewRender, are clipped to
        // the host's outline.
        previewHost?.clipToOutline = true
        // 用户头像
        avatarView = view.findViewById(ViewIds3.create_conf_avatar)
        avatarView?.bindUser(UserEngineInterface.getInstance().getCurrentUid(), UserEngineInterface.getInstance().getCurrentNick())
        addMemberHost = keyboardLayout?.findViewById(ViewIds3.create_conf_add_member_host)
        // Hidden on pads and when the flavor disables adding members. expandPreview applies the
        // same rule again each time the keyboard hides.
        addMemberHost?.visibility = if (shouldShowAddMember()) View.VISIBLE else View.GONE
        // 基础的操作按钮
        keyboardLayout?.findViewById<View>(ViewIds3.btn_close)?.setOnClickListener {
            onCloseClick(this@TeleVideoConfCreateFragmentV3, it)
        }
        keyboardLayout?.findViewById<View>(ViewIds3.btn_more)?.setOnClickListener {
            onMoreClick(this@TeleVideoConfCreateFragmentV3, it)
        }
        startButton = keyboardLayout?.findViewById(ViewIds3.create_conf_start_btn)
        startButton?.setSize(ScreenUtils.getButtonSize(context))
        startButton?.setOnClickListener {
            onStartClick(this@TeleVideoConfCreateFragmentV3, it)
        }

        // Only auto-invite mode 2 reveals this layout. Any other mode, or a missing intent, leaves
        // it as the layout file sets it.
        if (createIntent != null && createIntent?.autoInviteMode == 2) {
            keyboardLayout?.findViewById<View>(ViewIds3.auto_invite_layout)?.visibility = View.VISIBLE
        }

        // Each component below is created, attached to its host and registered, in that order. If
        // a host view is missing, the component is still registered.
        uiComponentManager = UiComponentManager()    // 创建组件管理器

        // 构造主题的编辑部分
        val titleComponent = CreateConfTitleUiComponent(view.context)
        keyboardLayout?.findViewById<ViewGroup>(ViewIds3.create_conf_title_host)?.apply {
            addView(titleComponent.createView(view.context, this))
        }
        uiComponentManager?.addComponent(titleComponent)

        // 构造美颜的部分
        val beautifyComponent = ConfBeautifyUiComponent(view.context)
        keyboardLayout?.findViewById<ViewGroup>(ViewIds3.create_conf_beautify_host)?.apply {
            addView(beautifyComponent.createView(view.context, this))
        }
        uiComponentManager?.addComponent(beautifyComponent)

        // 构造麦克风的部分
        val micUiComponent = PreConfMicUiComponent(view.context)
        keyboardLayout?.findViewById<ViewGroup>(ViewIds3.create_conf_mic_host)?.apply {
            addView(micUiComponent.createView(view.context, this))
        }
        uiComponentManager?.addComponent(micUiComponent)

        // 构造摄像头的部分
        val cameraUiComponent = PreConfCameraUiComponent(view.context)
        keyboardLayout?.findViewById<ViewGroup>(ViewIds3.create_conf_camera_host)?.apply {
            addView(cameraUiComponent.createView(view.context, this))
        }
        uiComponentManager?.addComponent(cameraUiComponent)

        // 构造扬声器的部分
        val speakerUiComponent = ConfAudioDeviceUiComponent(view.context)
        keyboardLayout?.findViewById<ViewGroup>(ViewIds3.create_conf_audio_device_host)?.apply {
            addView(speakerUiComponent.createView(view.context, this))
        }
        uiComponentManager?.addComponent(speakerUiComponent)

        // 构造添加成员
        val addMemberComponent = ConfAddMemberUiComponent(view.context)
        // The add-member component is left out only when the flag is on and the intent carries a
        // non-empty fromCid. The host's visibility is decided separately by shouldShowAddMember.
        var disableAddMember = ConfFeatureFlags.isCreateGroupBugFixEnabled() && !StringUtils.isEmpty(createIntent?.fromCid)
        if (!disableAddMember) {
            addMemberHost?.apply {
                addView(addMemberComponent.createView(view.context, this))
            }
            uiComponentManager?.addComponent(addMemberComponent)
        }

        // 点击切出编辑
        keyboardLayout?.setOnClickListener {
            onTitleClick(titleComponent, this@TeleVideoConfCreateFragmentV3, it)
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // An activity that does not implement FragmentCallback leaves callback null.
        if (activity is FragmentCallback) {
            callback = activity as FragmentCallback
        }
        // a turned page shows again the title typed before the turn (the presenter sets the request's title)
        turned = savedInstanceState
        savedInstanceState?.getString("k_title")?.let { createRequest?.confTitle = it }
        // The presenter is kept only as a local here; this fragment's presenter field comes from
        // setPresenter.
        val createPresenter = TeleVideoConfCreatePresenter(this, createRequest, createIntent)
        createPresenter.start()
    }

    override fun onResume() {
        // 设置软键盘模式
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onResume()
        presenter?.resume()
        uiComponentManager?.onResume()
    }

    /**
     * On leaving the page the window goes back to pan mode with the keyboard hidden, so resize
     * mode does not carry over.
     */
    override fun onPause() {
        // 还原软键盘模式
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        super.onPause()
        presenter?.pause()
        uiComponentManager?.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        uiComponentManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The title is committed before it is read, so text still being edited is saved too.
        val titleComponent = uiComponentManager?.getComponent(CreateConfTitleUiComponent::class.java)
        titleComponent?.commitTitle()
        outState.putString("k_title", titleComponent?.title)
        // Each flag is stored as false when the presenter or session is missing.
        // onBlankConfCreated reads them back through turned.
        outState.putBoolean("k_mic", presenter?.session?.isMicOpen == true)
        outState.putBoolean("k_camera", presenter?.session?.isCameraOpen == true)
        outState.putBoolean("k_beautify", presenter?.session?.captureService?.isBeatifyEnabled == true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listeners added in onBlankConfCreated are reached through the presenter's session,
        // so they are removed before the presenter is destroyed.
        presenter?.session?.localExtension?.removeValueChangeListener(this)
        presenter?.session?.self?.removeStateChangeListener(this)
        presenter?.destroy()
        uiComponentManager?.onDestroy()
    }

    override fun onStateChange(arg: ConfMember.StateChangeEvent?) {
        when (arg?.type) {
            // Only camera state changes of the local member are handled. A missing session or
            // member counts as camera closed.
            ConfMember.StateType.Camera -> updateCameraPreview(presenter?.session?.self?.isCameraOpen==true)
            else -> {}
        }
    }

    /**
     * Only the open-camera video-effect key is handled, and old and new values are not read. Any
     * change of that key sets the request preset to camera on and turns on the live session's
     * camera.
     */
    override fun onValueChange(key: String, oldValue: String, newValue: String) {
        when (key) {
            "key_video_effect_open_camera" -> {
                presenter?.createRequest?.preset?.isCameraOpen = true
                presenter?.session?.toggleCamera(true)
            }
        }
    }

    /**
     * Called while the keyboard is visible. It fixes the preview at its current height and hides
     * the add-member area.
     */
    private fun onKeyboardShown(fragment: TeleVideoConfCreateFragmentV3) {
        fragment.restorePreview()
    }

    private fun onKeyboardHidden(fragment: TeleVideoConfCreateFragmentV3) {
        fragment.expandPreview()
    }

    /**
     * Height 0 with weight 1 lets the preview take all space left in its LinearLayout parent. This
     * is the layout used while the keyboard is hidden.
     */
    private fun expandPreview() {
        // 拉伸弹性
        previewHost?.let {
            val layoutParams = it.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = 0
            layoutParams.weight = 1f
            it.layoutParams = layoutParams
        }
        // The background moves between the two bars. Here the media control bar gets a translucent
        // rounded background; restorePreview puts the solid colour back on the bottom layout.
        bottomLayout?.background = null
        mediaControlHost?.setBackgroundResource(DrawableResources.bg_rect_solid_fg_alpha_60_round)

        addMemberHost?.let {
            it.visibility = if (shouldShowAddMember()) View.VISIBLE else View.GONE
        }

        startButton?.let {
            val lp = it.layoutParams as ViewGroup.MarginLayoutParams?
            if (lp != null) {
                // The stretched layout uses 44 dp above and 108 dp below the start button, against
                // 10 dp and 16 dp in restorePreview.
                lp.topMargin = ActivityUtils.dpToPx(context, 44f)
                lp.bottomMargin = ActivityUtils.dpToPx(context, 108f)
                it.layoutParams = lp
            }
        }
    }

    /**
     * Weight 0 with an explicit height keeps the preview from growing or shrinking with its parent
     * while the window is resized for the keyboard.
     */
    private fun restorePreview() {
        // 降低弹性
        previewHost?.let {
            val layoutParams = it.layoutParams as LinearLayout.LayoutParams
            // it.height is the last laid-out height, so a preview that has not been laid out yet
            // gets 0.
            layoutParams.height = it.height
            layoutParams.weight = 0f
            it.layoutParams = layoutParams
        }
        mediaControlHost?.background = null
        bottomLayout?.setBackgroundResource(ColorResources.ui_common_bg_color)
        startButton?.let {
            val lp = it.layoutParams as ViewGroup.MarginLayoutParams?
            if (lp != null) {
                lp.topMargin = ActivityUtils.dpToPx(context, 10f)
                lp.bottomMargin = ActivityUtils.dpToPx(context, 16f)
                it.layoutParams = lp
            }
        }
        // Members stay hidden while the keyboard is up, whatever shouldShowAddMember returns.
        addMemberHost?.visibility = View.GONE
    }


    /**
     * Shows exactly one of the avatar and the camera preview. If the presenter has no video view
     * yet, only the avatar changes.
     */
    private fun updateCameraPreview(isOpen: Boolean) {
        // just show one of them
        avatarView?.visibility = when {
            isOpen -> View.GONE
            else -> View.VISIBLE
        }
        presenter?.videoView?.previewView?.let {
            it.visibility = when {
                isOpen -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    /**
     * Used at setup and again each time the keyboard hides.
     */
    private fun shouldShowAddMember(): Boolean {
        return !DeviceUtils2.isPad() && TeleFlavorConfigUtils.isFlavorAddMemberEnabled()
    }

    override fun isActive(): Boolean {
        return ActivityUtils.isFragmentActive(this)
    }

    override fun getPageName(): String {
        return "Meetings_CreateRoom"
    }

    override fun getPageSpmCnt(): String {
        return "a21hs.b61254932"
    }

    /**
     * Only cameraOpen matters here; the camera argument is not read.
     */
    override fun refreshCameraBtn(camera: Boolean, cameraOpen: Boolean) {
        updateCameraPreview(cameraOpen)
    }

    override fun refreshSpeakerBtn(device: AbstractAudioDevice) {
    }

    override fun setPresenter(basePresenter: BasePresenter) {
        // Throws ClassCastException when given any other presenter type.
        this.presenter = basePresenter as TeleVideoConfCreatePresenter
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.fragment_tele_video_conf_create_v3
    }

    /**
     * Passes the fragment's own request, not the presenter's.
     */
    override fun showRunning() {
        callback?.showRunningFromPreCreate(createRequest)
    }

    override fun showEnded() {
        callback?.showEndPage(presenter?.session)
    }

    override fun showLoading() {
        // The loading dialog is shown only when the host is a DingtalkBaseActivity; other hosts
        // get no indicator.
        if (activity is DingtalkBaseActivity) {
            (activity as DingtalkBaseActivity).showLoadingDialog()
        }
    }

    override fun showError(s: String, s1: String) {
    }

    override fun dismissLoading() {
        if (activity is DingtalkBaseActivity) {
            (activity as DingtalkBaseActivity).dismissLoadingDialog()
        }
    }

    /**
     * The render view goes in at index 0, so it lies beneath any views already in the host.
     */
    override fun addPreviewRender(view: View) {
        previewHost?.apply {
            addView(view, 0)
        }
        presenter?.videoView?.apply {
            setItemBackground(ColorResources.tele_ui_member_item_bg_color)
            setRenderPolicy(RtcRender.RenderPolicy.SurfaceView)
            setMirror(false)
        }
    }

    override fun setConfTitle(confTitle: String) {
        // Does nothing before onViewCreated has built the manager.
        val titleComponent = uiComponentManager?.getComponent(CreateConfTitleUiComponent::class.java)
        titleComponent?.title = confTitle
    }

    override fun finish() {
        // Finishes the activity only while it is alive.
        if (ActivityUtils.isActivityAlive(activity)) activity?.finish()
    }

    private fun createConf() {
        // 提交标题
        val titleComponent = uiComponentManager?.getComponent(CreateConfTitleUiComponent::class.java)
        titleComponent?.commitTitle()

        // 获取标题
        val title = titleComponent?.title ?: ""
        // Worked cases: a title of "  " is blocked with a notice, "Weekly" becomes the request
        // title, and "" leaves the request's existing title as it is.
        when {
            // 标题为空格
            title.isNotEmpty() && title.trim().isEmpty() -> {
                NotifyManager.getInstance().commonNotify(RingtoneStringIds.dt_calendar_input_empty)
                DDLog.e("TeleVideoConfCreateFragmentV3", "empty title, create conf blocked")
                return
            }
            // 标题不为空
            title.isNotEmpty() -> createRequest?.confTitle = title
        }

        // When the anti-fraud gray property is set, creation goes to the presenter and the
        // activation below is skipped.
        val gray = presenter?.session?.sessionConfig?.getProperty(SessionConfig.GrayKey.ENABLE_ANTI_FRAUD) == true
        if (gray) {
            presenter?.createConf()
            return
        }

        // Continues only when the session exists and reports that it is not activated. A null
        // presenter or session also stops here, and a tap after activation is ignored.
        if (presenter?.session?.isActivated != false) {
            DDLog.debug("TeleVideoConfCreateFragmentV3", "repeat activateBlankConf")
            return
        }
        // Once the session is activated, its local extension records the click, then the host
        // shows the running page with this request.
        ConfActivator.activateBlankConf(getConfSession(), createRequest, object : ActivateCallback() {
            override fun onActivated() {
                getConfSession()?.localExtension?.putValue("KEY_CREATE_PAGE_CLICKED_JOINING", "true")
                callback?.showRunningFromPreCreate(createRequest)
            }
        })
    }

    private fun showMoreMenu(view: View?) {
        // context is cast to Activity, so the menu needs the fragment to be attached to an
        // activity.
        MoreMenuDialog.show(
                context as Activity,
                view,
                createRequest?.preset?.isCameraOpen ?: false,
                createRequest?.callerNick,
                getConfSession()
        ) { nick ->
            val enable = getConfSession()?.sessionConfig?.getProperty(SessionConfig.GrayKey.ENABLE_ENGLISH_NICK)
                    ?: false
            // The chosen nick is written to the request. When the English-nick gray property is
            // on, setCallerNick also gets false as a second argument.
            if (enable) {
                val request = createRequest
                request?.setCallerNick(nick, false)
            } else {
                val request = createRequest
                request?.setCallerNick(nick)
            }
        }
    }

    /**
     * The guide appears only when a create intent exists, the device is not a pad, the flavor
     * allows guides and ConfCapability reports no support. It is reached from onBlankConfCreated
     * behind a feature flag.
     */
    private fun checkGuide() {
        if (createIntent == null) {
            return
        }
        if (DeviceUtils2.isPad()) {
            return
        } else if (!TeleFlavorConfigUtils.isFlavorGuideEnabled()) {
            return
        } else if (ConfCapability.isSupported()) {
            return
        }
        ConfDialogs.showGuideDialog(activity)
    }

    /**
     * Runs once the presenter has a blank session. The restore step reads the bundle kept in
     * onActivityCreated, so a page with no saved state changes nothing here.
     */
    override fun onBlankConfCreated(conf: IConfSession) {
        // the mic, camera and beautify the user turned on before the page was turned, on its new session
        if (turned?.getBoolean("k_mic") == true) AudioManagerHelper.switchMic(conf, true, activity)
        if (turned?.getBoolean("k_camera") == true) conf.toggleCamera(true, ConfMember.StateCause.Self)
        if (turned?.getBoolean("k_beautify") == true) conf.captureService?.setBeautifyEnabled(true)
        // Preview visibility follows the session's real camera state after the restore.
        updateCameraPreview(conf.isCameraOpen)
        // A retry runs createConf again, with the same title checks and activation guard.
        sessionHandler = object : SessionHandler() {
            // 重试创建
            override fun onRetry() {
                createConf()
            }
        }
        sessionHandler?.also {
            // 设置当前的对象
            it.bind(conf)
        }
        // 设置sessionHandler的参数
        sessionHandler?.setCreateRequest(createRequest)
        sessionHandler?.setCreateIntent(createIntent)
        // 添加管理
        uiComponentManager?.addSessionHandler(sessionHandler!!)
        // 监听属性的变化
        conf.localExtension.addValueChangeListener(this)
        // 监听自身状态变化
        conf.self.addStateChangeListener(this)

        // checkGuide
        if ( FeatureFlags.isGuideCheckEnabled()) {
            checkGuide()
        }

        // 检查权限
        if ( ConfFeatureFlags.isFixCameraPermissionEnabled()) {
            // Permission checks are delegated to the host activity, and only when the flag is on.
            callback?.checkPermissions(conf)
        }
    }

    // 回调
    interface FragmentCallback {
        // 展示进入会议页面
        fun showRunningFromPreCreate(request: CreateConfRequest?)

        // 展示结束页面
        fun showEndPage(arg: IConfSession?)

        // 检测相关权限
        fun checkPermissions(arg: IConfSession?)
    }



    /**
     * Click handlers take the fragment explicitly and call its private methods.
     */
    companion object {

        /**
         * Stores both values as parcelables under the keys that onViewCreated reads. Null values
         * fail the type checks there and leave the fields null.
         */
        @JvmStatic
        fun newInstance(request: CreateConfRequest?, intent: CreateConfIntent?): TeleVideoConfCreateFragmentV3 {
            return TeleVideoConfCreateFragmentV3().also {
                val bundle = Bundle()
                bundle.putParcelable("k_create_conf_request", request)
                bundle.putParcelable("k_create_conf_intent", intent)
                it.arguments = bundle
            }
        }

        fun onCloseClick(fragment: TeleVideoConfCreateFragmentV3, v: View?) {
            fragment.finish()
        }

        fun onMoreClick(fragment: TeleVideoConfCreateFragmentV3, v: View?) {
            fragment.showMoreMenu(v)
        }

        /**
         * The event is logged before createConf runs, so blocked attempts such as a blank title or
         * a repeated tap are logged too.
         */
        fun onStartClick(fragment: TeleVideoConfCreateFragmentV3, v: View?) {
            MeetingLog.logEvent("create_conf")
            fragment.createConf()
        }

        /**
         * The component was captured at setup. Clearing its focus before hiding the keyboard ends
         * title editing.
         */
        fun onTitleClick(titleComponent: CreateConfTitleUiComponent?, fragment: TeleVideoConfCreateFragmentV3, v: View?) {
            titleComponent?.clearFocus()
            ActivityUtils.hideKeyboard(fragment.activity, v)
        }

    }

}
