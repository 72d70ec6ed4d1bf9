package com.alibaba.dingtalk.flashminutes.list.local

import java.io.Serializable

/** The three switches a minutes list sheet hands its list fragment under "config"; the list reads them in the order given. */
class FlashMinutesListParams(
    val param0: Boolean,
    val param1: Boolean,
    val param2: Boolean
) : Serializable
