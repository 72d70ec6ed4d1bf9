package com.alibaba.android.dingtalkim.chat.clickinteraction.base

import unnamed.InteractiveParam

/**
 * The interaction bar under a message: whether it is inflated and shown, and redrawing it.
 */
interface IClickInteraction {
    fun isInteractionViewVisible(): Boolean

    fun isViewInflated(): Boolean

    fun refreshInteractionView(interactiveParam: InteractiveParam?)
}
