package com.alibaba.android.flash.home.upload

import android.content.Context

/** The uploading row as drawn in the list. */
class FlashUploadListItemView(context: Context) : FlashUploadItemView(context)
