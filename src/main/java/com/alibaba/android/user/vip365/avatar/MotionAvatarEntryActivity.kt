/*
 * Shows the entry page for setting a motion avatar and uploads the picture and GIF the user picks.
 * onCreate first checks the VIP feature flag. If the flag is off, it closes the page and opens the
 * entry dialog elsewhere. If the flag is on, it picks a layout from the AI-avatar flag, loads the
 * background and cover images, wires the action rows, and registers uploadReceiver. The receiver
 * accepts only crop results tagged with this activity's identifier, then uploads them in
 * lifecycleScope. onDestroy undoes the receiver and ActivityRegistry registrations that onCreate
 * made.
 */
package com.alibaba.android.user.vip365.avatar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool
import com.alibaba.android.user.vip365.avatar.helpers.AiDynamicBenefitManager
import com.alibaba.android.user.vip365.avatar.helpers.AiDynamicBenefitManager.DynamicBenefitConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.ActivityRegistry
import unnamed.ActivityUtils
import unnamed.AnalyticsTracker
import unnamed.AppLog
import unnamed.ColorRes2
import unnamed.ContactFeatureFlags
import unnamed.DrawableRes4
import unnamed.IdRes2
import unnamed.ImageLoader
import unnamed.LayoutRes2
import unnamed.LoginFlowHelper
import unnamed.ResourceUtils
import unnamed.StatusBarHelper
import unnamed.StringRes4

/**
 * 动态头像入口页
 */
class MotionAvatarEntryActivity : DingtalkBaseActivity() {
    companion object {
        /**
         * Both the IntentFilter registration and the check in onReceive use this action, so a
         * broadcast with any other action is ignored.
         */
        private const val ACTION_UPLOAD_RESULT = "com.workapp.choose.pictire.from.crop"
    }

    // 是否启用生成头像新方案
    private val aiAvatarEnabled: Boolean by lazy { ContactFeatureFlags.isAiAvatarOptEnabled() }

    // 动图头像会员试用的图片配置
    private val trailImages: DynamicBenefitConfig by lazy { AiDynamicBenefitManager.loadTrailImages() }

    override fun getPageSpmCnt() = "a213l2.29936214"

    override fun getPageName() = "SetDynamicAvatar"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the VIP flag the page never shows: it finishes, asks ContactInterface to open
        // the entry dialog at index 0, and returns before the receiver is registered.
        if (!ContactFeatureFlags.isAiDynamicAvatarEnabledForVip()) {
            AppLog.info("MotionAvatarEntryActivity.notEnable")
            // finish only schedules the close, so the openWithExtras call below still runs.
            finish()
            ContactInterface.getInstance().openWithExtras(context, Bundle().apply {
                putBoolean("show_gif_avatar_entry_dialog", true)
                putInt("index", 0)
            })  //弹出动图头像入口弹窗
            return
        }

        AppLog.info("MotionAvatarEntryActivity.onCreate")

        // aiAvatarEnabled is lazy and read once per instance, so the layout, status bar colour and
        // action rows always agree with each other.
        setContentView(if (isAiAvatarEnabled()) LayoutRes2.activity_motion_avatar_entry_v2 else LayoutRes2.activity_motion_avatar_entry)

