package com.alibaba.android.flash.home.item

import android.content.Context

/** A minutes item drawn as a list video row. */
class FlashListVideoItemView(context: Context) : FlashMinutesItemView(context)
