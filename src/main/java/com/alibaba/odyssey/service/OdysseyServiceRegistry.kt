/*
 * Keeps one service per interface class in a concurrent map, so any thread may register or look
 * up. Registering the same class again replaces the earlier service.
 */
package com.alibaba.odyssey.service

import com.alibaba.android.dingtalk.odyssey.base.IOdysseyService
import java.util.concurrent.ConcurrentHashMap

/** The services other modules give the feed, by their interface. */
object OdysseyServiceRegistry {
    private val services = ConcurrentHashMap<Class<*>, IOdysseyService>()

    fun <T : IOdysseyService> registerService(serviceClass: Class<T>, service: T) {
        services[serviceClass] = service
    }

    /**
     * The unchecked cast holds because registerService only stores a T under Class<T>.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : IOdysseyService> getService(serviceClass: Class<T>): T? = services[serviceClass] as T?
}
