package com.alibaba.android.flash.home.item

import android.content.Context

/** A minutes item drawn as a staggered-grid video row. */
class FlashStaggeredVideoItemView(context: Context) : FlashMinutesItemView(context)
