/*
 * Hosts FlashDetailFragment on a plain frame. On first creation it copies the intent's extras into
 * the fragment's arguments. start builds that intent from an optional bundle and can launch it
 * from any Context.
 */
package com.alibaba.android.flash.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.flash.detail.fragment.FlashDetailFragment

/**
 * The screen of one minutes: hosts the detail page, which gets the opening bundle (minutesId,
 * minute_id, url, from) as its arguments.
 */
class FlashDetailActivity : DingtalkBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment transaction below targets android.R.id.content.
        setContentView(FrameLayout(this).apply { id = android.R.id.content })
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second one.
        if (savedInstanceState == null) {
            val fragment = FlashDetailFragment()
            // A copy of the extras, or an empty Bundle when the intent has none.
            fragment.arguments = Bundle(intent.extras ?: Bundle())
            // commitNow attaches the fragment before onCreate returns, under TAG_DETAIL.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, TAG_DETAIL).commitNow()
        }
    }

    companion object {
        const val TAG_DETAIL = "flash_detail"

        @JvmStatic
        fun start(context: Context, bundle: Bundle?) {
            val intent = Intent(context, FlashDetailActivity::class.java)
            // A null bundle just starts the screen with no extras.
            bundle?.let { intent.putExtras(it) }
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
