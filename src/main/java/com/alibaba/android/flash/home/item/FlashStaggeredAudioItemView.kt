package com.alibaba.android.flash.home.item

import android.content.Context

/** A minutes item drawn as a staggered-grid audio row. */
class FlashStaggeredAudioItemView(context: Context) : FlashMinutesItemView(context)
