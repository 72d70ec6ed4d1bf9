package com.alibaba.android.flash.detail

/** Hears what the detail presenter learns: playback progress and end, new media, a language change. */
interface IDetailPresenterListener {
    fun onPlayProgressChanged(progress: Int, total: Int) {}
    fun onPlayEnd() {}
    fun onMediaInfoChanged() {}
    fun onTranslateChanged(fromLanguage: String?, toLanguage: String, fromBilingual: Boolean?, toBilingual: Boolean) {}
}
