package com.alibaba.dingtalk.watermark

import android.app.Activity
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import com.alibaba.dingtalk.watermark.model.CustomWatermarkRequest
import com.alibaba.dingtalk.watermark.model.WatermarkData
import com.alibaba.dingtalk.watermark.model.WatermarkOpenRequest
import com.alibaba.doraemon.utils.CallbackUtils
import com.alibaba.fastjson.JSONObject
import com.alibaba.lightapp.runtime.miniapp.IMiniWidget
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import kotlin.jvm.internal.Lambda
import unnamed.ActivityHelper
import unnamed.ActivityUtils
import unnamed.ImLogger
import unnamed.PermissionCallback2
import unnamed.ResourceIds
import unnamed.SpmTracker
import unnamed.WatermarkFeature
import unnamed.WatermarkMonitor
import unnamed.WatermarkSwitches
import unnamed.WidgetInfo

/**
 * Runnable that replaces the watermark shown by impl with data. It either hides the layout for
 * HIDE_WATERMARK or starts a new widget whose layout stays hidden until a size change shows it.
 */
class ShowWatermarkTask(
    val impl: WaterMarkImpl,
    data: WatermarkData, callback: WatermarkLoadCallback?, widgetInfo: WidgetInfo,
    params: JSONObject?
) :
    Runnable {
    //当前水印数据
    val data: WatermarkData
    val widgetInfo: WidgetInfo
    val params: JSONObject?
    val callback: WatermarkLoadCallback?

    init {
        this.data = data
        this.widgetInfo = widgetInfo
        this.params = params
        this.callback = callback
    }

    override fun run() {
        val surgeon = surgeonFlag
        // If the instrumentation hook supports this method id, the call is handed to it and
        // nothing below runs. The same guard opens every method in this file.
        if (InstrumentAPI.support(surgeon, "901784401")) {
            surgeon!!.`surgeon$dispatch`("901784401", arrayOf<Any?>(this))
            return
        }
        // The previous widget is destroyed and dropped first, so impl never holds more than one
        // widget.
        if (impl.mMiniWidget != null) {
            impl.mMiniWidget?.destroy()
            impl.mMiniWidget = null
        }
        impl.mWaterContainer?.removeAllViews()
        // The container tag and impl.mWatermarkData are set before the hide check, so both
        // branches record the current data.
        impl.mWaterContainer?.setTag(data)
        impl.mWatermarkData = data

        //隐藏水印
        if (WaterMarkImpl.HIDE_WATERMARK == data.templateId) {
            // No widget is created here. The hidden template id is still stored on the container,
            // and the guide is refreshed for the hidden state.
            impl.mWaterContainer?.setTag(ResourceIds.template_id, WaterMarkImpl.HIDE_WATERMARK)
            impl.mWatermarkLayout?.setVisibility(View.INVISIBLE)
            impl.guideManager.refreshGuide()
            return
        }
        val miniWidget = impl.miniWidget
        // The layout stays invisible until ShowWidgetRunnable makes it visible, and onException
        // hides it again.
        impl.mWatermarkLayout?.setVisibility(View.INVISIBLE)
        // elapsedRealtime is monotonic, so wall-clock changes cannot skew the load time reported
        // on success.
        val start = SystemClock.elapsedRealtime()
        // Reset for every load so that the first exception of this load is handled again.
        impl.mInitWidgetError = false
        // The callback is registered before init, so events raised during init reach it.
        miniWidget?.setCallback(
            WidgetCallback(
                this,
                start
            )
        )
        miniWidget?.init(widgetInfo, params)

        //设置水印主体的信息
        impl.mWaterContainer?.setTag(ResourceIds.template_id, data.templateId)
        impl.mWaterContainer?.removeAllViews()
        val aView = miniWidget?.view
        if (aView != null) {
            // Width is widgetInfo.width converted from dp to pixels; height wraps the widget's
            // content.
            val lp = FrameLayout.LayoutParams(
                ActivityUtils.dpToPx(
                    impl.mContext, widgetInfo.width
                ), FrameLayout.LayoutParams.WRAP_CONTENT
            )
            impl.mWaterContainer?.setTag(ResourceIds.template_id, data.templateId)
            impl.mWaterContainer?.addView(aView, lp)
        }
    }

    class WidgetCallback(
        val task: ShowWatermarkTask,
        val startTime: Long
    ) : IMiniWidget.ICallback {
        override fun onProcess(i: Int) {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "502913770")) {
                surgeon!!.`surgeon$dispatch`("502913770", arrayOf<Any>(this, i))
                return
            }
        }

        override fun onException(p0: String?, p1: Int, p2: String?, p3: Boolean) {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "-522174198")) {
                surgeon!!.`surgeon$dispatch`("-522174198", arrayOf<Any?>(this, p0, p1, p2, p3))
                return
            }
            //只打印一条错误信息
            if (task.impl.mInitWidgetError) {
                return
            }
            SpmTracker.getInstance().customEvent(
                WaterMarkImpl.PAGE_NAME,
                WaterMarkImpl.WATERMARK_SHOWOFF_ERROR,
                task.impl.argsMap
            )
            task.impl.mInitWidgetError = true
            WatermarkMonitor.report(
                "init_widget_error",
                task.data.templateId
            )
            task.impl.mWatermarkLayout?.setVisibility(View.INVISIBLE)
            if (task.impl.isDebug) {
                val err = StringBuilder()
                err.append("IMiniWidget.ICallback onException:")
                    .append("p0:").append(p0).append(", ")
                    .append("p1:").append(p1).append(", ")
                    .append("p2:").append(p2).append(", ")
                    .append("p3:").append(p3)
            }
            ImLogger.log(
                "WaterMark",
                "WaterMarkImpl",
                "IMiniWidget.ICallback onException:p0:" + p0 + ", p1:" + p1 + ", p2" + p2 + ", p3" + p3
            )
            task.impl.showRetryLoadWidgetDialog(task.data)
            // The numeric code p1 is passed on as its decimal string and p2 as the message.
            task.callback?.onLoadError(java.lang.String.valueOf(p1), p2)
        }

        /**
         * 当小程序容器的高宽变化时调用
         *
         * @param uniqueId
         * @param width
         * @param height
         */
        override fun onSizeChange(uniqueId: String?, width: Float, height: Float) {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "-1669700069")) {
                surgeon!!.`surgeon$dispatch`("-1669700069", arrayOf<Any?>(this, uniqueId, width, height))
                return
            }
            // Showing touches views, so it is posted to the UI thread.
            CallbackUtils.runOnUiThread(ShowWidgetRunnable(this))
            if (task.impl.isDebug) {
                val sizeChange = StringBuilder()
                sizeChange.append("IMiniWidget.ICallback onSizeChange:")
                    .append("uniqueId:").append(uniqueId).append(" ,")
                    .append("width:").append(width).append(",")
                    .append("height:").append(height)
            }
        }

        override fun onCallbackData(p0: String?, p1: JSONObject?) {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "-1312082765")) {
                surgeon!!.`surgeon$dispatch`("-1312082765", arrayOf<Any?>(this, p0, p1))
                return
            }
            if (task.impl.isDebug) {
                val callbackData = StringBuilder()
                callbackData.append("IMiniWidget.ICallback onCallbackData:")
                    .append("p0:").append(p0).append(" ,")
                    .append("p1:").append(p1?.toJSONString())
            }
        }

        override fun onFinish() {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "1060878095")) {
                surgeon!!.`surgeon$dispatch`("1060878095", arrayOf<Any>(this))
                return
            }
            if (task.impl.isDebug) {
                val tag = WaterMarkImpl.LOG_TAG
            }
        }

        /**
         * 展示widgetView任务
         */
        class ShowWidgetRunnable(val widgetCallback: WidgetCallback) : Runnable {
            override fun run() {
                val surgeon = surgeonFlag
                if (InstrumentAPI.support(surgeon, "-974698695")) {
                    surgeon!!.`surgeon$dispatch`("-974698695", arrayOf<Any>(this))
                    return
                }
                val impl = widgetCallback.task.impl
                val layout = impl.mWatermarkLayout
                // The layout must still be INVISIBLE. A later size change therefore does not
                // repeat the success report, tracking, guide refresh or onLoadFinish while the
                // layout stays visible.
                if (layout != null
                    && layout.getVisibility() == View.INVISIBLE
                ) {
                    impl.mWatermarkLayout?.setVisibility(View.VISIBLE)
                    val end = SystemClock.elapsedRealtime()
                    WatermarkMonitor.report(
                        "init_widget_success",
                        widgetCallback.task.data.templateId,
                        end - widgetCallback.startTime
                    )
                    SpmTracker.getInstance().customEvent(
                        WaterMarkImpl.PAGE_NAME,
                        WaterMarkImpl.WATERMARK_SHOWOFF_CORRECT,
                        impl.argsMap
                    )
                    impl.guideManager.refreshGuide()
                    if (widgetCallback.task.callback != null) {
                        widgetCallback.task.callback.onLoadFinish()
                    }
                }
            }

            companion object {
                private var surgeonFlag: ISurgeon? = null
            }
        }

        companion object {
            private var surgeonFlag: ISurgeon? = null
        }
    }

    companion object {
        private var surgeonFlag: ISurgeon? = null
    }
}

