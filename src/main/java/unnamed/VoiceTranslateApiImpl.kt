/*
 * Implements the voice translation API by forwarding pre, commit and frag requests to a
 * RealTimeSpeechTranslateService that is looked up on every call. A null request is reported to
 * the listener as an "err_parameter" exception and never reaches the service. Each call wraps the
 * listener in a callback. For pre, the callback converts the response model into a PreResult. For
 * commit and frag, the callback can carry a non-empty uip as a before-filter.
 */
package unnamed

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.translate.model.CommitRequestModel
import com.alibaba.android.dingtalkbase.translate.model.FragRequestModel
import com.alibaba.android.dingtalkbase.translate.model.PreRequestModel
import com.alibaba.android.dingtalkbase.translate.model.PreResponseModel
import com.alibaba.android.dingtalkbase.translate.rpc.IVoiceTranslateAPI
import com.alibaba.android.dingtalkbase.translate.service.RealTimeSpeechTranslateService

/**
 * VoiceTranslate OpenApi
 * {@link IVoiceTranslateAPI}
 */
public class VoiceTranslateApiImpl : IVoiceTranslateAPI {

    override fun pre(request: PreRequestModel?, listener: ApiEventListener<PreResult?>?) {
        if (request == null) {
            // If the listener is also null, the bad request is dropped without any report.
            listener?.onException("err_parameter", "err_parameter")
            return
        }
        val callback = PreCallback(listener)
        val service: RealTimeSpeechTranslateService =
            ServiceLocator.get(RealTimeSpeechTranslateService::class.java)
        service.pre(request, callback)
    }

    override fun commit(request: CommitRequestModel?, uip: String?, listener: ApiEventListener<Void?>?) {
        if (request == null) {
            listener?.onException("err_parameter", "err_parameter")
            return
        }
        val callback: BaseApiCallback<Void> = CommitCallback(listener)
        // The filter must be attached before the service call, because the callback is handed to
        // the service right after.
        addUipFilter(callback, uip)
        val service: RealTimeSpeechTranslateService =
            ServiceLocator.get(RealTimeSpeechTranslateService::class.java)
        service.commit(request, callback)
    }

    override fun frag(request: FragRequestModel?, uip: String?, listener: ApiEventListener<Void?>?) {
        if (request == null) {
            listener?.onException("err_parameter", "err_parameter")
            return
        }
        val callback: BaseApiCallback<Void> = FragCallback(listener)
        addUipFilter(callback, uip)
        val service: RealTimeSpeechTranslateService =
            ServiceLocator.get(RealTimeSpeechTranslateService::class.java)
        service.frag(request, callback)
    }

    private class PreCallback : ConvertingCallback<PreResponseModel, PreResult> {

        constructor(listener: ApiEventListener<PreResult?>?) : super(listener)

        /**
         * The response model may be null and is passed to PreResult.fromModel unchanged; the
         * listener receives whatever that method returns.
         */
        override fun convertDo(resultModel: PreResponseModel?): PreResult? {
            return PreResult.fromModel(resultModel)
        }
    }

    private class CommitCallback : BaseApiCallback<Void> {

        constructor(listener: ApiEventListener<Void?>?) : super(listener)
    }

    private class FragCallback : BaseApiCallback<Void> {

        constructor(listener: ApiEventListener<Void?>?) : super(listener)
    }

    /**
     * 非空的 uip 作为请求参数加入回调的前置过滤器
     */
    private fun addUipFilter(callback: BaseApiCallback<*>, uip: String?) {
        // A null or empty uip adds no filter. Otherwise a new UipBeforeFilter holding the value
        // under the key "uip" is added to the callback.
        uip?.takeIf(String::isNotEmpty)?.run {
            val filter = UipBeforeFilter()
            filter.put("uip", this)
            callback.addBeforeFiler(filter)
        }
        return
    }
}
