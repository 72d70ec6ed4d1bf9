/*
 * Builds the import menu: it picks a layout by the face-translate flag, puts the blur bitmap
 * behind it, and wires each option. Each option's click records a tracking event, starts its
 * action and then calls dismiss. The option views are collected in order and slide up from the
 * bottom of the screen together. This fragment never closes itself; dismiss only asks a parent
 * implementing IFlashHomeFragment to hide the import fragment, so with no such parent clicks do
 * nothing beyond their action. initView needs mRootView inflated from getLayoutId and runs from
 * onActivityCreated after the background is set.
 */
package com.alibaba.android.flash.home.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.dingtalkbase.utils.PermissionCheckUtil
import com.alibaba.android.flash.home.present.FlashHomeContract
import com.alibaba.android.flash.home.present.IFlashHomeFragment
import com.alibaba.android.flash.idl.FlashBizType
import com.alibaba.android.teleconf.mozi.v3.conf.running.IBackPressConsumer
import com.alibaba.dingtalk.flashminiutesinterface.FlashMinutesInterface
import com.alibaba.doraemon.utils.CommonUtils
import unnamed.ActivityUtils
import unnamed.ConfFeatureFlags
import unnamed.ContextChecks
import unnamed.FlashLogger
import unnamed.FlashMinutesManager
import unnamed.LayoutIds
import unnamed.TrackParamsBuilder
import unnamed.ViewIds

class FlashActionImportFragment : DingtalkBaseFragment(), IBackPressConsumer, IFlashHomeFragment {

    /**
     * 页面背景模糊图片
     */
    private var blurBitmap: Bitmap? = null
    /**
     * Read once when the fragment is built. The same value chooses the layout and decides whether
     * the face-translate entry is wired, which keeps the two in step.
     */
    private val isFaceTranslateEnabled = ConfFeatureFlags.isFlashFaceTranslateEnabled()

    override fun getLayoutId(): Int {
        // Flag on gives fragment_flash_action_import, flag off gives the _v2 layout;
        // layout_face_translate is looked up only when the flag is on.
        return if (isFaceTranslateEnabled) {
            LayoutIds.fragment_flash_action_import
        } else {
            LayoutIds.fragment_flash_action_import_v2
        }
    }

    override fun getPresenter(): FlashHomeContract.Presenter? {
        return (parentFragment as? IFlashHomeFragment)?.presenter
    }


    /**
     * 设置页面背景模糊图片
     *
     * @param bitmap 页面背景模糊图片
     */
    fun setBlurBitmap(bitmap: Bitmap?) {
        FlashLogger.log("FlashHomeActionFragment", "setBlurBitmap bitmap=$bitmap")
        blurBitmap = bitmap
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val bitmap = blurBitmap
        // Without a bitmap the root keeps whatever background the layout defines.
        if (bitmap != null) {
            // 将 Bitmap 转换为 Drawable 对象
            val drawable = BitmapDrawable(resources, bitmap)
            // 设置背景
            mRootView.background = drawable
        }

        initView()
    }

    fun initView() {
        val viewList = mutableListOf<View>()
        // A missing "from" extra becomes "". Every click listener below captures this same
        // reportArgs map for its tracking call.
        val from = arguments?.getString("from").orEmpty()
        val reportArgs = mutableMapOf("from" to from)

        // 导入系统文件
        val importFile = mRootView.findViewById<View>(ViewIds.layout_import_file)
        importFile?.setOnClickListener { view ->
            FlashLogger.log("FlashHomeActionFragment", "go to import file")
            TrackParamsBuilder.track("import-system-file", reportArgs)


            // Both the granted and the denied branch end in dismiss, so the menu closes whatever
            // the user chooses. Navigation to file selection happens only when permission is
            // granted.
            val onPermissionCheckListener =
                    PermissionCheckUtil.OnPermissionCheckListener { granted ->
                        if (granted) {
                            FlashLogger.log("FlashHomeActionFragment", "import file permission granted")
                            presenter?.nav2SystemFileSelect()
                        } else {
                            FlashLogger.log("FlashHomeActionFragment", "import file permission not granted")
                        }
                        dismiss()
                    }

            // 系统版本与 targetSdk 均为 33 及以上时使用单独的权限判断
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    CommonUtils.getTargetSdkVersion(activity) >= Build.VERSION_CODES.TIRAMISU) {
                ContextChecks.checkMediaPermission(activity, onPermissionCheckListener)
            } else { // 小于 33 或者 targetSdk 小于 33 使用原有判断
                ContextChecks.checkStoragePermission(activity, onPermissionCheckListener)
            }
        }
        importFile.visibility = View.VISIBLE
        viewList.add(importFile)

        // 从相册导入视频
        val importVideo = mRootView.findViewById<View>(ViewIds.layout_import_video)
        importVideo?.setOnClickListener { view ->
            FlashLogger.log("FlashHomeActionFragment", "go to import video")
            TrackParamsBuilder.track("import-photo", reportArgs)

            presenter?.nav2Album()
            dismiss()
        }
        // Added to the animated list, while its visibility is left as the layout sets it.
        viewList.add(importVideo)

