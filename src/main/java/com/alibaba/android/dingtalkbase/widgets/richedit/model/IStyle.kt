package com.alibaba.android.dingtalkbase.widgets.richedit.model

import java.io.Serializable

/**
 * The styling of a rich-text item.
 */
interface IStyle : Serializable
