package com.alibaba.android.flash.record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity

/**
 * The screen of the flash minutes recording under way; the list opens it again when its running
 * row is tapped.
 */
class FlashRecordActivity : DingtalkBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = android.R.id.content })
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, FlashRecordActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }
}
