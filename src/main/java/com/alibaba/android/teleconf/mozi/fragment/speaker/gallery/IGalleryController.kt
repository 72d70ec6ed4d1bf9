package com.alibaba.android.teleconf.mozi.fragment.speaker.gallery

/** Shows or hides the gallery (the strip of small videos) of the speaker layout. */
interface IGalleryController {
    fun toggleGalleryContent(show: Boolean)
}
