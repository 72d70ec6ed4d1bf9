package com.alibaba.android.flash.record.biz.audio.fragment

/** What the recording screen's parts ask of it: switch its tab, turn the face-to-face translation round. */
interface IFlashRecordFragment {
    fun changeTab(tabIndex: Int)

    /** The rotation the translation view now has, in degrees. */
    fun reverseTranslateView(): Float
}
