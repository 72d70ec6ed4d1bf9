package com.alibaba.android.flash.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.rimet.LauncherActivity
import com.alibaba.dingtalk.telebase.TelConfInterface
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Tests' way into the minutes home: the program starts at its launcher, whose conferencing plugin opens the home. */
object MinutesHome {
    @JvmStatic
    fun open(): FlashHomeActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        TelConfInterface.getInstance().openFlashHome(launcher, Bundle())
        val home = Robolectric.buildActivity(FlashHomeActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        return home
    }

    /** The intent the screen (or the app) started for the given screen (by class or by the manifest's filter), skipping the others. */
    @JvmStatic
    fun started(from: Activity, screen: Class<out Activity>): Intent {
        for (shadow in listOf(shadowOf(from), shadowOf(RuntimeEnvironment.getApplication()))) {
            while (true) {
                val intent = shadow.nextStartedActivity ?: break
                val name = intent.component?.className ?: from.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
                if (name == screen.name) {
                    return intent
                }
            }
        }
        throw AssertionError("not started: " + screen.name)
    }
}
