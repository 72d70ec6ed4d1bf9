/*
 * Declares the classroom operations with default bodies: both flags report false, createIntent
 * gives null, setup, prepare and launch do nothing, and requestClassRoomInfo fails its callback at
 * once. The static instance resolves through ClassroomBaseManager, so callers get a loaded
 * implementation when one exists and these defaults otherwise.
 */
package com.alibaba.android.dingtalk.classroom.base

import android.app.Application
import android.content.Context
import android.content.Intent
import com.alibaba.android.dingtalk.classroom.base.model.GetClassRoomInfoReqObject
import com.alibaba.android.dingtalk.classroom.base.model.GetClassRoomInfoRspObject
import unnamed.LoadCallback
import unnamed.PrepareListener
import unnamed.SetupCallback

/**
 * 微课相关接口
 */
open class ClassroomInterface {

    companion object {
        @JvmStatic
        val instance: ClassroomInterface
            get() = ClassroomBaseManager.INSTANCE.classroomInterface
    }

    /**
     * 微课中台服务的初始化
     */
    open fun init(application: Application){}

    /**
     * 中台模块开关
     */
    open fun isEnabled():Boolean{
        return false
    }

    /**
     * 中台模块可用标识
     */
    open fun isAvailable():Boolean{
        return false
    }

    /**
     * 微课Setup服务
     */
    open fun setup(context: Context?,setupCallback: SetupCallback?){}

    /**
     * 检查Setup
     */
    open fun prepare(context: Context?, listener: PrepareListener?){}

    /**
     * 启动微课
     */
    open fun launch(context: Context?){}

    open fun createIntent(context: Context):Intent?{
        return null
    }

    /**
     * 请求课程信息
     */
    open fun requestClassRoomInfo(getClassRoomInfoReqObject: GetClassRoomInfoReqObject?, loadCallback: LoadCallback<GetClassRoomInfoRspObject>?){
        // A null callback makes the request a silent no-op; otherwise the caller receives error
        // code "-1" synchronously, before this method returns.
        if (loadCallback != null) {
            loadCallback!!.onException("-1","module not integrated.",null)
        }
    }
}
