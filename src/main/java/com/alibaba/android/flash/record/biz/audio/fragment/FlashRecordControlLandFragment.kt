package com.alibaba.android.flash.record.biz.audio.fragment

/** The recording controls in landscape. */
class FlashRecordControlLandFragment : FlashRecordControlFragment()
