package com.alibaba.android.flash.record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.flash.record.biz.audio.fragment.FlashAudioRecordFragment

/**
 * The screen of the flash minutes recording under way (FlashAudioRecordFragment); the list opens
 * it again when its running row is tapped.
 */
class FlashRecordActivity : DingtalkBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTENT_ID })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(CONTENT_ID, FlashAudioRecordFragment(), "flash_audio_record")
                .commitNow()
        }
    }

    /** The recording screen may keep the back key while the recording starts or runs. */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("flash_audio_record")
        if (fragment is IBackPressedConsumer && fragment.handleBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    companion object {
        private val CONTENT_ID = android.view.View.generateViewId()

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, FlashRecordActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }
}
