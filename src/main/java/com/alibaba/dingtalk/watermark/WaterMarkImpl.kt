/*
 * Drives a watermark camera session: it picks and renders a watermark mini-widget inside a host
 * container, keeps the widget's time, place and user fields current, and after a photo is
 * confirmed uploads it, broadcasts the result and may record a check-in. The openWaterMark entry
 * points run preCheckBeforeOpen (device support, then permissions) either inline or through a
 * posted task. doOpenWaterMark then records cid, corpId, bizCode and the request before opening
 * the camera. The host calls setWaterContainer, setMaxWatermarkWidth and loadWatermark, which take
 * WatermarkData from cache, a template check or a fixed default and hand it to ShowWatermarkTask
 * on the UI thread. A mini-app channel pushes new widget data, location callbacks refresh that
 * data in place, and onDestroy clears the session state held in WaterMarkImpl's fields.
 */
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
import android.Manifest
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.dingtalk.circlebase.CircleInterface
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalkbase.amap.LocationCallback
import com.alibaba.android.dingtalkbase.amap.LocationProxy
import com.alibaba.android.dingtalkbase.performance.CalendarCache
import com.alibaba.android.dingtalkim.imtools.ConversationUtils
import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment
import com.alibaba.android.dingtalkui.widget.DtSwitchView
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface
import com.alibaba.dingtalk.watermark.client.CHKCommonIService
import com.alibaba.dingtalk.watermark.idl.CHKWaterMarkPunchModel
import com.alibaba.dingtalk.watermark.idl.CHKWaterMarkPunchParam
import com.alibaba.dingtalk.watermark.idl.CheckInFormDataParam
import com.alibaba.dingtalk.watermark.idl.PositionDataModel
import com.alibaba.dingtalk.watermark.idl.WaterMarkModel
import com.alibaba.dingtalk.watermark.idl.WaterMarkSingleTemplateWithLayout
import com.alibaba.dingtalk.watermark.idl.WaterMarkTemplateCheckParam
import com.alibaba.dingtalk.watermark.model.CheckTemplateCacheObject
import com.alibaba.dingtalk.watermark.model.WatermarkCheckinFormData
import com.alibaba.dingtalk.watermark.model.WatermarkDatetime
import com.alibaba.dingtalk.watermark.model.WatermarkPosition
import com.alibaba.dingtalk.watermark.model.WatermarkUserModel
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.eventbus.EventButler
import com.alibaba.doraemon.lifecycle.LifecycleMonitor
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.doraemon.utils.MediaPermissionUtils
import com.alibaba.fastjson.JSON
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.upload.UploadListener
import com.alibaba.wukong.upload.UploadParams
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.laiwang.idl.client.RequestHandler
import java.io.File
import java.util.Calendar
import unnamed.ConversationHelper
import unnamed.UtTracker
import unnamed.LoadCallback
import unnamed.UploadManager
import unnamed.JsonUtils
import unnamed.DtStringRes
import unnamed.AppContextHolder
import unnamed.CheckinUploader
import unnamed.MediaIdUtils
import unnamed.MainThreadHandler2
import unnamed.PicStringRes
import unnamed.PermissionRequester
import unnamed.PreferenceUtils
import unnamed.DateUtils
import unnamed.IdRes4
import unnamed.ImageSaver
import unnamed.WatermarkCache
import unnamed.ServiceLocator2
import unnamed.UploadResponse
import unnamed.GuideManager
import kotlin.text.Regex

/**
 * Runnable posted to the UI thread by createNewWaterMarkTemplate that replaces whatever the
 * container shows with the widget described by data. It reads and writes WaterMarkImpl's public
 * view and widget fields directly, so impl owns that state and this task only decides the order of
 * the steps.
 */
