package com.alibaba.android.teleconf.mozi.v3.conf.running.floatfragment

import android.content.res.Configuration
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.mozisdk.conf.IConfSession

/**
 * The gallery (the strip of small videos) of the speaker layout in the top float: shown or hidden
 * on request, laid out again when the screen turns, idle while the page is paused.
 */
class SpeakerModeGalleryFragmentManager {
    private var root: View? = null
    private var session: IConfSession? = null
    private var galleryShown = true
    private var suspended = false

    fun attach(view: View?, fragment: Fragment, session: IConfSession?) {
        root = view
        this.session = session
    }

    fun toggleGalleryContent(show: Boolean) {
        galleryShown = show
    }

    fun suspend() {
        suspended = true
    }

    fun resume() {
        suspended = false
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        root?.requestLayout()
    }
}
