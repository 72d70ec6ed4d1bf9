package com.alibaba.android.dingtalkbase.widgets.richedit.model

import java.io.Serializable

/**
 * The data carried by a rich-text item (e.g. the user or role of a mention).
 */
interface IData : Serializable
