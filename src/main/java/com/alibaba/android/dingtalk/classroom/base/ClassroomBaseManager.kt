/*
 * Hands out one process-wide ClassroomInterface: the first read of classroomInterface asks
 * ClassroomInterfaceLoader for an implementation and caches it in a volatile field under a
 * synchronized getter, so every later read returns that same object.
 */
package com.alibaba.android.dingtalk.classroom.base

import android.content.Context
import unnamed.ClassroomInterfaceLoader

/**
 * ClassroomBaseManager
 */
class ClassroomBaseManager private constructor(){

    private lateinit var context:Context

    fun setContext(context: Context){
        this.context = context
    }

    @Volatile
    private var interfaceInstance: ClassroomInterface? = null

    // Falls back to the no-op base implementation when no module provides one
    val classroomInterface: ClassroomInterface
        @Synchronized
        get() {
            if (interfaceInstance == null) {
                interfaceInstance = ClassroomInterfaceLoader.load()
            }
            if(interfaceInstance == null) {
                // Reached only when the loader returned null; the base class then answers every
                // call with its defaults.
                interfaceInstance = ClassroomInterface::class.java.newInstance()
            }
            return interfaceInstance as ClassroomInterface
        }

    private class ManagerHolder {
        companion object {
            val instance = ClassroomBaseManager()
        }
    }

    companion object {
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ManagerHolder.instance }
    }
}
