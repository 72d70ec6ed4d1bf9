/*
 * Wraps the study-together room service for callers that work with app-level request and response
 * objects. Each call looks up StudyTogetherIService through ServiceLocator2 and converts the
 * request to its IDL model. It then invokes the service with a ConvertingCallback subclass. Each
 * subclass supplies convertDo, which turns the service's response model into the app-level object
 * via that type's fromIdl and is built around the caller's listener. When a required argument is
 * null, the call is skipped and the listener is never notified.
 */
package unnamed

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.dingtalk.interactiveroom.biz.bean.GetPlayUrlReqObject
import com.alibaba.dingtalk.interactiveroom.biz.bean.GetPlayUrlRspObject
import com.alibaba.dingtalk.interactiveroom.biz.bean.MusicOperationReqObject
import com.alibaba.dingtalk.interactiveroom.biz.bean.MusicStateObject
import com.alibaba.dingtalk.interactiveroom.idl.model.AlertRspModel
import com.alibaba.dingtalk.interactiveroom.idl.model.GetPlayUrlRspModel
import com.alibaba.dingtalk.interactiveroom.idl.model.KeepAliveRspModel
import com.alibaba.dingtalk.interactiveroom.idl.model.MusicStateModel
import com.alibaba.dingtalk.interactiveroom.idl.model.QuitRoomResultModel
import com.alibaba.dingtalk.interactiveroom.idl.service.StudyTogetherIService

object StudyTogetherApi {

    /**
     * Requests a music play URL, and only when both listener and request are present. The service
     * is looked up on each call rather than cached.
     */
    fun getMusicPlayUrl2(request: GetPlayUrlReqObject?, listener: ApiEventListener<GetPlayUrlRspObject>?) {
        if (listener != null && request != null) {
            val studyTogetherStub =
                ServiceLocator2.getService(StudyTogetherIService::class.java)
            // The listener is passed twice: once as the delegate handed to ConvertingCallback, and
            // once stored as eventListener.
            studyTogetherStub.getMusicPlayUrl(
                request.toIdl(), PlayUrlCallback(
                    listener, request,
                    listener
                )
            )
        }
    }

    /**
     * Asks the service to leave the room, skipping the call without notice if either argument is
     * null.
     */
    fun quitRoom(request: QuitRoomReqObject?, listener: ApiEventListener<QuitRoomResultObject>?) {
        if (listener != null && request != null) {
            val studyTogetherStub =
                ServiceLocator2.getService(StudyTogetherIService::class.java)
            studyTogetherStub.quit(
                request.toIdl(), QuitRoomCallback(
                    listener, request,
                    listener
                )
            )
        }
    }

    /**
     * Sends a music operation. Unlike the other calls, it converts the request through
     * MusicOperationReqObject.toIdlModel instead of an instance toIdl method.
     */
    fun operateMusic2(request: MusicOperationReqObject?, listener: ApiEventListener<MusicStateObject>?) {
        if (listener != null && request != null) {
            val studyTogetherStub =
                ServiceLocator2.getService(StudyTogetherIService::class.java)
            studyTogetherStub.operateMusic(
                MusicOperationReqObject.toIdlModel(
                    request
                ), MusicOperationCallback(listener, request, listener)
            )
        }
    }

    /**
     * Sends an alert through the service's alert method, with the same null checks as the other
     * calls.
     */
    fun sendAlert(request: AlertReqObject?, listener: ApiEventListener<AlertRspObject>?) {
        if (listener != null && request != null) {
            val studyTogetherStub =
                ServiceLocator2.getService(StudyTogetherIService::class.java)
            studyTogetherStub.alert(
                request.toIdl(), AlertCallback(
                    listener, request,
                    listener
                )
            )
        }
    }

    /**
     * Only the listener is checked here, since the request parameter is non-nullable; a null
     * listener skips the keep-alive entirely.
     */
    fun keepAlive2(request: KeepAliveReqObject, listener: ApiEventListener<KeepAliveRspObject>?) {
        if (listener != null) {
            val studyTogetherStub =
                ServiceLocator2.getService(StudyTogetherIService::class.java)
            studyTogetherStub.keepAlive(
                request.toIdl(),
                KeepAliveCallback(listener, request, listener)
            )
        }
    }

    /**
     * Adapts the quit result model to QuitRoomResultObject for the caller's listener.
     */
    private class QuitRoomCallback(
        mDelegate: ApiEventListener<QuitRoomResultObject>,
        private val request: QuitRoomReqObject,
        private val eventListener: ApiEventListener<QuitRoomResultObject>
    ) :
        ConvertingCallback<QuitRoomResultModel, QuitRoomResultObject>(
            mDelegate
        ) {
        /**
         * The model may be null and is handed to fromIdl unchanged.
         */
        override fun convertDo(model: QuitRoomResultModel?): QuitRoomResultObject? {
            return QuitRoomResultObject.fromIdl(model)
        }
    }

    private class MusicOperationCallback(
        mDelegate: ApiEventListener<MusicStateObject>,
        private val requestObject: MusicOperationReqObject,
        private val eventListener: ApiEventListener<MusicStateObject>
    ) :
        ConvertingCallback<MusicStateModel, MusicStateObject>(
            mDelegate
        ) {
        /**
         * Maps the service's music state model to the app-level state object through its companion
         * fromIdl.
         */
        override fun convertDo(model: MusicStateModel?): MusicStateObject? {
            return MusicStateObject.Companion.fromIdl(
                model
            )
        }
    }

    private class PlayUrlCallback(
        mDelegate: ApiEventListener<GetPlayUrlRspObject>,
        private val requestObject: GetPlayUrlReqObject,
        private val eventListener: ApiEventListener<GetPlayUrlRspObject>
    ) :
        ConvertingCallback<GetPlayUrlRspModel, GetPlayUrlRspObject>(
            mDelegate
        ) {
        /**
         * Converts the play URL response model, passing a possibly null model straight through to
         * fromIdl.
         */
        override fun convertDo(model: GetPlayUrlRspModel?): GetPlayUrlRspObject? {
            return GetPlayUrlRspObject.Companion.fromIdl(
                model
            )
        }
    }

    private class AlertCallback(
        mDelegate: ApiEventListener<AlertRspObject>,
        private val requestData: AlertReqObject,
        private val eventListener: ApiEventListener<AlertRspObject>
    ) :
        ConvertingCallback<AlertRspModel, AlertRspObject>(
            mDelegate
        ) {

        /**
         * Turns the alert response model into AlertRspObject with no further processing.
         */
        override fun convertDo(model: AlertRspModel?): AlertRspObject? {
            return AlertRspObject.fromIdl(model)
        }
    }

    private class KeepAliveCallback(
        mDelegate: ApiEventListener<KeepAliveRspObject>,
        private val request: KeepAliveReqObject,
        private val eventListener: ApiEventListener<KeepAliveRspObject>
    ) :
        ConvertingCallback<KeepAliveRspModel, KeepAliveRspObject>(
            mDelegate
        ) {
        /**
         * Converts the keep-alive response model to the app-level keep-alive object via fromIdl.
         */
        override fun convertDo(model: KeepAliveRspModel?): KeepAliveRspObject? {
            return KeepAliveRspObject.fromIdl(model)
        }
    }
}
