/*
 * Singleton (Boolean) -> Unit function that ignores its argument and does nothing.
 */
package com.alibaba.android.user.login.v3

object InitViewCallback: (Boolean) -> Unit{
    override fun invoke(checked: Boolean) {
        // 无操作
    }

}
