package com.alibaba.odyssey.view

import android.content.Context
import com.alibaba.android.dingtalk.odyssey.base.BaseOdysseyBottomBar

/** The feed's bottom bar on a host page; it knows the page it sits on. */
class OdysseyBottomBar(context: Context) : BaseOdysseyBottomBar(context) {
    var parentPageId: String? = null
}
