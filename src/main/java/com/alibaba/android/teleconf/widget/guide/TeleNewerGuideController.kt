package com.alibaba.android.teleconf.widget.guide

import android.app.Activity
import unnamed.GuidePopup
import unnamed.ShowOnceConfig
import java.util.WeakHashMap

/**
 * Hands out the newcomer guides of one activity, each at most as often as its ShowOnceConfig
 * allows (counted per conference and key).
 */
class TeleNewerGuideController private constructor() {

    private val shownCounts = HashMap<String, Int>()

    /**
     * A guide for the tip, or null once its key was shown config.times times in that conference.
     * priority and extra are the guide's place among others; one guide shows at a time here.
     */
    fun showGuide(popup: TeleToolTipPopup, priority: Int, extra: Any?, config: ShowOnceConfig, autoDismiss: Boolean): GuidePopup? {
        val key = config.session.getConfId() + "#" + config.key
        val count = shownCounts[key] ?: 0
        if (count >= config.times) {
            return null
        }
        shownCounts[key] = count + 1
        return GuidePopup(popup)
    }

    // running top float
    /** As showGuide, for a config that may lack a session (then no guide). */
    fun addGuide(popup: TeleToolTipPopup, priority: Int, extra: Any?, config: unnamed.GuideConfig, autoDismiss: Boolean): unnamed.GuideController? {
        val session = config.session ?: return null
        return showGuide(popup, priority, extra, ShowOnceConfig(config.times, config.key, session), autoDismiss)
            ?.let { unnamed.GuideController(it) }
    }

    companion object {
        private val controllers = WeakHashMap<Activity?, TeleNewerGuideController>()

        @JvmStatic
        fun getInstance(activity: Activity?): TeleNewerGuideController {
            synchronized(controllers) {
                return controllers.getOrPut(activity) { TeleNewerGuideController() }
            }
        }
    }
}