class ShowWatermarkTask(
    val impl: WaterMarkImpl,
    data: WatermarkData, callback: WatermarkLoadCallback?, widgetInfo: WidgetInfo,
    params: JSONObject?
) :
    Runnable {
    //当前水印数据
    val data: WatermarkData
    /**
     * Widget identity plus the width computed by getWidgetInfo; that width also becomes the layout
     * width of the added view.
     */
    val widgetInfo: WidgetInfo
    /**
     * The same data serialized to JSON by createNewWaterMarkTemplate, given to the widget's init
     * as its first data.
     */
    val params: JSONObject?
    val callback: WatermarkLoadCallback?

    init {
        this.data = data
        this.widgetInfo = widgetInfo
        this.params = params
        this.callback = callback
    }

    /**
     * When InstrumentAPI supports this id for surgeonFlag, the call goes to surgeon$dispatch with
     * the receiver and arguments, and the normal body is skipped. Every method here that opens
     * with such a check works the same way.
     */
    override fun run() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "901784401")) {
            surgeon!!.`surgeon$dispatch`("901784401", arrayOf<Any?>(this))
            return
        }
        // The old widget is destroyed and dropped first, so getMiniWidget below creates a fresh
        // instance instead of reusing one still bound to the previous template.
        if (impl.mMiniWidget != null) {
            impl.mMiniWidget?.destroy()
            impl.mMiniWidget = null
        }
        impl.mWaterContainer?.removeAllViews()
        // The plain tag holds the whole data object; getRealUrl, getWatermarkSettingUrl and
        // showWatermarkSettingPage read templateId back from it.
        impl.mWaterContainer?.setTag(data)
        impl.mWatermarkData = data

        //隐藏水印
        if (WaterMarkImpl.HIDE_WATERMARK == data.templateId) {
            // The hide sentinel creates no widget: its id is kept under the template-id tag, the
            // layout is made invisible, and the guide is refreshed to match.
            impl.mWaterContainer?.setTag(ResourceIds.template_id, WaterMarkImpl.HIDE_WATERMARK)
            impl.mWatermarkLayout?.setVisibility(View.INVISIBLE)
            impl.getGuideManager().refreshGuide()
            return
        }
        // getMiniWidget returns null while impl.mContext is null; the ?. calls below then do
        // nothing and no view is added.
        val miniWidget = impl.getMiniWidget()
        // The layout stays invisible until the widget first reports a size, because
        // ShowWidgetRunnable acts only while the layout is INVISIBLE.
        impl.mWatermarkLayout?.setVisibility(View.INVISIBLE)
        val start = SystemClock.elapsedRealtime()
        // Cleared for this load so that WidgetCallback.onException reports at most once per load.
        // It also lets updateWaterMarkData, which refuses to run while this flag is set, work
        // again.
        impl.mInitWidgetError = false
        // The callback gets this task and the start time. From them it reports the template id and
        // the load duration, and passes the outcome to the caller's WatermarkLoadCallback.
        miniWidget?.setCallback(
            WidgetCallback(
                this,
                start
            )
        )
        miniWidget?.init(widgetInfo, params)

        //设置水印主体的信息
        impl.mWaterContainer?.setTag(ResourceIds.template_id, data.templateId)
        // Cleared again just before adding, so the container ends up holding only the new widget's
        // view.
        impl.mWaterContainer?.removeAllViews()
        val aView = miniWidget?.view
        if (aView != null) {
            // Width is widgetInfo.width, already in pixels; height wraps the widget's
            // content.
            val lp = FrameLayout.LayoutParams(
                widgetInfo.width, FrameLayout.LayoutParams.WRAP_CONTENT
            )
            impl.mWaterContainer?.setTag(ResourceIds.template_id, data.templateId)
            impl.mWaterContainer?.addView(aView, lp)
        }
    }

    /**
     * Receives events from the widget created by one ShowWatermarkTask and maps them onto impl.
     * The first size change after init shows the layout and reports success, an exception hides it
     * and offers a retry, and the other events only build debug text.
     */
    class WidgetCallback(
        val task: ShowWatermarkTask,
        val startTime: Long
    ) : IMiniWidget.ICallback {
        override fun onProcess(progress: Int) {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "502913770")) {
                surgeon!!.`surgeon$dispatch`("502913770", arrayOf<Any>(this, progress))
                return
            }
        }

        override fun onException(uniqueId: String?, code: Int, message: String?, fatal: Boolean) {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "-522174198")) {
                surgeon!!.`surgeon$dispatch`("-522174198", arrayOf<Any?>(this, uniqueId, code, message, fatal))
                return
            }
            //只打印一条错误信息
            if (task.impl.mInitWidgetError) {
                return
            }
            // Past the early return, this block runs once per load, because the flag set just
            // below is cleared only by the next ShowWatermarkTask.run. It counts the error,
            // reports it with the template id and hides the layout.
            SpmTracker.getInstance().customEvent(
                WaterMarkImpl.PAGE_NAME,
                WaterMarkImpl.WATERMARK_SHOWOFF_ERROR,
                task.impl.getArgsMap()
            )
            task.impl.mInitWidgetError = true
            WatermarkMonitor.report(
                "init_widget_error",
                task.data.templateId
            )
            task.impl.mWatermarkLayout?.setVisibility(View.INVISIBLE)
            if (task.impl.isDebug()) {
                val err = StringBuilder()
                err.append("IMiniWidget.ICallback onException:")
                    .append("p0:").append(uniqueId).append(", ")
                    .append("p1:").append(code).append(", ")
                    .append("p2:").append(message).append(", ")
                    .append("p3:").append(fatal)
            }
            ImLogger.log(
                "WaterMark",
                "WaterMarkImpl",
                "IMiniWidget.ICallback onException:p0:" + uniqueId + ", p1:" + code + ", p2" + message + ", p3" + fatal
            )
            // The retry dialog reloads task.data through createNewWaterMarkTemplate; the caller's
            // callback, if there is one, then receives the failure.
            task.impl.showRetryLoadWidgetDialog(task.data)
            // The numeric code is passed on as its decimal string, with the message after it.
            task.callback?.onLoadError(java.lang.String.valueOf(code), message)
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
            // Every size change posts a ShowWidgetRunnable to the UI thread, but only the first
            // one after a load finds the layout INVISIBLE and does anything.
            CallbackUtils.runOnUiThread(ShowWidgetRunnable(this))
            if (task.impl.isDebug()) {
                val sizeChange = StringBuilder()
                sizeChange.append("IMiniWidget.ICallback onSizeChange:")
                    .append("uniqueId:").append(uniqueId).append(" ,")
                    .append("width:").append(width).append(",")
                    .append("height:").append(height)
            }
        }

        override fun onCallbackData(uniqueId: String?, data: JSONObject?) {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "-1312082765")) {
                surgeon!!.`surgeon$dispatch`("-1312082765", arrayOf<Any?>(this, uniqueId, data))
                return
            }
            if (task.impl.isDebug()) {
                val callbackData = StringBuilder()
                callbackData.append("IMiniWidget.ICallback onCallbackData:")
                    .append("p0:").append(uniqueId).append(" ,")
                    .append("p1:").append(data?.toJSONString())
            }
        }

        override fun onFinish() {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "1060878095")) {
                surgeon!!.`surgeon$dispatch`("1060878095", arrayOf<Any>(this))
                return
            }
            if (task.impl.isDebug()) {
                val tag = WaterMarkImpl.LOG_TAG
            }
        }

        /**
         * 展示widgetView任务
         */
        class ShowWidgetRunnable(val widgetCallback: WidgetCallback) : Runnable {
            /**
             * Shows the layout only if it is still INVISIBLE, so the success report, guide refresh
             * and onLoadFinish happen once per load. Example: startTime 10,000 and end 10,350 in
             * elapsedRealtime report a load time of 350 ms.
             */
            override fun run() {
                val surgeon = surgeonFlag
                if (InstrumentAPI.support(surgeon, "-974698695")) {
                    surgeon!!.`surgeon$dispatch`("-974698695", arrayOf<Any>(this))
                    return
                }
                val impl = widgetCallback.task.impl
                val layout = impl.mWatermarkLayout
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
                        impl.getArgsMap()
                    )
                    impl.getGuideManager().refreshGuide()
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
 * Posted to the main handler by openWaterMark(activity, cid) when the pre-check is not run inline.
 * It runs preCheckBeforeOpen, and the nested callback opens the camera for the conversation id
 * with no custom request.
 */
class PreCheckOpenTask(
    val impl: WaterMarkImpl,
    val activity: Activity?,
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

    /**
     * Handed to preCheckBeforeOpen as the action to run once the device is supported and
     * permissions are granted, or at once before Android M.
     */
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
 * Same two-step flow for a CustomWatermarkRequest. The request's cid and the request itself go to
 * doOpenWaterMark, which keeps the request for the source label, the settings URL and the album
 * rules.
 */
class CustomOpenTask(
    val impl: WaterMarkImpl,
    val activity: Activity?,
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
 * Same two-step flow for a WatermarkOpenRequest; the doOpenWaterMark overload it calls switches
 * the session into the FROM_JS_API mode that loadWatermark checks later.
 */
class OpenTask(
    val impl: WaterMarkImpl,
    val activity: Activity?,
    val request: WatermarkOpenRequest?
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
 * Zero-argument function object that builds a new WatermarkFeature on each invoke; INSTANCE is one
 * shared instance of the function, not of the feature.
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

/**
 * Permission callback that runs action on grant and sends the activity to
 * ActivityHelper.onPermissionMissing when permissions are still lacking. After a grant this
 * happens only if WatermarkSwitches.hasRequiredPermission is false; after a denial or never-ask it
 * happens every time.
 */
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
        action!!.run()
        // The action has already run by the time hasRequiredPermission is checked, so it runs even
        // when this check then reports missing permissions.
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
        // The base class handling runs first, then the missing-permission path for the activity.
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

/**
 * WatermarkInterface implementation whose fields carry the ids, open request, widget, location and
 * dialog state of the current camera session between the open, load, confirm and destroy calls.
 * onDestroy resets most of that state for the next session, but it keeps mCid and
 * mCustomWatermarkRequest unless their switches are on.
 */
open class WaterMarkImpl : WatermarkInterface() {

    companion object {
        /**
         * Events on the watermark photo channel: setWatermarkWidget pushes new widget data,
         * getWatermarkData asks for the current data, and the answer is published as
         * getWatermarkDataCallBack.
         */
        @JvmStatic
        val EVENT_SET_WATER_MARK_WIDGET = "setWatermarkWidget"
        @JvmStatic
        val EVENT_GET_WATER_MARK_DATA = "getWatermarkData"
        @JvmStatic
        val EVENT_GET_WATER_MARK_DATA_CALLBACK = "getWatermarkDataCallBack"

        /**
         * Name of the unique channel that initChannel subscribes to.
         */
        @JvmStatic
        val CHANNEL_WATERMARK_PHOTO = "watermark_photo"
        private const val SPM_CNT = "a2q3e.18172760"
        /**
         * Template id meaning no watermark. It passes checkWidgetInfoValid without appId or
         * widgetName and makes ShowWatermarkTask hide the layout instead of loading a widget; a
         * null templateId is also mapped to it in several places.
         */
        internal val HIDE_WATERMARK = "-1"
        internal val LOG_TAG = "WaterMarkImpl"

        /**
         * URL templates whose ${...} placeholders are filled by getRealUrl, getRealValueUrl and
         * getWatermarkSettingUrl; any placeholder those methods do not replace stays in the URL as
         * written.
         */
        private val OPEN_MINI_APP_URL =
                "exampleapp://client.example/action/open_mini_app?miniAppId=YOUR_MINI_APP_ID&ddMode=float&containerType=miniapp&coverVisible=true&panelHeight=\${panelHeight}&page=pages%2Fhome%2Fhome%3F&query=corpId%3D\${corpId}%26cid%3D\${cid}%26templateId%3D\${templateId}%26bizCode%3D\${bizCode}"

        private val EDIT_URL =
                "https://attendance.example//attendance/mobile/paasForm.html?corpid=\${corpId}#/watermarkForm?corpId=\${corpId}&cid=\${cid}&templateId=\${templateId}&bizCode=\${bizCode}&dd_progress=false&showmenu=false"
        private val VALUE_URL =
                "https://page.example/wow/app/act/watermarkguide?wh_biz=tm&corpId=\${corpId}&cid=\${cid}"

        /**
         * Request code for the combined camera and location request in requestPermissions.
         */
        private val PERMISSION_REQUEST_CODE: Int = 1025

        /**
         * Default bizCode set by the unified and custom open paths, and the fallback scene code in
         * getSceneCode.
         */
        private val BIZ_CODE = "water_mark_checkin"
        private val SCENE_CODE = "water_mark_checkin"

        /**
         * Page name and event names reported through SpmTracker; PAGE_NAME and the show-off result
         * names are also read by ShowWatermarkTask.
         */
        internal val PAGE_NAME = "Watermark"

        private val WATERMARK_BUTTON_CLICK = "Watermark_Button_Click"
        private val UNIFY_WATERMARK_BUTTON_CLICK = "Unify_Watermark_Button_Click"

        private val WATERMARK_CLICK = "Watermark_Click"
        private val WATERMARK_BUTTON_SHOWOFF = "Watermark_Button_Showoff"
        internal val WATERMARK_SHOWOFF_ERROR = "Watermark_Showoff_Error"
        internal val WATERMARK_SHOWOFF_CORRECT = " Watermark_showoff_Correct"

        /**
         * Values of mFrom: FROM_JS_API routes both loadWatermark overloads to
         * loadWatermarkFromJsApi, while FROM_UNIFIED_JUMP keeps the cached-or-default path.
         */
        private val FROM_UNIFIED_JUMP = "from_unified_jump"
        private val FROM_JS_API = "from_js_api"

        /**
         * A template-check error code equal to this gets the network-error toast; any other code
         * gets the server-error toast.
         */
        private val NETWORK_ERROR_TIMEOUT = "408"
    }

    /**
     * Session ids used as WatermarkCache keys, URL placeholders and check-in parameters. They are
     * set by the open paths and by showWatermarkSettingPage, and corpId may be filled later by the
     * conversation lookup.
     */
    private var mCorpId: String? = null
    private var mCid: String? = null
    private var mBizCode: String? = null
    private var mFrom: String? = null

    /**
     * Whether an upload is followed by a check-in call: true on the unified path, and taken from
     * the request on the JS API path.
     */
    private var mNeedCheckIn = true
    /**
     * Read once when the instance is built. It decides whether extendDataNoCache is merged before
     * or after caching, and whether loadWatermarkFromJsApi falls back to cached data for the
     * template.
     */
    private var mFixResumeFromSave = WatermarkSwitches.isFixResumeFromSaveEnabled()

    /**
     * Request from the JS API path. Its extendData is merged beneath the widget data, its
     * defaultWatermarkId fills in a missing template, and its callbackId tags the broadcasts.
     */
    private var mWatermarkOpenRequest: WatermarkOpenRequest? = null
    /**
     * Request from the custom open path; its extraParams feed the setting URL and
     * getWaterMarkSource.
     */
    private var mCustomWatermarkRequest: CustomWatermarkRequest? = null
    private var mDialogFragment: DialogFragment? = null
    /**
     * Together with mOpenCameraFinished this gates tryNav2ValuePage: the value page opens only
     * after both the corp id lookup and setWaterContainer have happened, in either order. Both are
     * volatile so each writer sees the other's flag.
     */
    @Volatile
    private var mGetCorpIdFinished = false

    @Volatile
    private var mOpenCameraFinished = false

    /**
     * Set on the first widget exception of a load and cleared when the next load starts; while it
     * is set, updateWaterMarkData leaves the widget untouched.
     */
    var mInitWidgetError = false

    /**
     * 水印widget容器
     */
    var mWaterContainer: FrameLayout? = null

    /**
     * Current widget: created lazily by getMiniWidget, and destroyed by ShowWatermarkTask before
     * each new template and by onDestroy.
     */
    var mMiniWidget: IMiniWidget? = null
    /**
     * Last data shown or pushed; location callbacks refresh it and getWatermarkData requests
     * return it.
     */
    var mWatermarkData: WatermarkData? = null
    /**
     * Three-valued location result: null until the first callback, true after any success, and
     * false after an error that came before any success. setPosition leaves the location fields
     * alone while it is null.
     */
    private var mGetLocationSuccess: Boolean? = null
    private var mAMapLocation: AMapLocation? = null
    private var mAMapLocationClient: AMapLocationClient? = null

    /**
     * Cached result of getSettingPageHeight; zero or less means it has not been computed yet.
     */
    private var mPageHeight = 0
    var mContext: Context? = null

    private var mChannel: IUniqueChannel? = null

    /**
     * last time a location update refreshed the watermark
     */
    private var mLastElapsed: Long = 0L

    /**
     * Maximum watermark width in dp, set by the host; getWidgetInfo scales and clamps against it
     * before converting to pixels.
     */
    private var mMaxWatermarkWidth: Int = 0

    var mWatermarkLayout: ViewGroup? = null

    private var mGuideManager: GuideManager? = null

    /**
     * elapsedRealtime deadline until which mSettingPosition overrides the device location; 0 means
     * no deadline is set.
     */
    private var mPositionTimeoutTimestamp: Long = 0L
    /**
     * Position pushed through setWatermarkWidget, used by setPosition only while the deadline
     * above has not passed.
     */
    private var mSettingPosition: WatermarkPosition? = null

    private val mWatermarkFeature: WatermarkFeature by lazy {
        WatermarkFeature()
    }

    /**
     * Single subscriber for every event on the channel. Events other than the two checked here are
     * ignored, including the callback event it also subscribes to.
     */
    private val subscriber = object : IUniSubscriber {
        override fun handleEvent(
                channelName: String?,
                event: String?,
                isSticky: Boolean,
                jsApiName: String?,
                argument: JSONObject?
        ) {
            if (EVENT_SET_WATER_MARK_WIDGET == event) {
                // parse yields null on malformed input; only the timeout below is then recorded,
                // and the rest of the handler does nothing.
                val data = parse(argument, WatermarkData::class.java)
                // 是否开启内嵌水印上的位置三方应手动设置过
                if (GaeaConfigInterface.getInstance().isEnabled(GaeaConfigKey.WATERMARK_SETTING_POSITION_ENABLED, true)) {
                    // setWatermarkWidget带了positionTimeout，需要保存位置过期时间戳
                    val positionTimeoutTimestamp = this@WaterMarkImpl.parsePositionTimeoutTimestamp(
                            argument
                    )
                    // A missing or non-positive positionTimeout keeps any earlier deadline instead
                    // of clearing it.
                    if (positionTimeoutTimestamp > 0L) {
                        mPositionTimeoutTimestamp = positionTimeoutTimestamp
                    }
                    // setWatermarkWidget带了位置数据，需要保存起来直到过期
                    data?.position?.let {
                        mSettingPosition = it
                    }
                }

                // Without a container there is nothing to render, so pushed data is neither cached
                // nor shown.
                if (data != null && this@WaterMarkImpl.mWaterContainer != null) {
                    // Request-level extendData is the low-priority layer, so keys the widget
                    // pushes win. Example: request {a:1, b:2} and pushed {b:3} give {a:1, b:3}.
                    data.extendData = this@WaterMarkImpl.mergeExtendData(
                            this@WaterMarkImpl.mWatermarkOpenRequest?.extendData, data.extendData
                    )

                    // With the switch on, extendDataNoCache is merged before saveWatermarkData is
                    // called; with it off, the save is called first and the no-cache values are
                    // merged afterwards.
                    if (this@WaterMarkImpl.mFixResumeFromSave) {
                        data.extendData = this@WaterMarkImpl.mergeExtendData(data.extendData, data.extendDataNoCache)
                        WatermarkCache.saveWatermarkData(mCid, mCorpId, mBizCode, data)
                    } else {
                        WatermarkCache.saveWatermarkData(mCid, mCorpId, mBizCode, data)
                        data.extendData = this@WaterMarkImpl.mergeExtendData(data.extendData, data.extendDataNoCache)
                    }

                    mWatermarkData = data
                    // A null templateId is treated as the hide sentinel and written back, so later
                    // readers see the same id.
                    val templateId = data.templateId ?: HIDE_WATERMARK
                    data.templateId = templateId
                    // 模板变化则重新创建，否则只更新数据
                    if (templateId != this@WaterMarkImpl.mWaterContainer?.getTag(
                                    IdRes4.template_id
                            ) as? String
                    ) {
                        // A different template drops its cached check result and rebuilds the
                        // widget from scratch; the same template only pushes new data into the
                        // existing widget.
                        WatermarkCache.removeTemplate(mCid, mCorpId, mBizCode, data.templateId)
                        this@WaterMarkImpl.createNewWaterMarkTemplate(data)
                    } else {
                        this@WaterMarkImpl.updateWaterMarkData(data)
                    }
                }
            } else if (EVENT_GET_WATER_MARK_DATA == event && mWatermarkData != null) {
                // Nothing is published while mWatermarkData is null; otherwise the whole current
                // data goes back as JSON.
                val watermarkJson = JSON.toJSON(mWatermarkData) as JSONObject
                mChannel?.publish(EVENT_GET_WATER_MARK_DATA_CALLBACK, true, watermarkJson)
            }
        }
    }

    /**
     * The hide sentinel is valid on its own. Any other data needs a non-empty appId, widgetName
     * and templateId, and null data is invalid.
     */
    private fun checkWidgetInfoValid(watermarkData: WatermarkData?): Boolean {
        return if (watermarkData != null && HIDE_WATERMARK == watermarkData.templateId) {
            true
        } else watermarkData != null && !TextUtils.isEmpty(watermarkData.appId)
                && !TextUtils.isEmpty(watermarkData.widgetName) && !TextUtils.isEmpty(watermarkData.templateId)
    }

    /**
     * Shows no watermark by sending hide-sentinel data through the normal template path. When
     * saveToCache is true, it also removes the cached template entry for the sentinel under
     * checkParams' cid, corpId and bizCode.
     */
    private fun createHideWaterMarkTemplate(
            saveToCache: Boolean, checkParams: WaterMarkTemplateCheckParam? = null
    ) {
        val data = WatermarkData()
        data.templateId = HIDE_WATERMARK

        this.createNewWaterMarkTemplate(data)
        if (saveToCache) {
            WatermarkCache.removeTemplate(checkParams?.cid, checkParams?.corpId, checkParams?.bizCode, HIDE_WATERMARK)
        }
    }

    private fun createNewWaterMarkTemplate(watermarkData: WatermarkData) {
        createNewWaterMarkTemplate(watermarkData, null)
    }

    /**
     * Builds display data from a template check result. The result gives the id, app, widget name,
     * width and form values. The local data then adds its form lists and noForm, overwrites
     * formCode even with null, and layers its extendData over the result's form values key by key.
     * Example: result {k:1} with local {k:2, j:3} gives {k:2, j:3}.
     */
    private fun dealCheckTemplateResult(
            mWatermarkData: WatermarkData?,
            result: WaterMarkSingleTemplateWithLayout?, checkParams: WaterMarkTemplateCheckParam? = null
    ) {
        if (result != null) {
            val data = WatermarkData()
            data.templateId = result.waterMarkId
            data.appId = result.miniAppId
            data.widgetName = result.widgetName
            data.formCode = result.formCode
            data.width = result.width
            data.extendData = result.formKeyValueMap

            mWatermarkData?.let {
                data.formDataLists = it.formDataLists
                if (it.extendData != null) {
                    if (data.extendData != null) {
                        data.extendData!!.putAll(it.extendData!!)
                    } else {
                        data.extendData = it.extendData
                    }
                }
                data.noForm = it.noForm
                data.formCode = it.formCode
            }

            createNewWaterMarkTemplate(data)
        } else {
            // A null result means the template was not found: the watermark is hidden, its cached
            // entry removed, the setting page opened and a deletion toast shown.
            this.createHideWaterMarkTemplate(true, checkParams)
            this.realShowWatermarkSettingPage()
            ActivityUtils.showToast(DtStringRes.dt_watermark_template_delete_tips)
        }
    }

    /**
     * Opens the camera for the unified jump path. An inactive activity only leads to finishing it,
     * and only when the finish-on-fail switch is on; nothing else changes.
     */
    fun doOpenWaterMark(activity: Activity?, cid: String?, mCustomWatermarkRequest: CustomWatermarkRequest?) {
        if (!CommonUtils.isActivityActive(activity)) {
            if (WatermarkSwitches.isFinishOnFailEnabled()) {
                ActivityHelper.finishActivity(activity)
            }
        } else {
            // corpId is cleared here and filled asynchronously from the conversation; until that
            // callback runs, URLs built in the meantime carry an empty corpId.
            mCorpId = null
            if (cid != null) {
                mCid = cid
                try {
                    // An exception thrown by fetchConversation is swallowed, leaving mCorpId null
                    // and mGetCorpIdFinished unset, so tryNav2ValuePage is not reached from here.
                    ConversationHelper.fetchConversation(
                            activity, cid,
                            object : ConversationHelper.ConversationCallback {
                                override fun onConversation(conversation: Conversation?) {
                                    mCorpId = ConversationUtils.getCorpId(conversation)
                                    mGetCorpIdFinished = true
                                    this@WaterMarkImpl.tryNav2ValuePage()
                                }
                            })
                } catch (e: Exception) {
                }
            }

            // Unified jump state: default bizCode, check-in required, and any JS API request from
            // an earlier open is dropped. mCid keeps its old value when cid is null.
            mBizCode = BIZ_CODE
            mFrom = FROM_UNIFIED_JUMP
            mNeedCheckIn = true
            mWatermarkOpenRequest = null
            this.mCustomWatermarkRequest = mCustomWatermarkRequest
            // The camera opens last, after all the session fields above have been set.
            TaoPaiManager.getInstance().openCamera(activity, false)
        }
    }

    /**
     * Tracking arguments in insertion order: templateId and bizCode first, with an empty string
     * for null. With save-to-album on, waterMarkSource and the data's utArgs follow, and utArgs
     * may overwrite the earlier keys.
     */
    fun getArgsMap(): Map<String, String> {
        val map = LinkedHashMap<String, String>()

        map["templateId"] = mWatermarkData?.templateId ?: ""
        // 渠道使用场景
        map["bizCode"] = mBizCode ?: ""

        if (WatermarkSwitches.isSaveToAlbumEnabled()) {
            map["waterMarkSource"] = getWaterMarkSource()
            mWatermarkData?.utArgs?.let {
                map.putAll(it)
            }
        }

        return map
    }

    /**
     * The branch order matters. With custom URLs off the built-in template is used; with them on,
     * the data's own editUrl wins, then the built-in template with waterMarkSource appended when
     * save-to-album is on. Example: source conversation adds &waterMarkSource=conversation. A null
     * from getRealUrl makes the container click do nothing.
     */
    private fun getEditUrl(): String? {
        return when {
            !WatermarkSwitches.isCustomUrlEnabled() -> getRealUrl(EDIT_URL)
            !mWatermarkData?.editUrl.isNullOrEmpty() -> mWatermarkData!!.editUrl
            WatermarkSwitches.isSaveToAlbumEnabled() -> {
                val waterMarkSource = getWaterMarkSource()
                getRealUrl(EDIT_URL + "&waterMarkSource=$waterMarkSource")
            }
            else -> getRealUrl(EDIT_URL)
        }
    }

    /**
     * Created on first use with the open request current at that moment; a request set later is
     * not passed to an existing manager.
     */
    fun getGuideManager(): GuideManager {
        if (mGuideManager == null) {
            mGuideManager = GuideManager()
            mGuideManager!!.setOpenRequest(mWatermarkOpenRequest)
        }

        return mGuideManager!!
    }

    /**
     * Creates the widget on first use with renderMode dx; returns null while no context has been
     * set by setWaterContainer.
     */
    fun getMiniWidget(): IMiniWidget? {
        if (this.mMiniWidget == null && mContext != null) {
            val args = Bundle()
            args.putString("renderMode", "dx")
            this.mMiniWidget = LightAppRuntimeReverseInterface.getInterfaceImpl().getMiniWidgetInstance(mContext, args)
        }
        return this.mMiniWidget
    }

    /**
     * Height taken up by system bars, computed as the real display height minus the usable height.
     * Example: real 2400 px and usable 2280 px give 120; equal heights or a null context give 0.
     */
    private fun getNavigationBarHeight(): Int {
        mContext?.let {
            val windowManager = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)

            val originHeight = metrics.heightPixels

            windowManager.defaultDisplay.getRealMetrics(metrics)
            val realHeight = metrics.heightPixels

            if (realHeight > originHeight) {
                return realHeight - originHeight
            }
        }

        return 0
    }

    /**
     * Fills the corpId, cid, templateId and bizCode placeholders; null ids become empty strings,
     * and templateId is read from the data tag on the container. Returns null when there is no
     * container or no bizCode.
     */
    private fun getRealUrl(url: String): String? {
        var targetUrl: String? = null
        if (mWaterContainer != null && mBizCode != null) {
            val data = mWaterContainer?.tag as? WatermarkData
            val templateId = data?.templateId ?: ""
            targetUrl = url.replace("\\$\\{corpId\\}".toRegex(), mCorpId ?: "")
                    .replace("\\$\\{cid\\}".toRegex(), mCid ?: "")
                    .replace("\\$\\{templateId\\}".toRegex(), templateId)
                    .replace("\\$\\{bizCode\\}".toRegex(), mBizCode!!)
        }

        return targetUrl
    }

    /**
     * Fills only corpId and cid. Returns null when there is no cid; an unknown corpId becomes an
     * empty string.
     */
    private fun getRealValueUrl(url: String): String? {
        var targetUrl: String? = null
        if (mCid != null) {
            targetUrl = url.replace("\\$\\{corpId\\}".toRegex(), mCorpId ?: "")
                    .replace("\\$\\{cid\\}".toRegex(), mCid!!)
        }

        return targetUrl
    }

    /**
     * Scene code for check-in: the data's own sceneCode when custom URLs are on and it is
     * non-empty, SCENE_CODE otherwise.
     */
    private fun getSceneCode(watermarkData: WatermarkData?): String? {
        return when {
            WatermarkSwitches.isCustomUrlEnabled() -> {
                val sceneCode = watermarkData?.sceneCode
                if (!TextUtils.isEmpty(sceneCode)) {
                    sceneCode
                } else {
                    SCENE_CODE
                }
            }
            else -> SCENE_CODE
        }
    }

    /**
     * Upload settings for the confirmed photo: CDN-only auth and version 2 media ids, with the
     * session bizCode as bizType.
     */
    private fun getUploadParams(path: String, bizType: String?): UploadParams {
        val params = UploadParams()

        params.setFilePath(path)
        params.setBizType(bizType)

        params.setAuthType(UploadParams.AuthType.CDN_ONLY)
        params.setMediaIdVersion(UploadParams.MediaIdVersion.V2)

        return params
    }

    /**
     * Source label for tracking and check-in. It is the waterMarkSource entry of the custom
     * request's extraParams when present, otherwise conversation when a cid is known, otherwise an
     * empty string.
     */
    private fun getWaterMarkSource(): String {
        var waterMarkSource = ""
        mCustomWatermarkRequest?.extraParams?.let {
            if (it.containsKey("waterMarkSource")) {
                waterMarkSource = it["waterMarkSource"].toString()
            }
        }
        if (TextUtils.isEmpty(waterMarkSource)) {
            if (!TextUtils.isEmpty(mCid)) {
                waterMarkSource = "conversation"
            }
        }
        return waterMarkSource
    }

    /**
     * With custom URLs off, getRealUrl fills the built-in mini-app URL and the panel height is
     * added. With them on, WatermarkSwitches.buildSettingUrl builds the URL from the same values
     * plus the custom request's extraParams.
     */
    private fun getWatermarkSettingUrl(): String? {
        return if (!WatermarkSwitches.isCustomUrlEnabled()) {
            getRealUrl(OPEN_MINI_APP_URL)?.replace(
                    "\\$\\{panelHeight\\}".toRegex(), getSettingPageHeight().toString()
            )
        } else {
            val extraParams = mCustomWatermarkRequest?.extraParams
            val data = mWaterContainer?.tag as? WatermarkData
            val templateId = data?.templateId ?: ""
            WatermarkSwitches.buildSettingUrl(
                    getSettingPageHeight().toString(),
                    mCid,
                    mCorpId,
                    templateId,
                    mBizCode,
                    extraParams
            )
        }
    }

    /**
     * Width arrives either as percentN, a share of mMaxWatermarkWidth in dp, or as a plain number
     * taken as pixels, converted to dp and capped at the maximum. The final dp value is converted
     * back to pixels.
     */
    private fun getWidgetInfo(watermarkData: WatermarkData): WidgetInfo {
        val widget = WidgetInfo()
        widget.appId = watermarkData.appId
        widget.widgetName = watermarkData.widgetName
        var computedWidth = 0

        if (watermarkData.width != null && watermarkData.width!!.startsWith("percent")) {
            val percentValue =
                    watermarkData.width!!.replace("percent", "").toInt()

            // Example: a maximum of 360 dp and percent70 give 360 * 70 / 100 = 252 dp; percent0
            // gives 0 and falls back to the full 360.
            computedWidth = this@WaterMarkImpl.mMaxWatermarkWidth * percentValue / 100
            if (computedWidth <= 0) {
                computedWidth = this@WaterMarkImpl.mMaxWatermarkWidth
            }

        } else if (!TextUtils.isEmpty(watermarkData.width)) {
            // Example: 600 px at a density of 2 becomes 300 dp, and with a maximum of 250 the
            // result is capped at 250 dp.
            computedWidth = watermarkData.width?.toInt() ?: 0
            computedWidth = Math.min(ActivityUtils.px2dp(this.mContext, computedWidth), this.mMaxWatermarkWidth)
        }

        // An empty width, or one that computes to zero or less, uses the full maximum.
        if (computedWidth <= 0) {
            computedWidth = this.mMaxWatermarkWidth
        }

        widget.width = ActivityUtils.dp2px(this.mContext, computedWidth)
        return widget
    }

    /**
     * Picks the template for the JS API path. Without template checks the data is shown as is, or
     * hidden when null. With them, the template id falls back to the request default and then to
     * hidden, and a non-hidden id is verified from cache or the server before anything is shown.
     */
    private fun loadWatermarkFromJsApi(element: WatermarkData?) {
        // 未开启新版的水印服务则直接创建内嵌水印
        if (!WatermarkSwitches.isTemplateCheckEnabled()) {
            if (element != null) {
                createNewWaterMarkTemplate(element)
            } else {
                createHideWaterMarkTemplate(false, null)
            }
            return
        }

        var templateId = element?.templateId
        // 没有选过模板，使用默认模板
        if (element == null || templateId == null) {
            templateId = mWatermarkOpenRequest?.defaultWatermarkId
        }

        // 默认模板为空，则隐藏
        if (templateId == null) {
            templateId = HIDE_WATERMARK
        }

        // 设置隐藏内嵌水印，直接隐藏
        if (HIDE_WATERMARK == templateId) {
            createHideWaterMarkTemplate(false, null)
            return
        }

        var mWatermarkData = element

        // With the switch on, missing data is taken from the cache entry for the chosen template,
        // so that template's local form fields and extendData are merged into the check result.
        if (mFixResumeFromSave) {
            if (mWatermarkData == null) {
                mWatermarkData = WatermarkCache.getWatermarkDataByTemplate(mCid, mCorpId, mBizCode, templateId)
            }
        }

        // 检查默认模板是否有效，有效则根据默认模板生成widget
        val cache = WatermarkCache.getCheckTemplateCache(mCid, mCorpId, mBizCode, templateId)
        // A cached check result younger than getTemplateCacheDuration is reused without a request;
        // its age is measured against elapsedRealtime. Example: timestamp 50,000, now 80,000 and
        // duration 60,000 give an age of 30,000, so the cache is used.
        if (cache != null) {
            val lastTimestamp = cache.timestamp
            val timeElapsed = SystemClock.elapsedRealtime() - lastTimestamp
            // 还在缓存有效期内
            if (timeElapsed < WatermarkSwitches.getTemplateCacheDuration()) {
                dealCheckTemplateResult(mWatermarkData, cache.toLwpResult(), null)
                return
            }
        }

        val formCode = mWatermarkData?.formCode

        //异步检查模板是否存在
        val checkParams = WaterMarkTemplateCheckParam()
        // The request keys are copied into checkParams, and the callbacks cache their result under
        // these ids even if the session fields change meanwhile.
        checkParams.cid = mCid
        checkParams.corpId = mCorpId
        checkParams.bizCode = mBizCode
        checkParams.formCode = formCode
        checkParams.waterMarkId = templateId
        val startElapsedRealtime: Long = SystemClock.elapsedRealtime()

        val callback = object : LoadCallback<WaterMarkSingleTemplateWithLayout>() {
            // Success is timed, cached under the requested ids and then applied. A null result
            // makes dealCheckTemplateResult hide the watermark and open the setting page.
            override fun onLoadSuccess(result: WaterMarkSingleTemplateWithLayout?) {
                ImLogger.log("WaterMark", "WaterMarkImpl", "checkWaterMarkTemplateExist onSuccess")
                val costTime = SystemClock.elapsedRealtime() - startElapsedRealtime
                WatermarkMonitor.commitCost("check_template_success", null, costTime)
                WatermarkCache.saveCheckTemplateCache(
                        checkParams.cid, checkParams.corpId, checkParams.bizCode, checkParams.waterMarkId,
                        CheckTemplateCacheObject.fromLwpResult(result)
                )
                this@WaterMarkImpl.dealCheckTemplateResult(mWatermarkData, result, null)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                ImLogger.log(
                        "WaterMark", "WaterMarkImpl",
                        "checkWaterMarkTemplateExist onException: $code $reason,${throwable?.message}"
                )
                val costTime = SystemClock.elapsedRealtime() - startElapsedRealtime
                WatermarkMonitor.commitCost("check_template_error", null, costTime)
                // A failure hides the watermark now and is cached as a result whose id is the hide
                // sentinel, so later loads within the cache period reuse it instead of asking the
                // server again.
                val result = WaterMarkSingleTemplateWithLayout()
                result.waterMarkId = HIDE_WATERMARK
                WatermarkCache.saveCheckTemplateCache(
                        checkParams.cid, checkParams.corpId, checkParams.bizCode, checkParams.waterMarkId,
                        CheckTemplateCacheObject.fromLwpResult(result)
                )
                this@WaterMarkImpl.createHideWaterMarkTemplate(false, null)
                if (TextUtils.equals(NETWORK_ERROR_TIMEOUT, code)) {
                    ActivityUtils.showToast(DtStringRes.dt_watermark_network_error_tips)
                } else {
                    ActivityUtils.showToast(DtStringRes.dt_watermark_server_error_tips)
                }
            }
        }
        // When the context is an Activity and EventButler is available, the callback is wrapped by
        // EventButler with that activity; otherwise the plain callback is passed as the handler.
        var responseHandler: RequestHandler<*>? = null
        val eventButler = Doraemon.getArtifact("EVENTBUTLER") as EventButler?
        val context = mContext
        if (context is Activity && eventButler != null) {
            responseHandler =
                    eventButler.newCallback(callback, RequestHandler::class.java, context) as RequestHandler<*>
        }

        @Suppress("UNCHECKED_CAST")
        ServiceLocator2.get(CHKCommonIService::class.java).checkWaterMarkTemplateExist(
                checkParams,
                (responseHandler ?: callback) as RequestHandler<WaterMarkSingleTemplateWithLayout>
        )
    }

    /**
     * Returns a new map with high-priority entries over low-priority ones. Example: {a:1, b:2} and
     * {b:3} give {a:1, b:3}. With no low map, the high map itself is returned, and it may be null.
     */
    private fun mergeExtendData(
            lowPriorityMap: Map<String, String>?, highPriorityMap: Map<String, String>?
    ): Map<String, String>? {
        return if (lowPriorityMap != null) {
            val result = HashMap<String, String>(lowPriorityMap)
            highPriorityMap?.let {
                result.putAll(it)
            }
            result
        } else {
            highPriorityMap
        }
    }

    /**
     * Converts a JSONObject to clazz by placing it under a wrapper key and letting fastjson's
     * getObject do the typed conversion; any failure is printed and yields null.
     */
    private fun <T> parse(jsonObject: JSONObject?, clazz: Class<T>): T? {
        var result: T? = null
        val wrap = JSONObject()
        wrap.put("wrap", jsonObject)
        try {
            result = wrap.getObject("wrap", clazz)
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        return result
    }

    private fun parsePositionTimeoutTimestamp(jsonObject: JSONObject?): Long {
        var deadline = 0L
        try {
            val positionTimeout = jsonObject?.getIntValue("positionTimeout") ?: 0
            if (positionTimeout > 0) {
                // positionTimeout单位是秒，转成毫秒时间戳
                val now = SystemClock.elapsedRealtime()
                // Example: positionTimeout 30 at elapsedRealtime 100,000 gives a deadline of
                // 130,000; zero, negative or missing values give 0.
                deadline = now + positionTimeout * 1000
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return deadline
    }

    /**
     * First step of every open path: it records the show-off click and stops on an unsupported
     * device with a toast and an optional finish. Otherwise it asks for permissions and runs
     * runnable once they are granted.
     */
    fun preCheckBeforeOpen(activity: Activity?, runnable: Runnable) {
        val spm = SpmTracker.getStatistics()
        spm?.ctrlClicked(PAGE_NAME, WATERMARK_BUTTON_SHOWOFF, getArgsMap())
        val manager = TaoPaiManager.getInstance()

        when {
            !manager.isSupported() -> {
                ActivityUtils.showToast(DtStringRes.dt_watermark_this_device_not_support)
                WatermarkMonitor.commit("device_not_support", null, 0L)
                if (WatermarkSwitches.isFinishOnFailEnabled()) {
                    ActivityHelper.finishActivity(activity)
                }
                return
            }

            else -> {
                WatermarkMonitor.commit("open_watermark", null, 0L)
                this.requestPermissions(activity, runnable)
            }
        }
    }

    /**
     * Handles a confirmed photo: it may save the photo to the album, uploads it, and broadcasts
     * the media ids. It then posts the photo onward, checks in, or stops, depending on the album
     * switch, the post switch and mNeedCheckIn. An empty path does nothing.
     */
    private fun processWaterMark(
            path: String?, cid: String?, corpId: String?, bizCode: String?, data: WatermarkData?,
            postToKankanChecked: Boolean
    ) {
        if (TextUtils.isEmpty(path)) {
            return
        }

        val startTime = SystemClock.elapsedRealtime()
        val callbackId = mWatermarkOpenRequest?.callbackId

        // Album saving replaces posting only when no conversation is set. Example: no cid, switch
        // checked and album mode enabled give saveToAlbum true and postToKankan false; with a cid,
        // the same switch gives postToKankan true instead.
        val saveToAlbum = (TextUtils.isEmpty(mCid) and postToKankanChecked) && WatermarkSwitches.isSaveToAlbumEnabled()
        val postToKankan = (!saveToAlbum) and postToKankanChecked
        // Captured now so the callbacks use the value from this confirm even if a later open
        // changes the field.
        val needCheckIn = mNeedCheckIn
        var waterMarkSource = ""
        if (WatermarkSwitches.isSaveToAlbumEnabled()) {
            waterMarkSource = getWaterMarkSource()
        }

        ImLogger.log(
                "WaterMark", "WaterMarkImpl",
                "WaterMarkImpl.processWaterMark: " + "cid=$mCid,source=$waterMarkSource,"
                        + "callbackId=$callbackId,needCheckIn=$needCheckIn,postToKankan=$postToKankanChecked"
        )

        // The album save runs alongside the upload, and its result only shows a toast. Without
        // check-in the method ends here and nothing is uploaded.
        if (saveToAlbum) {
            val imageFile = File(path!!)
            ImLogger.log("WaterMark", "WaterMarkImpl", "WaterMarkImpl.saveOriginImage2File:path=$path")

            // log event
            watermarkSavePhotoClick(getWatermarkData())

            ImageSaver.getInstance().saveOriginImage2File(path, null, imageFile.name, object: Callback<String> {
                override fun onSuccess(savePath: String) {
                    val context = mContext
                    context?.let { ActivityUtils.showToastText("${context.getString(PicStringRes.pic_save_success)}$savePath") }
                }

                override fun onException(code: String?, reason: String?) {
                    val context = mContext
                    context?.let { ActivityUtils.showToastText(context.getString(PicStringRes.pic_save_fail)) }
                }

                override fun onProgress(progressPath: String?, progress: Int) {
                }
            })
            if (!needCheckIn) {
                return
            }
        }

        // path is non-empty here because of the early return above.
        val uploadParams = getUploadParams(path!!, bizCode)
        UploadManager.getInstance().doUploadFile(
                uploadParams,
                object : UploadListener<UploadResponse> {
                    override fun onSuccess(uploadResponse: UploadResponse) {
                        WatermarkMonitor.commitCost(
                                "upload_success",
                                mWatermarkData?.templateId,
                                SystemClock.elapsedRealtime() - startTime
                        )
                        // MediaIdUtils.toMediaUrl turns the V1 id into a media URL; if that
                        // throws, the URL stays null and the flow continues.
                        val v1MediaId = uploadResponse.getMediaIdV1()
                        val v2MediaId = uploadResponse.getMediaIdV2()
                        var authV1MediaId: String? = null
                        try {
                            authV1MediaId = MediaIdUtils.toMediaUrl(v1MediaId)
                        } catch (e: Exception) {
                        }

                        // The success broadcast is sent before any check-in, so listeners get the
                        // media ids even when the check-in later fails.
                        this@WaterMarkImpl.sendSuccessBroadcast(
                                authV1MediaId,
                                v1MediaId,
                                v2MediaId,
                                callbackId,
                                data?.extendData,
                                data?.formDataLists
                        )

                        // Without check-in, the photo is only posted onward when requested, and
                        // the flow stops. The last argument is false here, as in the check-in
                        // failure paths, and true only after a successful check-in.
                        if (!needCheckIn) {
                            if (postToKankan) {
                                CircleInterface.getInterfaceImpl().postWatermarkToKankan(
                                        null, path, authV1MediaId, v1MediaId, v2MediaId, false
                                )
                            }
                            return
                        }

                        // Check-in parameters come from the session ids passed in and from data:
                        // the form code and form fields when present, the position, and the media
                        // ids.
                        val params = CHKWaterMarkPunchParam()
                        params.bizCode = bizCode
                        params.sceneCode = getSceneCode(data)
                        params.cid = cid
                        params.corpId = corpId

                        if (data?.formCode != null) {
                            params.formCode = data.formCode
                        }

                        // Only a non-empty form list is copied, field by field, into
                        // CheckInFormDataParam entries.
                        if (data?.formDataLists != null && data.formDataLists?.size ?: 0 > 0) {
                            params.formDataLists = ArrayList()

                            data.formDataLists?.forEach {
                                val element = CheckInFormDataParam()
                                element.bizAlias = it.bizAlias
                                element.componentType = it.componentType
                                element.extendValue = it.extendValue
                                element.key = it.key
                                element.label = it.label
                                element.value = it.value
                                params.formDataLists.add(element)
                            }
                        }

                        // Position fields are copied even when data or its position is null, which
                        // leaves them null in the model.
                        val positionDataModel = PositionDataModel()
                        positionDataModel.detailPlace = data?.position?.detailPlace
                        positionDataModel.place = data?.position?.place
                        positionDataModel.country = data?.position?.country
                        positionDataModel.province = data?.position?.province
                        positionDataModel.district = data?.position?.district
                        positionDataModel.street = data?.position?.street
                        positionDataModel.city = data?.position?.city
                        positionDataModel.longitude = data?.position?.lng
                        positionDataModel.latitude = data?.position?.lat
                        params.positionDataModel = positionDataModel

                        val waterMarkModel = WaterMarkModel()
                        waterMarkModel.mediaIdV1 = v1MediaId
                        waterMarkModel.mediaIdV2 = v2MediaId
                        params.waterMarkModel = waterMarkModel

                        params.extraInfo = data?.extraInfo ?: null

                        params.waterMarkSource = waterMarkSource

                        val checkInStartTime = SystemClock.elapsedRealtime()
                        // Album mode uses the V2 check-in, whose answer may carry a share URL to
                        // open; otherwise the V1 call returns only a boolean.
                        if (WatermarkSwitches.isSaveToAlbumEnabled()) {
                            ServiceLocator2.get(CHKCommonIService::class.java)
                                    .waterMarkCheckInV2(
                                            params,
                                            object : LoadCallback<CHKWaterMarkPunchModel>() {
                                                override fun onLoadSuccess(model: CHKWaterMarkPunchModel?) {
                                                    var shouldSendToKankan = false

                                                    // A share URL is opened instead of posting or
                                                    // toasting; the post-or-toast step runs only when
                                                    // the answer has no URL.
                                                    val url = model?.shareUrl
                                                    if (url != null) {
                                                        // With the append switch on, need_save_to_album is
                                                        // added inside the page parameter. Example:
                                                        // page=pages/home becomes
                                                        // pages/home?need_save_to_album=true, and
                                                        // page=pages/home?a=1 becomes
                                                        // pages/home?a=1&need_save_to_album=true.
                                                        if (WatermarkSwitches.isAppendSaveToAlbumEnabled()) {
                                                            try {
                                                                var urlNew: String = url
                                                                val uri = Uri.parse(url)
                                                                val pageValue =
                                                                        uri.getQueryParameter("page")
                                                                if (!TextUtils.isEmpty(pageValue)) {
                                                                    val newPageValue =
                                                                        // 给 page 拼接 need_save_to_album 参数
                                                                        if (pageValue!!.contains("?")) {
                                                                            pageValue + "&need_save_to_album=$postToKankanChecked"
                                                                        } else {
                                                                            "$pageValue?need_save_to_album=$postToKankanChecked"
                                                                        }

                                                                    // The query is cleared and rebuilt in the original
                                                                    // parameter order, so only page changes; a URL
                                                                    // without a page value is opened unchanged.
                                                                    val builder = uri.buildUpon()
                                                                    builder.clearQuery()

                                                                    // 重新拼接 query 参数，替换 page 的值
                                                                    uri.queryParameterNames.forEach {
                                                                        if (TextUtils.equals(
                                                                                        it, "page"
                                                                                )
                                                                        ) {
                                                                            builder.appendQueryParameter(
                                                                                    it, newPageValue
                                                                            )
                                                                        } else {
                                                                            builder.appendQueryParameter(
                                                                                    it, uri.getQueryParameter(
                                                                                    it
                                                                            )
                                                                            )
                                                                        }
                                                                    }
                                                                    urlNew = builder.toString()
                                                                }
                                                                // An exception anywhere in this try block is printed
                                                                // and skips the rest of it, including opening the
                                                                // URL.
                                                                AppContextHolder.getInstance().getUrlHandler()
                                                                        .onClick(
                                                                                Doraemon.getContext(),
                                                                                urlNew
                                                                        )
                                                                Log.e(
                                                                    "wmdebug", "watermark $postToKankanChecked jump url:$urlNew"
                                                                )
                                                            } catch (e: Exception) {
                                                                e.printStackTrace()
                                                            }
                                                        } else {
                                                            AppContextHolder.getInstance().getUrlHandler()
                                                                    .onClick(
                                                                            Doraemon.getContext(),
                                                                            url
                                                                    )
                                                        }
                                                    } else {
                                                        shouldSendToKankan = true
                                                    }

                                                    // The photo is posted onward with true when
                                                    // requested, otherwise a success toast is shown. The
                                                    // cost is reported in every case, even when a share
                                                    // URL was opened.
                                                    if (shouldSendToKankan) {
                                                        if (postToKankan) {
                                                            CircleInterface.getInterfaceImpl().postWatermarkToKankan(
                                                                    null,
                                                                    path,
                                                                    authV1MediaId,
                                                                    v1MediaId,
                                                                    v2MediaId,
                                                                    true
                                                            )
                                                        } else {
                                                            ActivityUtils.showToast(
                                                                    DtStringRes.dt_watermark_check_in_success
                                                            )
                                                        }
                                                    }

                                                    WatermarkMonitor.commitCost(
                                                            "check_in_success",
                                                            mWatermarkData?.templateId,
                                                            SystemClock.elapsedRealtime() - checkInStartTime
                                                    )
                                                }

                                                override fun onException(
                                                        code: String?,
                                                        reason: String?,
                                                        throwable: Throwable?
                                                ) {
                                                    // On failure the photo is still posted onward when
                                                    // requested, with false as the last argument, and a
                                                    // failure toast is shown.
                                                    if (postToKankan) {
                                                        CircleInterface.getInterfaceImpl().postWatermarkToKankan(
                                                                null,
                                                                path,
                                                                authV1MediaId,
                                                                v1MediaId,
                                                                v2MediaId,
                                                                false
                                                        )
                                                    }

                                                    ActivityUtils.showToast(DtStringRes.dt_watermark_check_in_fail)
                                                    WatermarkMonitor.commit(
                                                            "check_in_error",
                                                            mWatermarkData?.templateId
                                                    )

                                                    ImLogger.log(
                                                            "WaterMark",
                                                            "WaterMarkImpl",
                                                            "waterMarkCheckIn onException: $code $reason,${throwable?.message}"
                                                    )
                                                }
                                            })
                        } else {
                            // The V1 path checks postToKankanChecked rather than postToKankan. The
                            // two differ only when saveToAlbum is true, and that needs album mode
                            // enabled, which this branch excludes.
                            ServiceLocator2.get(CHKCommonIService::class.java)
                                    .waterMarkCheckIn(params, object : LoadCallback<Boolean>() {
                                        override fun onException(
                                                code: String?,
                                                reason: String?,
                                                throwable: Throwable?
                                        ) {
                                            if (postToKankanChecked) {
                                                CircleInterface.getInterfaceImpl().postWatermarkToKankan(
                                                        null, path, authV1MediaId, v1MediaId,
                                                        v2MediaId, false
                                                )
                                            }

                                            ActivityUtils.showToast(DtStringRes.dt_watermark_check_in_fail)
                                            WatermarkMonitor.commit(
                                                    "check_in_error", mWatermarkData?.templateId
                                            )

                                            ImLogger.log(
                                                    "WaterMark", "WaterMarkImpl",
                                                    "waterMarkCheckIn onException: $code $reason,${throwable?.message}"
                                            )
                                        }

                                        override fun onLoadSuccess(success: Boolean?) {
                                            if (postToKankanChecked) {
                                                CircleInterface.getInterfaceImpl().postWatermarkToKankan(
                                                        null, path, authV1MediaId, v1MediaId,
                                                        v2MediaId, true
                                                )
                                            } else {
                                                ActivityUtils.showToast(DtStringRes.dt_watermark_check_in_success)
                                            }

                                            WatermarkMonitor.commitCost(
                                                    "check_in_success",
                                                    mWatermarkData?.templateId,
                                                    SystemClock.elapsedRealtime() - checkInStartTime
                                            )
                                        }
                                    })
                        }
                    }

                    override fun onProgress(current: Long, total: Long, progress: Int) {
                    }

                    // An upload failure ends the flow: no check-in, a failure toast, and a fail
                    // broadcast with upload_fail and the callback id.
                    override fun onException(code: Int, reason: String?) {
                        ActivityUtils.showToast(DtStringRes.dt_watermark_check_in_fail)
                        ImLogger.log(
                                "WaterMark", "WaterMarkImpl", "upload exception: $code $reason}"
                        )
                        WatermarkMonitor.commit("upload_error", mWatermarkData?.templateId)

                        this@WaterMarkImpl.sendFailBroadcast("upload_fail", callbackId)
                    }
                }
        )
    }

    /**
     * Opens the setting page for the ids passed in rather than the session fields; the URL comes
     * from WatermarkSwitches.buildSettingUrl with the current panel height.
     */
    private fun realShowWatermarkSettingPage(
            cid: String?, corpId: String?, templateId: String?,
            bizCode: String?, extraParams: Map<String, String>?
    ) {
        val targetUrl = WatermarkSwitches.buildSettingUrl(
                getSettingPageHeight().toString(),
                cid,
                corpId,
                templateId,
                bizCode,
                extraParams
        )
        WebViewInterface.getInterfaceImpl().openUrl(mContext, targetUrl, null)
    }

    private fun requestPermissions(activity: Activity?, runnable: Runnable) {
        // Camera and both location permissions are requested together. When finish-on-fail is on,
        // a denial falls back to the base callback's handling; when it is off, the activity is
        // finished. Before Android M permissions are granted at install time, so the runnable runs at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionRequester.requestPermissions(
                    activity, PERMISSION_REQUEST_CODE, arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            ), object :
                    PermissionCallback2() {
                override fun grant() {
                    runnable.run()
                }

                override fun onDenied() {
                    if (WatermarkSwitches.isFinishOnFailEnabled()) {
                        super.onDenied()
                    } else {
                        ActivityHelper.finishActivity(activity)
                    }
                }

                override fun onNeverAsk() {
                    if (WatermarkSwitches.isFinishOnFailEnabled()) {
                        super.onNeverAsk()
                    } else {
                        ActivityHelper.finishActivity(activity)
                    }
                }
            }
            )
        } else {
            runnable.run()
            if (!WatermarkSwitches.isFinishOnFailEnabled()) {
                ActivityHelper.finishActivity(activity)
            }
        }
    }

    /**
     * Runs b in every case: at once when location is already granted, otherwise after the dialog,
     * whether the answer is grant, denial or never-ask. Persistent location is started only on a
     * grant from the dialog.
     */
    private fun requestUnifyWatermarkPermission(activity: Activity?, b: Runnable) {
        if (PermissionRequester.hasPermissions(
                        activity,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                )
        ) {
            b.run()
        } else {
            PermissionRequester.requestPermissions(
                    activity, 1026, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            ), object :
                    PermissionCallback2() {
                override fun grant() {
                    b.run()
                    this@WaterMarkImpl.startPersistentLocation("unifyWatermarkPermissionGrant")
                }

                override fun onDenied() {
                    b.run()
                }

                override fun onNeverAsk() {
                    b.run()
                }
            }
            )
        }
    }

    /**
     * Local broadcast carrying the error code and callback id; any exception while sending is
     * swallowed.
     */
    private fun sendFailBroadcast(errorCode: String?, callbackId: String?) {
        try {
            val intent = Intent("intent_action_on_watermark_camera_fail")
            intent.putExtra("intent_key_error_code", errorCode)
            intent.putExtra("intent_key_callback_id", callbackId)
            LocalBroadcastManager.getInstance(
                    AppContextHolder.getInstance().getAppContext()
            ).sendBroadcast(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Local broadcast with the media URL and ids, the extend data and form lists as JSON strings,
     * and the callback id; any exception is swallowed.
     */
    private fun sendSuccessBroadcast(
            imgUrl: String?, mediaId: String?, authMediaId: String?, callbackId: String?,
            map: Map<String, String>?,
            list: List<WatermarkCheckinFormData>?
    ) {
        try {
            val intent = Intent("intent_action_on_watermark_camera_success")
            intent.putExtra("intent_key_watermark_img_url", imgUrl)
            intent.putExtra("intent_key_watermark_media_id", mediaId)
            intent.putExtra("intent_key_watermark_auth_media_id", authMediaId)
            intent.putExtra("intent_key_extend_data", JsonUtils.toJsonString(map))
            intent.putExtra("intent_key_form_data_lists", JsonUtils.toJsonString(list))
            intent.putExtra("intent_key_callback_id", callbackId)
            LocalBroadcastManager.getInstance(
                    AppContextHolder.getInstance().getAppContext()
            ).sendBroadcast(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Stamps the current time, preferring ActivityUtils.getCurrentTime and falling back to the
     * device clock if that throws. The calendar from CalendarCache has its time set just before it
     * is read.
     */
    private fun setDatetime(data: WatermarkData) {
        if (data.datetime == null) {
            data.datetime = WatermarkDatetime()
        }

        val now = try {
            ActivityUtils.getCurrentTime()
        } catch (e: Exception) {
            System.currentTimeMillis()
        }

        val calendar = CalendarCache.getCalendar()

        calendar.timeInMillis = now
        data.datetime.week = DateUtils.formatWeek(now)
        data.datetime.year = calendar.get(Calendar.YEAR).toString()
        // Calendar.MONTH counts from zero, so one is added. Example: January reads as 0 and is
        // stored as "1".
        data.datetime.month = (calendar.get(Calendar.MONTH) + 1).toString()
        data.datetime.day = calendar.get(Calendar.DAY_OF_MONTH).toString()
        data.datetime.time = DateUtils.formatTime(now, true)
    }

    /**
     * Position priority: a pushed position while its deadline holds, then the device location once
     * any result has arrived. Before any result, the existing position is kept, and an empty one
     * is created only if it is missing.
     */
    private fun setPosition(data: WatermarkData) {
        // 外部设置生效期内，使用外部设置的位置数据
        val timeStamp = SystemClock.elapsedRealtime()
        mSettingPosition?.let {
            if (mPositionTimeoutTimestamp > 0L && timeStamp <= mPositionTimeoutTimestamp) {
                data.position = it
                ImLogger.log(
                        "WaterMark", "WaterMarkImpl",
                        "setPosition use set position, "
                                + "expire after ${mPositionTimeoutTimestamp - timeStamp}"
                )
                return
            }
        }

        if (data.position == null) {
            data.position = WatermarkPosition()
        }

        if (mGetLocationSuccess != null) {
            if (mGetLocationSuccess == true) {
                data.position!!.detailPlace = mAMapLocation?.address
                data.position!!.place = mAMapLocation?.poiName
                data.position!!.country = mAMapLocation?.country
                data.position!!.province = mAMapLocation?.province
                data.position!!.city = mAMapLocation?.city
                data.position!!.district = mAMapLocation?.district
                data.position!!.street = mAMapLocation?.street
                data.position!!.lat = mAMapLocation?.latitude ?: 0.0
                data.position!!.lng = mAMapLocation?.longitude ?: 0.0

            } else {
                // After a failure with no earlier success, every text field shows the failure
                // message and both coordinates are 0.0; a null context leaves the text fields
                // null.
                val text = mContext?.getString(DtStringRes.dt_watermark_get_location_fail)
                data.position!!.detailPlace = text
                data.position!!.place = text
                data.position!!.country = text
                data.position!!.province = text
                data.position!!.city = text
                data.position!!.district = text
                data.position!!.street = text
                data.position!!.lat = 0.0
                data.position!!.lng = 0.0
            }
        }
    }

    /**
     * Sets userName from the current user, creating the user model first if it is missing.
     */
    private fun setUserModel(data: WatermarkData) {
        if (data.userModel == null) {
            data.userModel = WatermarkUserModel()
        }
        data.userModel!!.userName = UserEngineInterface.getInterfaceImpl().getCurrentUserName()
    }

    /**
     * Offers a retry after a widget load failure. A visible dialog blocks a second one, while an
     * existing hidden one is dismissed and replaced. Retry rebuilds the same data, back hands
     * control to the guide manager, and every close path clears mDialogFragment.
     */
    fun showRetryLoadWidgetDialog(watermarkData: WatermarkData) {
        if (mDialogFragment != null && mDialogFragment!!.isVisible) {
            return
        }

        mDialogFragment?.dismiss()
        mDialogFragment = null

        // The dialog is attached to the foreground top activity. It is skipped when that activity
        // is not a FragmentActivity or when the builder reports it invalid.
        val lifecycle = Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor
        val foregroundTopActivity = lifecycle.foregroundTopActivity
        val activity = foregroundTopActivity as? FragmentActivity

        if (activity != null) {
            val builder = DtAlertDialogFragment.Builder(activity, activity.supportFragmentManager)
            builder.setTitle(DtStringRes.dt_watermark_widget_load_fail_title)
                    .setMessage(DtStringRes.dt_watermark_widget_load_description)
                    .setPositiveButton(DtStringRes.dt_watermark_widget_load_retry,
                            DialogInterface.OnClickListener { _, _ ->
                                // 两个dialog重叠的保护，需要点击的时候dismiss一下
                                mDialogFragment?.dismiss()
                                mDialogFragment = null
                                this@WaterMarkImpl.createNewWaterMarkTemplate(watermarkData)
                            })
                    .setNegativeButton(DtStringRes.dt_watermark_widget_load_back,
                            DialogInterface.OnClickListener { _, _ ->
                                // 两个dialog重叠的保护，需要点击的时候dismiss一下
                                mDialogFragment?.dismiss()
                                mDialogFragment = null
                                this@WaterMarkImpl.getGuideManager().onLoadFailBack()
                            }).setCancelable(true).setOnCancelListener(
                    DialogInterface.OnCancelListener {
                        // 两个dialog重叠的保护，需要点击的时候dismiss一下
                        mDialogFragment?.dismiss()
                        mDialogFragment = null
                    }).setOnDismissListener(
                    DialogInterface.OnDismissListener {
                        mDialogFragment = null
                    }
            )

            if (!builder.isActivityInvalid()) {
                mDialogFragment = builder.show()
            }
        }
    }

    /**
     * Starts one high-accuracy continuous location client. A second call while a client is held
     * does nothing, and each real start is counted with its source.
     */
    private fun startPersistentLocation(source: String) {
        if (mAMapLocationClient == null) {
            mAMapLocationClient =
                    LocationProxy.getInstance(
                            Doraemon.getContext()
                    ).startLocation(
                            mLocationCallback,
                            false,
                            AMapLocationClientOption.AMapLocationMode.Hight_Accuracy,
                            true,
                            false
                    )
            SpmTracker.getStatistics().commitCountEvent("location", "watermarkcall", source, 1.0)
        }
    }

    /**
     * Stops and drops the client so the next start makes a new one; onPause and onResume pair
     * these two calls.
     */
    private fun stopPersistentLocation() {
        if (mAMapLocationClient != null) {
            LocationProxy.getInstance(
                    Doraemon.getContext()
            ).stopLocation(
                    mAMapLocationClient
            )
            mAMapLocationClient = null
        }
    }

    /**
     * Opens the value page once both the corp id lookup and setWaterContainer are done. It does so
     * only while the app is in the foreground, WatermarkCache allows it and a cid is set, and
     * markNavigated then blocks later jumps. Errors are logged, not thrown.
     */
    private fun tryNav2ValuePage() {
        if (mGetCorpIdFinished && mOpenCameraFinished) {
            try {
                if (ActivityUtils.isAppForeground(mContext)) {
                    // app在前台，才跳转
                    val navigableHolder = WatermarkCache
                    if (navigableHolder.isNavigable()) {
                        val targetUrl = getRealValueUrl(VALUE_URL)
                        if (targetUrl != null) {
                            WebViewInterface.getInterfaceImpl().openUrl(mContext, targetUrl, null)
                            // 同一次微件中，只跳转一次帮助中心
                            navigableHolder.markNavigated()
                        }
                    }
                }
            } catch (th: Exception) {
                ImLogger.log(
                    "WaterMark", "WaterMarkImpl",
                        "tryNav2ValuePage err=" + th.message
                )
            }
        }
    }

    /**
     * Pushes fresh position, time and user values into the existing widget without recreating it.
     * It is skipped, with a log line, when the data is invalid or the last load failed.
     */
    private fun updateWaterMarkData(data: WatermarkData) {
        if (checkWidgetInfoValid(data) && !mInitWidgetError) {
            val widgetInfo = getWidgetInfo(data)
            widgetInfo.appId = data.appId
            widgetInfo.widgetName = data.widgetName
            data.extendData = data.extendData

            setPosition(data)
            setDatetime(data)
            setUserModel(data)

            // Serialized on the calling thread, so the UI thread only receives the finished JSON.
            val watermarkData = JSON.toJSON(data) as JSONObject

            CallbackUtils.runOnUiThread(object : Runnable {
                override fun run() {
                    mMiniWidget?.update(widgetInfo, watermarkData)
                }
            })
        } else {
            ImLogger.log(
                    "WaterMark", "WaterMarkImpl",
                    "checkWidgetInfoValid, " + "mInitWidgetError=$mInitWidgetError, " +
                            "templateId=${data.templateId}; appId=${data.appId}; widgetName=${data.widgetName}"
            )
        }
    }

    /**
     * Tracking helpers: with custom URLs on they send getArgsMap, otherwise the data's own utArgs.
     * The album switch and save helpers always send getArgsMap and ignore data.
     */
    private fun watermarkPhotoSureClick(data: WatermarkData?) {
        if (WatermarkSwitches.isCustomUrlEnabled()) {
            val args = getArgsMap()
            UtTracker.getInstance().click("Photo_CoolApp_Click", args)
        } else {
            UtTracker.getInstance().click("Photo_CoolApp_Click", data?.utArgs)
        }
    }

    private fun watermarkPhotoSureExpose(data: WatermarkData?) {
        if (WatermarkSwitches.isCustomUrlEnabled()) {
            val args = getArgsMap()
            UtTracker.getInstance().expose("Page_Coolapp_MarkCamera_Photo_CoolApp_Exposure", args)
        } else {
            UtTracker.getInstance().expose("Page_Coolapp_MarkCamera_Photo_CoolApp_Exposure", data?.utArgs)
        }
    }

    private fun watermarkSavePhotoClick(data: WatermarkData?) {
        val args = getArgsMap()
        UtTracker.getInstance().click("Page_Coolapp_MarkCamera_Confirm_Save_Album", args)
    }

    private fun watermarkSavePhotoOff(data: WatermarkData?) {
        val args = getArgsMap()
        UtTracker.getInstance().click("Page_Coolapp_MarkCamera_Save_Album_Switch_Off", args)
    }

    private fun watermarkSavePhotoOn(data: WatermarkData?) {
        val args = getArgsMap()
        UtTracker.getInstance().click("Page_Coolapp_MarkCamera_Save_Album_Switch_On", args)
    }

    private fun watermarkTakePhotoClick(data: WatermarkData?) {
        if (WatermarkSwitches.isCustomUrlEnabled()) {
            val args = getArgsMap()
            UtTracker.getInstance().click("CameraButton_CoolApp_Click", args)
        } else {
            UtTracker.getInstance().click("CameraButton_CoolApp_Click", data?.utArgs)
        }
    }

    private fun watermarkTemplateExpose(data: WatermarkData?) {
        if (WatermarkSwitches.isCustomUrlEnabled()) {
            val args = getArgsMap()
            UtTracker.getInstance().expose("Page_Coolapp_MarkCamera_DefaultMark_CoolApp_Exposure", args)
        } else {
            UtTracker.getInstance().expose("Page_Coolapp_MarkCamera_DefaultMark_CoolApp_Exposure", data?.utArgs)
        }
    }

    /**
     * Removes the subscriber from all three events subscribed in initChannel; mChannel itself is
     * kept until onDestroy.
     */
    override fun destroyChannel() {
        mChannel?.unsubscribe(EVENT_SET_WATER_MARK_WIDGET, subscriber)
        mChannel?.unsubscribe(EVENT_GET_WATER_MARK_DATA, subscriber)
        mChannel?.unsubscribe(EVENT_GET_WATER_MARK_DATA_CALLBACK, subscriber)
    }

    /**
     * Half the screen height minus the system bar height, computed once and cached while positive.
     * Example: a 2400 px screen with 120 px of bars gives 1200 - 120 = 1080.
     */
    override fun getSettingPageHeight(): Int {
        if (this.mPageHeight <= 0) {
            this.mPageHeight =
                    ActivityUtils.getScreenHeight(this.mContext) / 2 - this.getNavigationBarHeight()
        }

        return this.mPageHeight
    }

    /**
     * Opens the watermark channel, subscribes to its three events, and starts persistent location
     * tagged initChannel. When no channel is returned, no events arrive.
     */
    override fun initChannel() {
        this.mChannel =
                LightAppRuntimeReverseInterface.getInterfaceImpl()?.getUniqueChannel(
                        CHANNEL_WATERMARK_PHOTO
                )
        this.mChannel?.subscribe(
                EVENT_SET_WATER_MARK_WIDGET, false, this.subscriber
        )
        this.mChannel?.subscribe(EVENT_GET_WATER_MARK_DATA, false, this.subscriber)
        this.mChannel?.subscribe(
                EVENT_GET_WATER_MARK_DATA_CALLBACK, false, this.subscriber
        )

        startPersistentLocation("initChannel")
    }

    /**
     * Album mode applies only when the save-to-album switch is on and no cid is set; otherwise the
     * post-onward view is delegated, together with the cid.
     */
    override fun loadPostToKanKanView(container: ViewGroup?, textViewId: Int, iconViewId: Int, switchViewId: Int, tipViewId: Int) {
        if (WatermarkSwitches.isSaveToAlbumEnabled() and TextUtils.isEmpty(mCid)) {
            // 保存相册模式
            container?.visibility = View.VISIBLE

            val saveLabel = container?.findViewById<View>(textViewId) as TextView
            val saveSwitch = container?.findViewById<View>(switchViewId) as DtSwitchView

            saveLabel.text = saveLabel.context.getString(DtStringRes.dt_watermark_save_to_album)
            saveLabel.visibility = View.VISIBLE

            val canSaveToLocal = PermissionRequester.hasPermissions(
                    mContext, *MediaPermissionUtils.getWriteImagePermissions()
            )
            // The switch starts checked only when the stored preference is true and write
            // permission is held now. Example: a stored true with revoked permission starts
            // unchecked; with no stored value, the permission decides.
            val beforeCheck = PreferenceUtils.getBoolean(
                    Doraemon.getContext(), "water_mark_save_to_local", canSaveToLocal
            ) && canSaveToLocal

            saveSwitch.setChecked(beforeCheck)
            saveSwitch.setOnCheckedChangeListener(object : DtSwitchView.OnCheckedChangeListener {
                override fun onCheckChanged(buttonView: View, isChecked: Boolean) {
                    // Turning the switch on needs write permission: with it the choice is stored
                    // at once, and without it permission is requested and the switch returns to
                    // off on denial or never-ask. Turning it off is stored directly.
                    if (isChecked) {
                        val hasWritePermission = PermissionRequester.hasPermissions(
                                mContext, *MediaPermissionUtils.getWriteImagePermissions()
                        )
                        if (hasWritePermission) {
                            saveSwitch.setChecked(isChecked)
                            PreferenceUtils.putBoolean(
                                    Doraemon.getContext(),
                                    "water_mark_save_to_local",
                                    isChecked
                            )
                        } else {
                            // The container's context is cast to Activity for the permission
                            // request.
                            PermissionRequester.requestPermissions(
                                    container?.context as Activity, 1041,
                                    MediaPermissionUtils.getWriteImagePermissions(),
                                    object : PermissionCallback2() {
                                        override fun grant() {
                                            saveSwitch.setChecked(isChecked)
                                            PreferenceUtils.putBoolean(
                                                    Doraemon.getContext(),
                                                    "water_mark_save_to_local",
                                                    isChecked
                                            )
                                        }

                                        override fun onDenied() {
                                            saveSwitch.setChecked(false)
                                            super.onDenied()
                                        }

                                        override fun onNeverAsk() {
                                            saveSwitch.setChecked(false)
                                            super.onNeverAsk()
                                        }
                                    })
                        }

                    } else {
                        saveSwitch.setChecked(isChecked)
                        PreferenceUtils.putBoolean(
                                Doraemon.getContext(),
                                "water_mark_save_to_local",
                                isChecked
                        )
                    }

                    //log event
                    if (isChecked) {
                        // The tracking event follows the requested state, even when the permission
                        // request later turns the switch back off.
                        watermarkSavePhotoOn(getWatermarkData())
                    } else {
                        watermarkSavePhotoOff(getWatermarkData())
                    }
                }
            })

            saveSwitch.visibility = View.VISIBLE
        } else {
            CircleInterface.getInterfaceImpl().loadPostToKanKanView(container, textViewId, iconViewId, switchViewId, tipViewId, mCid)
        }
    }

    /**
     * Loads the watermark for the session. JS API sessions go through loadWatermarkFromJsApi with
     * the cached data; others show the cached data or a fixed default template at 70 percent
     * width. Nothing happens without a container.
     */
    override fun loadWatermark() {
        if (mWaterContainer == null) {
            return
        }

        var watermarkData = WatermarkCache.getCachedWatermarkData(mCid, mCorpId, mBizCode)
        if (mFrom == FROM_JS_API) {
            loadWatermarkFromJsApi(watermarkData)
            return
        }

        if (watermarkData == null) {
            watermarkData = WatermarkData()
            watermarkData.templateId = "water_mark_checkin_common_tempalte_2"
            watermarkData.appId = "YOUR_WIDGET_APP_ID"
            watermarkData.widgetName = "watermark_photo_2"
            watermarkData.width = "percent70"
        }
        this.createNewWaterMarkTemplate(watermarkData)
        watermarkTemplateExpose(watermarkData)
    }

    override fun onCapture() {
        getGuideManager().onCapture()
        watermarkTakePhotoClick(getWatermarkData())
    }

    /**
     * Handles a confirmed photo. With the unified flag in the intent and the switch on, only data
     * from an im_camera source goes to CheckinUploader; every other confirm goes to
     * processWaterMark with the first picture's path.
     */
    override fun onConfirm(intent: Intent?) {
        watermarkPhotoSureClick(getWatermarkData())
        ImLogger.log("WaterMark", "WaterMarkImpl", "onConfirm")
        if (intent == null) {
            return
        }
        val useUnifyWatermark = intent.getBooleanExtra("USE_DD_UNIFY_WATERMARK", false)
        // 灰度未命中则不走
        if (useUnifyWatermark && WatermarkSwitches.isUnifyWatermarkEnabled()) {
            // In unified mode, missing data or a source other than im_camera ends the confirm
            // here.
            if (getWatermarkData() == null) {
                ImLogger.log("WaterMark", "WaterMarkImpl", "use unify watermark, but watermarkData is null")
                return
            }
            // 不是im来源的请求，直接返回
            if (!TextUtils.equals("im_camera", getWaterMarkSource())) {
                ImLogger.log("WaterMark", "WaterMarkImpl", "use unify watermark, but has no valid source")
                return
            }
        }
        // IMAGE_PATH holds a JSON array; only the first element's path is used, and an empty or
        // missing array does nothing.
        val stringExtra = intent.getStringExtra("IMAGE_PATH")
        val postToKankan = intent.getBooleanExtra("POST_TO_KANKAN", false)
        if (!TextUtils.isEmpty(stringExtra)) {
            val array = JsonUtils.parseArray(stringExtra)
            if (array != null && !array.isEmpty()) {
                val itemObj = array
                        .getJSONObject(0)
                if (itemObj != null) {
                    val path = itemObj.getString("path")
                    val watermarkData = getWatermarkData()
                    if (useUnifyWatermark && WatermarkSwitches.isUnifyWatermarkEnabled()) {
                        if (TextUtils.equals("im_camera", getWaterMarkSource())) {
                            CheckinUploader.getInstance().uploadAndCheckIn(
                                    path,
                                    mBizCode,
                                    mCid,
                                    mCorpId,
                                    getWaterMarkSource(),
                                    getSceneCode(watermarkData),
                                    watermarkData
                            )
                        }
                    } else {
                        this.processWaterMark(path, mCid, mCorpId, mBizCode, watermarkData, postToKankan)
                    }
                } else {
                    ImLogger.log("WaterMark", "WaterMarkImpl", "picObj is null")
                }
            }
        }
    }

    /**
     * Resets session state for the next open: views, widget, guide, dialog, location result,
     * pushed position and navigation flags. Persistent location is not stopped here, mCid is
     * cleared only in album mode, and mCustomWatermarkRequest only with the unified switch.
     */
    override fun onDestroy() {
        mWaterContainer?.tag = null
        mWaterContainer?.setTag(IdRes4.template_id, null)

        this.mAMapLocation = null
        mWaterContainer?.removeAllViews()
        mGuideManager?.destroy()
        mGuideManager = null

        mWaterContainer = null
        mChannel = null
        mWatermarkLayout = null
        mMaxWatermarkWidth = 0

        mMiniWidget?.let {
            it.destroy()
            mMiniWidget = null
        }

        this.mWatermarkData = null
        this.mGetLocationSuccess = null
        this.mContext = null

        if (mDialogFragment != null) {
            try {
                mDialogFragment?.dismiss()
            } catch (e: Exception) {
                ImLogger.log(
                        "WaterMark", "WaterMarkImpl",
                        "dialog dismiss err=" + e.message
                )
            }

            mDialogFragment = null
        }

        mInitWidgetError = false
        mGetLocationSuccess = null

        mPositionTimeoutTimestamp = 0
        mSettingPosition = null

        mGetCorpIdFinished = false
        mOpenCameraFinished = false

        if (WatermarkSwitches.isSaveToAlbumEnabled()) {
            mCid = null
        }

        if (WatermarkSwitches.isUnifyWatermarkEnabled()) {
            mCustomWatermarkRequest = null
        }
    }

    /**
     * On the UI thread with the inline switch on, the pre-check runs at once. Otherwise it is
     * posted to the main handler as a PreCheckOpenTask, which also covers calls from other
     * threads.
     */
    override fun openWaterMark(activity: Activity?, cid: String?) {
        if (WatermarkSwitches.isPreCheckOnUiThreadEnabled() && isUIThread()) {
            this.preCheckBeforeOpen(activity,
                    object : Runnable {
                        override fun run() {
                            this@WaterMarkImpl.doOpenWaterMark(activity, cid, null)
                        }
                    })
        } else {
            MainThreadHandler2.getHandler()
                    .post(
                            PreCheckOpenTask(this, activity, cid)
                    )
        }
    }

    /**
     * The context comes from the container and is used for widget creation, URLs and toasts.
     * Tapping the container opens the edit page when a URL can be built, and setting the container
     * marks the camera as open for tryNav2ValuePage.
     */
    override fun setWaterContainer(mWaterContainer: FrameLayout?) {
        this.mWaterContainer = mWaterContainer
        this.mContext = mWaterContainer?.context

        this.mWaterContainer?.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        this@WaterMarkImpl.getGuideManager().onWatermarkClick()
                        val url = this@WaterMarkImpl.getEditUrl()

                        if (url != null) {
                            WebViewInterface.getInterfaceImpl().openUrl(mContext, url, null)
                            val spm = SpmTracker.getStatistics()
                            spm?.ctrlClicked(PAGE_NAME, WATERMARK_CLICK, getArgsMap())
                        }
                    }
                }
        )

        mOpenCameraFinished = true
        this@WaterMarkImpl.tryNav2ValuePage()
    }

    /**
     * The layout is also handed to the guide manager, which is created here if needed.
     */
    override fun setWatermarkLayout(mWatermarkLayout: ViewGroup?) {
        this.mWatermarkLayout = mWatermarkLayout
        getGuideManager().setWatermarkLayout(this.mWatermarkLayout)
    }

    /**
     * Counts the click and opens the setting page built from the session fields; nothing opens
     * when the URL is null.
     */
    override fun showWatermarkSettingPage() {
        getGuideManager().onSettingClick()

        val spm = SpmTracker.getStatistics()
        spm?.ctrlClicked(PAGE_NAME, WATERMARK_BUTTON_CLICK, getArgsMap())

        this.realShowWatermarkSettingPage()
    }

    /**
     * Main path for showing data. Invalid data fails with code 400 and leaves the views unchanged.
     * Otherwise request extendData is merged beneath the data's own, the width is computed, user,
     * time and position are filled in, and ShowWatermarkTask shows the JSON on the UI thread.
     */
    private fun createNewWaterMarkTemplate(
            watermarkData: WatermarkData,
            callback: WatermarkLoadCallback?
    ) {
        if (!checkWidgetInfoValid(watermarkData)) {
            ImLogger.log(
                    "WaterMark", "WaterMarkImpl",
                    "checkWidgetInfoValid, " +
                            "templateId=${watermarkData.templateId}; " +
                            "appId=${watermarkData.appId}; widgetName=${watermarkData.widgetName}"
            )
            callback?.onLoadError("400", "invalid template id")
            return
        }

        watermarkData.extendData = mergeExtendData(
                mWatermarkOpenRequest?.extendData, watermarkData.extendData
        )
        val widgetInfo = getWidgetInfo(watermarkData)

        setUserModel(watermarkData)
        setDatetime(watermarkData)
        setPosition(watermarkData)

        // Serialized after user, time and position are filled in, so the widget's initial data
        // already contains them.
        val watermarkDataObj = JSON.toJSON(watermarkData) as JSONObject
        CallbackUtils.runOnUiThread(ShowWatermarkTask(this, watermarkData, callback, widgetInfo, watermarkDataObj))
    }

    private fun realShowWatermarkSettingPage() {
        val targetUrl = getWatermarkSettingUrl()
        if (targetUrl != null) {
            WebViewInterface.getInterfaceImpl().openUrl(mContext, targetUrl, null)
        }
    }

    /**
     * A null request fails at once with a toast and finishes the activity; otherwise the open runs
     * inline or through CustomOpenTask, as in the other overloads.
     */
    override fun openWaterMark(activity: Activity?, request: CustomWatermarkRequest?) {
        if (request == null) {
            ActivityUtils.showToast(DtStringRes.dt_watermark_param_error)
            ActivityHelper.finishActivity(activity)
            return
        }

        if (WatermarkSwitches.isPreCheckOnUiThreadEnabled() && isUIThread()) {
            this.preCheckBeforeOpen(activity, object : Runnable {
                override fun run() {
                    doOpenWaterMark(activity, request.cid, request)
                }
            })
        } else {
            MainThreadHandler2.getHandler().post(CustomOpenTask(this, activity, request))
        }
    }

    /**
     * Opens the setting page for a custom request, asking for location first if needed. The
     * session ids, bizCode and request are replaced before the page opens, and the template id is
     * read from the container's data tag.
     */
    override fun showWatermarkSettingPage(activity: Activity?, request: CustomWatermarkRequest?) {
        val spm = SpmTracker.getStatistics()
        spm?.ctrlClicked(PAGE_NAME, UNIFY_WATERMARK_BUTTON_CLICK, getArgsMap())

        requestUnifyWatermarkPermission(activity, object : Runnable {
            override fun run() {
                mCustomWatermarkRequest = request
                mCid = request?.cid
                this@WaterMarkImpl.mCorpId = request?.corpId
                mBizCode = BIZ_CODE

                val data = this@WaterMarkImpl.mWaterContainer?.tag as? WatermarkData
                val templateId = data?.templateId ?: ""
                this@WaterMarkImpl.realShowWatermarkSettingPage(
                        request?.cid,
                        request?.corpId,
                        templateId,
                        mBizCode,
                        request?.extraParams
                )
            }
        })
    }

    /**
     * Same inline-or-posted choice as the other overloads, ending in the JS API doOpenWaterMark.
     */
    override fun openWaterMark(activity: Activity?, request: WatermarkOpenRequest?) {
        if (WatermarkSwitches.isPreCheckOnUiThreadEnabled() && isUIThread()) {
            this.preCheckBeforeOpen(activity,
                    object : Runnable {
                        override fun run() {
                            this@WaterMarkImpl.doOpenWaterMark(activity, request)
                        }
                    })
        } else {
            MainThreadHandler2.getHandler().post(
                    OpenTask(this, activity, request)
            )
        }
    }

    /**
     * Callback version of loadWatermark: a missing container reports 400. On the JS API path,
     * onLoadFinish is called right after loadWatermarkFromJsApi returns, which may be before an
     * asynchronous template check finishes; otherwise the callback follows the widget's own load.
     */
    override fun loadWatermark(callback: WatermarkLoadCallback) {
        if (mWaterContainer == null) {
            callback.onLoadError("400", "water container is null")
            return
        }

        var watermarkData: WatermarkData? = WatermarkCache.getCachedWatermarkData(mCid, mCorpId, mBizCode)
        if (mFrom == FROM_JS_API) {
            loadWatermarkFromJsApi(watermarkData)
            callback.onLoadFinish()
            return
        }

        if (watermarkData == null) {
            watermarkData = WatermarkData()
            watermarkData.templateId = "water_mark_checkin_common_tempalte_2"
            watermarkData.appId = "YOUR_WIDGET_APP_ID"
            watermarkData.widgetName = "watermark_photo_2"
            watermarkData.width = "percent70"
        }
        this.createNewWaterMarkTemplate(watermarkData, callback)
        watermarkTemplateExpose(watermarkData)
    }

    /**
     * JS API open: with a request, the session ids, bizCode and check-in flag come from it; with
     * null they keep their earlier values. The request is stored for its extendData, default
     * template and callback id.
     */
    fun doOpenWaterMark(activity: Activity?, mWatermarkOpenRequest: WatermarkOpenRequest?) {
        if (!CommonUtils.isActivityActive(activity)) {
            if (WatermarkSwitches.isFinishOnFailEnabled()) {
                ActivityHelper.finishActivity(activity)
            }
        } else {
            if (mWatermarkOpenRequest != null) {
                mCid = mWatermarkOpenRequest.cid
                mCorpId = mWatermarkOpenRequest.corpId
                mBizCode = mWatermarkOpenRequest.bizCode

                mNeedCheckIn = mWatermarkOpenRequest.needCheckIn

            }
            mFrom = FROM_JS_API
            this.mWatermarkOpenRequest = mWatermarkOpenRequest
            TaoPaiManager.getInstance().openCamera(activity, false)
        }
    }

    override fun getWatermarkFeature(): WatermarkFeature {
        return mWatermarkFeature
    }

    private fun getWatermarkData(): WatermarkData? {
        return mWatermarkData
    }

    fun isDebug(): Boolean {
        Log.isLoggable(LOG_TAG, Log.DEBUG)
        return true
    }

    /**
     * True only on the main looper's thread.
     */
    private fun isUIThread(): Boolean {
        return Thread.currentThread() == Looper.getMainLooper().thread
    }

    override fun init(application: Application?) {
        super.init(application)
    }

    override fun onConfirmBack() {
        getGuideManager().onConfirmBack()
    }

    override fun onConfirmPageShow() {
        watermarkPhotoSureExpose(getWatermarkData())
    }

    /**
     * Location runs only while the camera page is resumed.
     */
    override fun onPause() {
        stopPersistentLocation()
    }

    override fun onResume() {
        startPersistentLocation("onResume")
    }

    override fun setGuideTextView(view: TextView?) {
        getGuideManager().setGuideTextView(view)
    }

    /**
     * Width in dp, used by getWidgetInfo for percent widths and as the cap.
     */
    override fun setMaxWatermarkWidth(mMaxWatermarkWidth: Int) {
        this.mMaxWatermarkWidth = mMaxWatermarkWidth
    }

    override fun setSwitchGuideTextView(view: TextView?) {
        getGuideManager().setSwitchGuideTextView(view)
    }

    override fun setSwitchWatermarkLayout(group: ViewGroup?) {
        getGuideManager().setSwitchWatermarkLayout(group)
    }

    /**
     * Location results arrive here while persistent location runs, and each one may refresh the
     * shown widget through updateWaterMarkData.
     */
    private val mLocationCallback = object : LocationCallback() {
        override fun onError(location: AMapLocation) {
            // An error counts only before any success. Once mGetLocationSuccess is true or false,
            // later errors are ignored, so a good fix is never replaced by the failure text.
            if (null == mGetLocationSuccess) {
                mGetLocationSuccess = false
                ImLogger.log(
                        "WaterMark", "WaterMarkImpl", "LocationCallback onError"
                )
                WatermarkMonitor.commit("get_location_error")

                mWatermarkData?.let {
                    updateWaterMarkData(it)
                }
            }
        }

        override fun onSuccess(location: AMapLocation) {
            mAMapLocation = location
            if (mAMapLocation != null) {
                mGetLocationSuccess = true
            }

            val elapsedRealtime: Long = SystemClock.elapsedRealtime()
            // Refreshes the widget at most once per 2000 ms of elapsedRealtime, though every
            // callback still replaces mAMapLocation. Example: results at 10,000 and 11,500 refresh
            // once, and the next one at 12,100 refreshes again.
            if ((mAMapLocation != null) and (elapsedRealtime - mLastElapsed > 2000)) {
                mLastElapsed = elapsedRealtime

                if (mAMapLocation != null) {
                    mWatermarkData?.let {
                        updateWaterMarkData(it)
                    }
                }

                if (this@WaterMarkImpl.isDebug()) {
                    StringBuilder().append("mLocationCallback success:").append(location).append('}')
                }
            }
        }
    }
}
