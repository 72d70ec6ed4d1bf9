/*
 * Decides when to show a dialog that asks the user to set a default home, and limits it in three
 * ways. An in-memory counter lets only every countLimit-th call through. A stored count caps the
 * total number of exposures. A stored timestamp enforces a minimum interval between exposures. The
 * limits come from gray configuration, with fallbacks of 3, 3 and 72 hours. tryShowGuideDialog
 * runs these checks in order and then calls showGuideDialog, which records the exposure before it
 * builds the dialog. Confirming the dialog calls setDefaultHome.
 */
package unnamed

import android.content.Context
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.alibaba.android.dingtalkui.dialog.DtImageDialogV3Fragment
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.odyssey.utils.OdysseyGrayUtils

/**
 * 默认首页引导
 */
internal class DefaultHomeGuideHelper {
    /**
     * 调用次数
     */
    var callCount: Int = 0

    /**
     * 调用次数限制
     */
    var countLimit: Int

    /**
     * 曝光次数限制
     */
    var exposeLimit: Int

    /**
     * 到下一次曝光的间隔小时数
     */
    var intervalInHours: Int

    /**
     * Each limit falls back to its own default when its configured string is not an integer. If
     * any of the three reads throws, all three are reset to 3, 3 and 72 hours, so values already
     * read before the exception are discarded.
     */
    init {
        try {
            countLimit = OdysseyGrayUtils.defaultHomeGuideCountLimit().toIntOrNull() ?: 3
            exposeLimit = OdysseyGrayUtils.defaultHomeGuideExposeLimit().toIntOrNull() ?: 3
            intervalInHours = OdysseyGrayUtils.defaultHomeGuideIntervalHours().toIntOrNull() ?: (24 * 3)
        } catch (e: Exception) {
            write("DefaultHomeGuideHelper init error, e: ${e.message}")
            countLimit = 3
            exposeLimit = 3
            intervalInHours = 24 * 3
        }
        write("DefaultHomeGuideHelper init, countLimit: $countLimit, exposeLimit: $exposeLimit, intervalInHours: $intervalInHours")
    }

    /**
     * 是否已经曝光过了
     */
    val isExposed: Boolean
        get() {
            val exposedCount: Int =
                PrefsStore.getInt("pref_key_default_home_guide_expose_count", 0)
            // Once the stored count reaches exposeLimit, the guide stays hidden no matter how much
            // time has passed. With the default limit of 3, the third recorded exposure is the
            // last.
            if (exposedCount >= exposeLimit) {
                // 超过曝光次数，不再曝出
                write("isExposed, exposedCount: $exposedCount")
                return true
            }

            val lastExposedTime: Long =
                PrefsStore.getLong("pref_key_default_home_guide_last_expose_time", 0L)
            val now = System.currentTimeMillis()
            // The interval is converted to milliseconds, so 72 hours gives 259,200,000 ms. A
            // stored time of 0, meaning the guide was never shown, always passes this check.
            if (now - lastExposedTime >= intervalInHours * 60 * 60 * 1000L) {
                // 超过曝光间隔，可以再次曝出
                return false
            }
            return true
        }

    /**
     * 是否是默认首页
     */
    val isDefaultHome: Boolean
        get() = OdysseyInterface.getInstance().isDebugEnabled()

    /**
     * 重置调用次数
     */
    fun reset(reason: String) {
        // Clears only the in-memory call counter; the stored exposure count and time are left
        // unchanged.
        write("reset $reason")
        callCount = 0
    }

    /**
     * 尝试显示引导弹窗
     */
    fun tryShowGuideDialog(context: Context?, manager: FragmentManager?) {
        // A missing context or manager returns before the counter moves, so such calls do not
        // count toward countLimit.
        if (context == null) {
            return
        }
        if (manager == null) {
            return
        }

        // With countLimit 3, the first and second calls return early. The third call resets the
        // counter and goes on to the checks, so the count restarts whether or not the dialog ends
        // up being shown.
        callCount += 1
        if (callCount < countLimit) {
            return
        } else {
            callCount = 0
        }
        // isDefaultHome is checked before isExposed, so an already-default home never reads the
        // stored exposure data.
        if (isDefaultHome) {
            write("tryShowGuideDialog isDefaultHome")
            return
        }
        if (isExposed) {
            write("tryShowGuideDialog isExposed")
            return
        }
        write("tryShowGuideDialog showGuideDialog")
        showGuideDialog(context, manager)
    }

    /**
     * 显示引导弹窗
     */
    fun showGuideDialog(context: Context, manager: FragmentManager) {
        AnalyticsTracker2.track("ding_one_set_default_home_guide_show")
        // The exposure is recorded before the dialog appears. It therefore counts toward
        // exposeLimit and restarts the interval even if the user dismisses the dialog without
        // choosing.
        setExposed()
        DtImageDialogV3Fragment.Builder(context, manager)
                .setTitle(R.string.dt_one_default_home_guide_title)
                .setMessage(randomMessageRes())
                .setImageLoader { view: ImageView ->
                    // 按当前主题加载引导图片
                    val imageMagician = Doraemon.getArtifact("IMAGE") as ImageMagician
                    imageMagician.setImageDrawable(
                        view,
                        if (ThemeHelper.isDarkMode()) {
                            "https://images.example/default-home-guide-1.png"
                        }
                        else {
                            "https://images.example/default-home-guide-2.png"
                        },
                        null, 0, true, true, null
                    )
                }
                .setPositiveButton("确认") { di, _ ->
                    // 确认设为默认导航
                    AnalyticsTracker2.track("ding_one_set_default_home_guide_confirm")
                    setDefaultHome()
                    di.dismiss()
                }
                .setNegativeButton("暂不需要") { di, _ ->
                    // 暂不需要
                    AnalyticsTracker2.track("ding_one_set_default_home_guide_cancel")
                    di.dismiss()
                }
                .show()
    }

    /**
     * 获取弹窗Message id
     */
    fun randomMessageRes(): Int =
        arrayOf(
            R.string.dt_one_default_home_guide_message_1,
            R.string.dt_one_default_home_guide_message_2,
            R.string.dt_one_default_home_guide_message_3,
        ).random()

    /**
     * 已设为默认导航
     */
    fun setDefaultHome() {
        write("setDefaultHome")
        DtToastTool.show(ResourceHelper.getString(R.string.dt_one_common_set_success), 0)
        OdysseyInterface.getInstance().setNotifyEnabled(true)
    }

    /**
     * 记录已经曝光过了
     */
    fun setExposed() {
        // Reads the stored count and writes it back plus one, then stamps the current time that
        // isExposed later compares against intervalInHours.
        val exposedCount: Int = PrefsStore.getInt("pref_key_default_home_guide_expose_count", 0)
        val now = System.currentTimeMillis()

        write("setExposed, exposedCount: $exposedCount, currentTime: $now")
        PrefsStore.putInt("pref_key_default_home_guide_expose_count", exposedCount + 1)
        PrefsStore.putLong("pref_key_default_home_guide_last_expose_time", now)
    }

    companion object {
        /**
         * 日志输出
         */
        private fun write(message: String?) {
            Log2.info("DefaultHomeGuideHelper", message)
        }
    }
}
