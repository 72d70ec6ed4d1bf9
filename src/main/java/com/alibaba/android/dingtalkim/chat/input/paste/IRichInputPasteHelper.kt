package com.alibaba.android.dingtalkim.chat.input.paste

/** Joins paste handling to a rich input once its panel is ready. */
interface IRichInputPasteHelper {
    fun init()
}
