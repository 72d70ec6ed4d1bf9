package com.alibaba.android.flash.home.upload

import android.content.Context

/** The uploading row as drawn in the staggered grid. */
class FlashUploadCardItemView(context: Context) : FlashUploadItemView(context)
