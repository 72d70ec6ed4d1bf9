/*
 * Declares the native entry points of a logging and tracing engine and loads the engine's shared
 * libraries once, when this object is first accessed. initHolmes returns a handle that the other
 * calls take as holmesHandle or handle, and unInitHolmes takes it back.
 * holmesStartSpecialDetecting returns a special-detecting id, which the later detecting calls take
 * as key, traceId or specialDetectingId. Callers check isLoadLibrarySuccess first, because calling
 * an external method whose library never loaded throws UnsatisfiedLinkError.
 */
package com.alibaba.dingtalk.holmes.jni

import com.alibaba.dingtalk.holmes.HolmesDebugCallback
import com.alibaba.dingtalk.holmes.OnSubmitCallback
import com.alibaba.dingtalk.holmesinterface.HolmesContext
import com.alibaba.dingtalk.holmesinterface.HolmesKeyValuePair
import com.alibaba.dingtalk.holmesinterface.OnFlush
import unnamed.Logger
import unnamed.SoLoader

object HolmesJni {
    /**
     * Only the init block writes this flag. It stays false unless all three libraries load without
     * throwing.
     */
    private var mLoadLibrarySuccess = false

    /**
     * Read-only view of the load result, for callers to check before using any external method.
     */
    val isLoadLibrarySuccess: Boolean
        get() = mLoadLibrarySuccess

    //region Holmes 初始化
    //========================= Holmes 初始化
    external fun initHolmes(
        logDir: String,
        logPrefix: String,
        keyValues: HolmesKeyValuePair?,
        keyValuesSize: Long
    ): Long

    /**
     * Takes the handle that initHolmes returned.
     */
    external fun unInitHolmes(holmesHandle: Long)

    /**
     * Applies to one instance. The two setters below take no handle, so they cannot target a
     * single instance.
     */
    external fun setHolmesLevel(holmesHandle: Long, level: Int)

    external fun setHolmesDebuggable(debuggable: Boolean)

    external fun setHolmesServerTimeOffset(offset: Long)

    //endregion

    //region Holmes 写日志
    //========================= Holmes 写日志
    external fun holmesWrite(holmesHandle: Long, module: Int, maxLevel: Int, encryptContent: String, contentLen: Long)

    /**
     * The OnFlush callback is nullable, so a caller may flush without being notified.
     */
    external fun holmesFlush(holmesHandle: Long, flush: OnFlush?)

    /**
     * Takes a directory path instead of a handle, so it is not tied to an instance.
     */
    external fun holmesFlushDirectory(dir: String)
    //endregion

    //region Holmes 通用追踪配置
    //========================= Holmes 通用追踪配置
    external fun setHolmesInstanceCommonParams(holmesHandle: Long, commonParams: List<HolmesKeyValuePair>?, commonParamsSize: Long)
    //endregion

    //region 专项追踪
    //========================= 专项追踪
    /**
     * 用于开启一个专项追踪
     * @param handle 操作实体句柄
     * @param storageType 数据存储方式
     * @param serializeType 数据存储结构
     * @param intervalSecond 回调间隔时间（单位秒）
     * @param holmesContext 透传专项相关信息
     * @return 专项id
     */
    external fun holmesStartSpecialDetecting(
        handle: Long,
        storageType: Int,
        serializeType: Int,
        intervalSecond: Int,
        holmesContext: HolmesContext
    ): Long

    /**
     * The key-value count is passed separately from the list. Nothing here checks that
     * keyValuesSize matches the size of keyValues.
     */
    external fun holmesAddTemplateSpecialization(
        templateIds: List<String>?,
        handle: Long,
        module: String,
        category: String,
        level: Int,
        traceId: String,
        name: String,
        event: Int,
        eventSubtype: Int,
        keyValues: List<HolmesKeyValuePair>?,
        keyValuesSize: Long
    ): Long

    /**
     * 给指定的专项添加追踪id
     * @param traceIds 追踪id
     * @param specializationId 专项id
     */
     external fun holmesAppendTemplatesToSpecialization(
        traceIds: List<String>?,
        specializationId: Long
    )