/**
 * The watermark opens only after preCheckBeforeOpen calls back. It opens with cid and no custom
 * request.
 */
class PreCheckOpenTask(
    val impl: WaterMarkImpl,
    val activity: Activity,
    val cid: String?
) : Runnable {
    override fun run() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-537914060")) {
            surgeon!!.`surgeon$dispatch`("-537914060", arrayOf<Any>(this))
            return
        }
        impl.preCheckBeforeOpen(activity, PreCheckOpenCallback(this))
    }

    class PreCheckOpenCallback(
        val task: PreCheckOpenTask
    ) : Runnable {
        override fun run() {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "876106369")) {
                surgeon!!.`surgeon$dispatch`("876106369", arrayOf<Any>(this))
                return
            }
            task.impl.doOpenWaterMark(task.activity, task.cid, null)
        }

        companion object {
            private var surgeonFlag: ISurgeon? = null
        }
    }

    companion object {
        private var surgeonFlag: ISurgeon? = null
    }
}

/**
 * Like PreCheckOpenTask, but the open uses the custom request and takes its cid from that request.
 */
class CustomOpenTask(
    val impl: WaterMarkImpl,
    val activity: Activity,
    val request: CustomWatermarkRequest
) : Runnable {
    override fun run() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "142144310")) {
            surgeon!!.`surgeon$dispatch`("142144310", arrayOf<Any>(this))
            return
        }
        impl.preCheckBeforeOpen(activity, OpenCallback(this))
    }

    class OpenCallback(
        val task: CustomOpenTask
    ) : Runnable {
        override fun run() {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "1577170947")) {
                surgeon!!.`surgeon$dispatch`("1577170947", arrayOf<Any>(this))
                return
            }
            task.impl.doOpenWaterMark(task.activity, task.request.cid, task.request)
        }

        companion object {
            private var surgeonFlag: ISurgeon? = null
        }
    }

    companion object {
        private var surgeonFlag: ISurgeon? = null
    }
}

