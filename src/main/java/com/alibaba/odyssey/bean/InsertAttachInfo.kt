/*
 * Two optional insert flags, both null unless a caller sets them.
 */
package com.alibaba.odyssey.bean

data class InsertAttachInfo(
    val forceToSelectNext: Boolean? = null,
    val forceFirst: Boolean? = null,
)