    /**
     * 从针对某个专项，删除指定的追踪id
     * @param traceIds 追踪id
     * @param specializationId 专项id
     */
    external fun holmesRemoveTemplatesFromSpecialization(
        traceIds: List<String>?,
        specializationId: Long
    )

    /**
     * 删除专项
     * @param specializationId 专项id
     */
    external fun holmesRemoveSpecialization(specializationId: Long)

    /**
     * 结束指定专项追踪
     * @param traceId 专项id
     * @param holmesHandle 实例id
     */
    external fun holmesFinishSpecialDetecting(traceId: Long, holmesHandle: Long)

    //检测脚本回执
    external fun holmesReceiptDetectingSubmit(holmesHandle: Long, specialDetectingId: Long, uploadCount: Int, success: Boolean)


    /**
     * 设置专项公共信息
     * @param holmesHandle 实例id
     * @param key 专项id
     * @param traceProperties 专项公共信息参数
     * @param size 参数个数
     */
    external fun holmesSetDetectingCommonParam(
        holmesHandle: Long,
        key: Long,
        traceProperties: List<HolmesKeyValuePair>?,
        size: Long
    )

    /**
     * 更新专项信息
     * @param holmesHandle 实例id
     * @param key 专项id
     * @param traceProperties 专项公共信息参数
     */
    external fun holmesUpdateDetectingProperties(
        holmesHandle: Long,
        key: Long,
        traceProperties: List<HolmesKeyValuePair>?
    )

    /**
     * 在对应专项中添加过滤条件
     * @param holmesHandle 实例id
     * @param specializationId 专项id
     */
    external fun holmesAddDetectingFilter(
        holmesHandle: Long,
        module: String,
        category: String,
        level: Int,
        specializationId: Long
    )

    /**
     * Takes the same parameters as holmesAddDetectingFilter, so a removal passes the module,
     * category, level and specializationId that were used when adding.
     */
    external fun holmesRemoveDetectingFilter(
        holmesHandle: Long,
        module: String,
        category: String,
        level: Int,
        specializationId: Long
    )
    //endregion

    //region Holmes collect 接口
    external fun holmesTrace(
        holmesHandle: Long,
        module: String,
        category: String,
        level: Int,
        traceId: String,
        name: String,
        event: Int,
        eventSubtype: Int,
        keyValue: List<HolmesKeyValuePair>?,
        keyValueSize: Long
    )

    /**
     * Unlike holmesTrace, event comes before name here, and content is a single string rather than
     * key-value pairs. Keep this order in mind for positional calls.
     */
    external fun holmesLog(
        holmesHandle: Long,
        module: String,
        category: String,
        level: Int,
        traceId: String,
        event: Int,
        name: String,
        logContent: String
    )
    //endregion

    //region Holmes 关于TemplateTrace
    external fun holmesTemplateTrace(templatedId: String, trace: List<HolmesKeyValuePair>?)
    //endregion

    //region Holmes 关于Detecting
    external fun holmesReceiveClue(holmesHandle: Long, clue: String, traceProperties: List<HolmesKeyValuePair>?)

    /**
     * Registers a non-null callback object with the native side. setOnSubmit below does the same
     * for submit events.
     */
    external fun setOnDebugCallback(debugCallback: HolmesDebugCallback)

    external fun setOnSubmit(onSubmitCallback: OnSubmitCallback)
    //endregion

    //region Holmes获取版本号
    external fun getHolmesVersion(): Long
    //endregion

    init {
        // The shared C++ runtime is loaded first so that the two Holmes libraries loaded after it
        // can resolve against it.
        try {
            SoLoader.loadLibrary("c++_shared")
            SoLoader.loadLibrary("HolmesJni")
            SoLoader.loadLibrary("holmes")
            // Set only after all three loads return. If the second load throws, the first library
            // stays loaded but the flag stays false.
            mLoadLibrarySuccess = true
        } catch (throwable: Throwable) {
            // Catching Throwable also covers UnsatisfiedLinkError, which is an Error. Without this
            // catch, a load failure would escape object initialization as
            // ExceptionInInitializerError.
            Logger.error("loadLibrary error:" + throwable.message, throwable)
            mLoadLibrarySuccess = false
        }
    }
}