        (findViewById<View>(IdRes2.back).layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeightV2
        setImmersiveStatusBarBackgroundColor(Color.TRANSPARENT, false)
        StatusBarHelper.setStatusBarColor(this, resources.getColor(if (isAiAvatarEnabled()) ColorRes2.ui_common_fg_z1_color else ColorRes2.ui_common_bg_color))

        // With the flag on, a null or empty backgroundUrl falls back to the same fixed string used
        // when the flag is off.
        val bgImageUrl = if (isAiAvatarEnabled()) getAvatarConfig().backgroundUrl()?.takeIf { it.isNotEmpty() } ?: "@lQLPD2jTogJfL8nNCYTNBGWwsYilwFHfMjQHU2p2k23XAA" else "@lQLPD2jTogJfL8nNCYTNBGWwsYilwFHfMjQHU2p2k23XAA"
        // With the flag off the cover is null and goes to defaultCoverUrl. With the flag on, an
        // empty coverUrl such as "" also goes to defaultCoverUrl.
        val coverImageUrl = (if (isAiAvatarEnabled()) getAvatarConfig().coverUrl() else null)?.takeIf { it.isNotEmpty() } ?: AppLog.defaultCoverUrl()
        ImageLoader.load(findViewById(IdRes2.bg), bgImageUrl, false)
        ImageLoader.load(findViewById(IdRes2.cover), coverImageUrl, true)

        // The text-to-image row is wired only in the v2 layout. Its final argument is always true,
        // while the two rows below pass the flag.
        if (isAiAvatarEnabled()) {
            AppLog.setupActionItem(findViewById(IdRes2.action_text_gen),
                DrawableRes4.dt_ai_motion_avatar_action_text_gen_icon,
                StringRes4.ding_icons_PictureLiteracy_outlined,
                getString(StringRes4.dt_ai_motion_avatar_text_gen_title),
                getString(StringRes4.dt_ai_motion_avatar_text_gen_desc),
                true) {
                AnalyticsTracker.track("TextImage")
                LoginFlowHelper.openTextToImage(this)
            }
        }
        AppLog.setupActionItem(findViewById(IdRes2.action_select),
            DrawableRes4.dt_ai_motion_avatar_action_select_icon,
            StringRes4.ding_icons_PhotoAlbum_outlined,
            getString(StringRes4.dt_ai_motion_avatar_action_select),
            getString(StringRes4.dt_ai_motion_avatar_action_select_desc),
            isAiAvatarEnabled()) {
            AnalyticsTracker.track("Album")
            AppLog.openAlbum(this)
        }
        AppLog.setupActionItem(findViewById(IdRes2.action_ai),
            DrawableRes4.dt_ai_motion_avatar_action_generation_icon,
            StringRes4.ding_icons_AIGIF_outlined,
            getString(StringRes4.dt_ai_motion_avatar_action_make),
            getString(StringRes4.dt_ai_motion_avatar_action_make_desc),
            isAiAvatarEnabled()) {
            AnalyticsTracker.track("AIGenerate")
            // Below API 26 (Android O) the maker page is not opened; a short toast explains this
            // instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                DtToastTool.showText(ResourceUtils.getString(StringRes4.dt_dynamic_avatar_unsupported_tips), Toast.LENGTH_SHORT)
            } else {
                startActivity(Intent(this, MotionAvatarMakeActivity::class.java))
            }
        }

        findViewById<View>(IdRes2.back).setOnClickListener {
            finish()
        }

        // Registered only after the VIP gate passes, so crop results arriving while the page lives
        // reach uploadReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, IntentFilter().apply {
            addAction(ACTION_UPLOAD_RESULT)
        })
        ActivityRegistry.instance.register(this)
        AppLog.trackPage(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registrations made at the end of onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver)
        ActivityRegistry.instance.unregister(this)
    }

    /**
     * The orientation stays fixed on phones and is free on tablets.
     */
    override fun isFixedOrientation() = !ActivityUtils.isPad(this)

    private fun isAiAvatarEnabled(): Boolean {
        return aiAvatarEnabled
    }

    /**
     * The first call triggers loadTrailImages through the lazy delegate; later calls reuse the
     * same config.
     */
    fun getAvatarConfig(): DynamicBenefitConfig {
        return trailImages
    }

    private var uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ACTION_UPLOAD_RESULT == intent.action) {
                // A missing extra reads as 0. Any identifier not equal to activityIdentify() means
                // the result belongs to another page, so it is dropped.
                val identify = intent.getIntExtra("activity_identify", 0)
                if (AppLog.activityIdentify() != identify) {
                    return
                }
                val picturePath = intent.getStringExtra("choose_picture_ids")
                val gifPath = intent.getStringExtra("choose_gif_ids")
                // The upload needs both the static picture and the GIF. If either one is null or
                // empty, the receiver only logs both values.
                if (!picturePath.isNullOrEmpty() && !gifPath.isNullOrEmpty()) {
                    AppLog.info("upload user avatar: path=$picturePath")
                    showLoadingDialog()
                    // The loading dialog is shown before launching. Because lifecycleScope cancels
                    // with the activity, the upload does not outlive the page.
                    lifecycleScope.launch {
                        val ret = uploadMotionAvatar(this@MotionAvatarEntryActivity, picturePath, gifPath, false)
                        withContext(Dispatchers.Main) {
                            dismissLoadingDialog()
                            // On success the result is tracked, a toast is shown and the page
                            // closes. On failure the dialog is dismissed, the error message is
                            // tracked and logged, and the page stays open.
                            if (ret.isSuccess) {
                                AnalyticsTracker.trackResult(ResultCodes.Success.name)
                                DtToastTool.showSuccess(getString(StringRes4.dt_avatar_upload_suc_tips), Toast.LENGTH_SHORT)
                                finish()
                                return@withContext
                            }
                            val msg = ret.errorMessage!!
                            AnalyticsTracker.trackResult(msg)
                            AppLog.info("MotionAvatarEntryActivity.updateMotionAvatar.onException: code=" + ret.errorMessage)
                        }
                    }
                } else {
                    AppLog.info("MotionAvatarEntryActivity.onReceive: path=$picturePath, gifPath=$gifPath")
                }
            }
        }
    }
}
