package com.alibaba.android.flash.record.biz.audio.fragment

/** The commerce wall of a recording, in place of its transcript: the face-to-face translation's wall, bound to the CommerceWallModel under "arg_key_data". */
typealias FlashAudioCommerceFragment = FlashFaceTranslateCommerceFragment
