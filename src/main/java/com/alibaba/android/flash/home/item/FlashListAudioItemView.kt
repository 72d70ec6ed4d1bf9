package com.alibaba.android.flash.home.item

import android.content.Context

/** A minutes item drawn as a list audio row. */
class FlashListAudioItemView(context: Context) : FlashMinutesItemView(context)
