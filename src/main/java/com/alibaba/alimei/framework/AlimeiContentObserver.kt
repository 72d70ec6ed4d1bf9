package com.alibaba.alimei.framework

import com.alibaba.alimei.framework.datasource.DataGroupModel

/**
 * Told when a data group of the given class changes.
 */
fun interface AlimeiContentObserver {
    fun onChange(clazz: Class<*>?, model: DataGroupModel?)
}