        // 导入其它 APP 视频
        val importOtherApp = mRootView.findViewById<View>(ViewIds.layout_import_other_app)
        importOtherApp?.setOnClickListener { view ->
            FlashLogger.log("FlashHomeActionFragment", "go to import other app")
            TrackParamsBuilder.track("import-other-app", reportArgs)
            FlashLogger.openUrl(context, "https://minutes.example/app/import-tutorial")
            dismiss()
        }
        importOtherApp.visibility = View.VISIBLE
        viewList.add(importOtherApp)

        // 导入直播回放
        val importReplay = mRootView.findViewById<View>(ViewIds.layout_import_replay)
        importReplay?.setOnClickListener { view ->
            FlashLogger.log("FlashHomeActionFragment", "go to import live replay")
            TrackParamsBuilder.track("import-livereplay", reportArgs)

            val flashMinutesInterface = FlashMinutesInterface.Companion.getInstance()
            // The `!!` requires the fragment to still be attached to an activity when the click
            // arrives.
            flashMinutesInterface.importLiveReplay(activity!!)
            dismiss()
        }
        viewList.add(importReplay)

        // 视频拍摄
        val videoCapture = mRootView.findViewById<View>(ViewIds.layout_video_capture)
        videoCapture?.setOnClickListener { view ->
            FlashLogger.log("FlashHomeActionFragment", "go to video capture")
            TrackParamsBuilder.track("start-video-capture", reportArgs)

            // 进行视频拍摄
            val params: MutableMap<String, String?> = LinkedHashMap()
            params["recordType"] = "2"
            params["from"] = "flash_home_import_menu"
            params["bizType"] = FlashBizType.FLASH_HOME.value.toString()

            // 导航至录制记录页面
            val flashMinutesManager = FlashMinutesManager.SessionHolder.getInstance();
            flashMinutesManager.startRecord(params, activity!!);

            dismiss()
        }
        videoCapture.visibility = View.VISIBLE
        viewList.add(videoCapture)

        // 面对面翻译
        if (isFaceTranslateEnabled) {
            val faceTranslate = mRootView.findViewById<View>(ViewIds.layout_face_translate)
            faceTranslate?.setOnClickListener { view ->
                FlashLogger.log("FlashHomeActionFragment", "go to face translate")
                TrackParamsBuilder.track("face-translate", reportArgs)

                // 进行面对面翻译录制
                val params: MutableMap<String, String?> = LinkedHashMap()
                // Uses the same keys as video capture but a different recordType, plus face2face
                // set to the string "true".
                params["recordType"] = "0"
                params["from"] = "flash_home_import_menu"
                params["bizType"] = FlashBizType.FLASH_HOME.value.toString()
                params["face2face"] = true.toString()

                // 导航至录制记录页面
                val flashMinutesManager = FlashMinutesManager.SessionHolder.getInstance();
                flashMinutesManager.startRecord(params, activity!!);

                dismiss()
            }
            faceTranslate.visibility = View.VISIBLE
            viewList.add(faceTranslate)
        }

        // 关闭按钮
        mRootView.findViewById<View>(ViewIds.tv_close)?.let {
            it.setOnClickListener { view ->
                FlashLogger.log("FlashHomeActionFragment", "close page")
                dismiss()
            }
        }

        // 点击消失
        mRootView.setOnClickListener { view ->
            dismiss()
        }

        // 消费长按事件
        mRootView.setOnLongClickListener { v ->
            true
        }

        // 视图进入动画
        animateViewsIn(viewList)
    }

    override fun onBackPressed(): Boolean {
        // 消费返回键
        FlashLogger.log("FlashHomeActionFragment", "onBackPressed")
        dismiss()
        return true
    }

    override fun showImportFragment(visible: Boolean) {
        (parentFragment as? IFlashHomeFragment)?.showImportFragment(false)
    }

    /**
     * Only forwards a hide request to the parent; no dialog or transaction is handled here.
     */
    fun dismiss() {
        (parentFragment as? IFlashHomeFragment)?.showImportFragment(false)
    }

    fun animateViewsIn(viewList: List<View>) {
        val screenHeight = ActivityUtils.getScreenHeight(context)
        val animators: List<Animator> = viewList.map {
            // Each view is moved below the screen before the animators start. For example, with
            // screenHeight 2400 each view starts at translationY 2400 and slides to 0.
            it.translationY = screenHeight.toFloat()
            // 平移动画
            val animator = createTranslationAnimator(it, screenHeight.toFloat())
            animator
        }

        // 同时播放动画
        val firstPanelAnimatorSet = AnimatorSet().apply {
            // The set's 500 ms duration and easing apply to every child animator played through
            // it.
            this.duration = 500
            this.interpolator = AccelerateDecelerateInterpolator()
            playTogether(animators)
        }

        // 开始动画
        firstPanelAnimatorSet.start()
    }

    // 创建一个平移动画
    fun createTranslationAnimator(view: View, fromY: Float): ObjectAnimator {
        // Animates the view's translationY property by name, from fromY down to its resting
        // position at 0.
        return ObjectAnimator.ofFloat(view, "translationY", fromY, 0f)
    }

    companion object
}
