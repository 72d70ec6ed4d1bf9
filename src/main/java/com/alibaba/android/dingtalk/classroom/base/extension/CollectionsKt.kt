/*
 * Converts lists while tolerating nulls: a null or empty input yields an empty list, and elements
 * that are null or convert to null are dropped, keeping the order of the rest.
 */
package com.alibaba.android.dingtalk.classroom.base.extension

import unnamed.toLongValue

@JvmSynthetic
fun <S, T> List<S?>?.mapNotNull(converter: (S?) -> T?): MutableList<T> {
    val target = ArrayList<T>()
    this?.forEach { element ->
        converter.invoke(element)?.let { target.add(it) }
    }
    return target
}

@JvmSynthetic
fun List<String?>?.toLongList(): List<Long> {
    return mapNotNull { element -> element?.toLongValue() }
}

@JvmSynthetic
fun List<Long?>?.toStringList(): List<String> {
    return mapNotNull { element -> element?.toString() }
}
