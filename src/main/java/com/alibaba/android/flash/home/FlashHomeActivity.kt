package com.alibaba.android.flash.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.flash.home.fragment.FlashHomeFragment
import com.alibaba.android.teleconf.mozi.v3.conf.running.IBackPressConsumer
import unnamed.R

/** The flash-minutes home as a screen of its own: FlashHomeFragment with the caller's extras. */
class FlashHomeActivity : DingtalkBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.fragment_container })
        if (savedInstanceState == null) {
            val fragment = FlashHomeFragment()
            fragment.arguments = intent.extras ?: Bundle()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, TAG_HOME)
                .commit()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val home = supportFragmentManager.findFragmentByTag(TAG_HOME)
        if (home is IBackPressConsumer && home.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    companion object {
        private const val TAG_HOME = "flash_home"

        @JvmStatic
        fun start(context: Context?, params: Bundle?) {
            val ctx = context ?: return
            val intent = Intent(ctx, FlashHomeActivity::class.java)
            params?.let { intent.putExtras(it) }
            if (ctx !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(intent)
        }

        /** Brings the home back to the front (a single one), with the caller's extras. */
        @JvmStatic
        fun nav2HomePage(context: Context?, params: Bundle?) {
            val ctx = context ?: return
            val intent = Intent(ctx, FlashHomeActivity::class.java)
            params?.let { intent.putExtras(it) }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (ctx !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(intent)
        }
    }
}
