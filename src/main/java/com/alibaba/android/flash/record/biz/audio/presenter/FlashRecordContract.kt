package com.alibaba.android.flash.record.biz.audio.presenter

import unnamed.FlashRecordPresenter

/** The recording screen and its presenter. */
interface FlashRecordContract {
    interface View {
        fun getRecordPresenter(): FlashRecordPresenter?

        /** Told when the presenter changed what the recording screen shows. */
        fun onRecordViewUpdate()
    }
}