/**
 * Opens with a WatermarkOpenRequest once preCheckBeforeOpen calls back.
 */
class OpenTask(
    val impl: WaterMarkImpl,
    val activity: Activity,
    val request: WatermarkOpenRequest
) : Runnable {
    override fun run() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "822202680")) {
            surgeon!!.`surgeon$dispatch`("822202680", arrayOf<Any>(this))
            return
        }
        impl.preCheckBeforeOpen(activity, OpenCallback(this))
    }

    class OpenCallback(
        val task: OpenTask
    ) : Runnable {
        override fun run() {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "-2016731771")) {
                surgeon!!.`surgeon$dispatch`("-2016731771", arrayOf<Any>(this))
                return
            }
            task.impl.doOpenWaterMark(task.activity, task.request)
        }

        companion object {
            private var surgeonFlag: ISurgeon? = null
        }
    }

    companion object {
        private var surgeonFlag: ISurgeon? = null
    }
}

/**
 * Factory that returns a new WatermarkFeature on each call unless the hook supplies one. INSTANCE
 * is the single shared factory.
 */
class WatermarkFeatureInit : Lambda<WatermarkFeature>(0), Function0<WatermarkFeature> {
    override fun invoke(): WatermarkFeature {
        val surgeon = surgeonFlag
        return if (InstrumentAPI.support(
                surgeon,
                "1991168830"
            )
        ) {
            surgeon!!.`surgeon$dispatch`(
                "1991168830",
                arrayOf<Any>(this)
            ) as WatermarkFeature
        } else WatermarkFeature()
    }

    companion object {
        private var surgeonFlag: ISurgeon? = null

        @JvmField
        val INSTANCE = WatermarkFeatureInit()
    }
}

class PermissionGrantCallback(
    val action: Runnable,
    val activity: Activity
) :
    PermissionCallback2() {
    override fun grant() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-3266597")) {
            surgeon!!.`surgeon$dispatch`("-3266597", arrayOf<Any>(this))
            return
        }
        // The action runs even if the permission check below then reports the permission as
        // missing.
        action!!.run()
        if (!WatermarkSwitches.hasRequiredPermission()) {
            ActivityHelper.onPermissionMissing(activity)
        }
    }

    override fun onDenied() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-272709479")) {
            surgeon!!.`surgeon$dispatch`("-272709479", arrayOf<Any>(this))
            return
        }
        // Superclass handling runs first. Denial and never-ask both end in onPermissionMissing.
        super.onDenied()
        ActivityHelper.onPermissionMissing(activity)
    }

    override fun onNeverAsk() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1190291175")) {
            surgeon!!.`surgeon$dispatch`("1190291175", arrayOf<Any>(this))
            return
        }
        super.onNeverAsk()
        ActivityHelper.onPermissionMissing(activity)
    }

    companion object {
        private var surgeonFlag: ISurgeon? = null
    }
}
