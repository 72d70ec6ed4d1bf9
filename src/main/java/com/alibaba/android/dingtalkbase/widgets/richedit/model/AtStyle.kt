/*
 * Style for an at-mention item, holding only an optional size.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.model

class AtStyle : IStyle {
    var size: Int? = null

    companion object {

        private const val serialVersionUID = 6289265643590006555L
    }
}
