package com.alibaba.android.flash.record.biz.audio.fragment

/** The face-to-face translation of a recording in landscape. */
class FlashFaceTranslateLandFragment : FlashFaceTranslateFragment()
