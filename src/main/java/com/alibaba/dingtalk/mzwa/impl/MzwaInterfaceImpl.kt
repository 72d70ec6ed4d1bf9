/*
 * Registers the mzwa feature with the plugin framework under its RegisterPlugin key. Each
 * createMzwaView call wraps a new MzwaView in MzwaViewAdapter, and the annotation manager is the
 * one MzwaAnnotationHolder holds. Push handling is set up by constructing a PushRegistrar, which
 * is not kept.
 */
package com.alibaba.dingtalk.mzwa.impl

import android.content.Context
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.dingtalk.mzwa.api.MzwaView
import com.dingtalk.mzwa.interfaces.MzwaInterface
import com.dingtalk.mzwa.interfaces.MzwaViewInterface
import com.dingtalk.mzwa.manager.MzwaAnnotationManager
import unnamed.MzwaAnnotationHolder
import unnamed.MzwaViewAdapter
import unnamed.PushRegistrar

@RegisterPlugin("module_mzwa_impl")
class MzwaInterfaceImpl : MzwaInterface() {
    override fun createMzwaView(context: Context): MzwaViewInterface {
        return MzwaViewAdapter(MzwaView(context))
    }

    override fun getAnnotationManager(): MzwaAnnotationManager {
        return MzwaAnnotationHolder.annotationManager
    }

    override fun registerPushHandler() {
        PushRegistrar()
    }
}
