/*
 * Offers a flat set of static entry points, each turning a request model and a DDCallback into one
 * asynchronous RPC. Each function looks up a service interface by its class through getService and
 * calls one method on it. It wraps the caller's callback in a per-call callback class, so every
 * result reaches that wrapper and none is returned. A few functions build their own request from
 * loose arguments and check the required id first. When the id is missing they log under the
 * "FlashRpc" tag and return without calling the service or the callback. The functions share no
 * state and set no call order, and isValidCode is a standalone range check on a numeric code
 * string.
 */
package unnamed

import com.alibaba.android.flash.idl.model.BatchDeleteRequest
import com.alibaba.android.flash.idl.model.BatchDeleteResponse
import com.alibaba.android.flash.idl.model.CheckUserAdminRequest
import com.alibaba.android.flash.idl.model.CheckUserAdminResponse
import com.alibaba.android.flash.idl.model.DeleteMinutesTaskRequest
import com.alibaba.android.flash.idl.model.DentryCreateRequest
import com.alibaba.android.flash.idl.model.DentryCreateResponse
import com.alibaba.android.flash.idl.model.DentrySpaceAuthenticationRequest
import com.alibaba.android.flash.idl.model.DentrySpaceAuthenticationResponse
import com.alibaba.android.flash.idl.model.GetHomePageQueryConditionInfoRequestModel
import com.alibaba.android.flash.idl.model.GetHomePageQueryConditionInfoResponseModel
import com.alibaba.android.flash.idl.model.GetMinutesCommerceRequestModel
import com.alibaba.android.flash.idl.model.GetMinutesCommerceResponseModel
import com.alibaba.android.flash.idl.model.GetScreenInfoRequestModel
import com.alibaba.android.flash.idl.model.GetScreenInfoResponseModel
import com.alibaba.android.flash.idl.model.ListHomePageMinutesRequestModel
import com.alibaba.android.flash.idl.model.ListHomePageMinutesResponseModel
import com.alibaba.android.flash.idl.model.MinutesBatchUpdateParagraphNickNameRequestModel
import com.alibaba.android.flash.idl.model.MinutesBatchUpdateParagraphNickNameResponseModel
import com.alibaba.android.flash.idl.model.MinutesCommonResponseModel
import com.alibaba.android.flash.idl.model.MinutesDetailByMinuteIdReqModel
import com.alibaba.android.flash.idl.model.MinutesDetailByMinuteIdRspModel
import com.alibaba.android.flash.idl.model.MinutesDetailRequestV2
import com.alibaba.android.flash.idl.model.MinutesEamMultiUserModel
import com.alibaba.android.flash.idl.model.MinutesEamPermissionModel
import com.alibaba.android.flash.idl.model.MinutesExportLocalRequestModel
import com.alibaba.android.flash.idl.model.MinutesExportLocalResponseModel
import com.alibaba.android.flash.idl.model.MinutesExportRequestModel
import com.alibaba.android.flash.idl.model.MinutesFulltextSummaryExportRequestModel
import com.alibaba.android.flash.idl.model.MinutesFulltextSummaryExportResponseModel
import com.alibaba.android.flash.idl.model.MinutesGuidePageReqModel
import com.alibaba.android.flash.idl.model.MinutesGuidePageRspModel
import com.alibaba.android.flash.idl.model.MinutesLanguageRequestModel
import com.alibaba.android.flash.idl.model.MinutesLanguageResponseModel
import com.alibaba.android.flash.idl.model.MinutesParagraphRequestModel
import com.alibaba.android.flash.idl.model.MinutesParagraphResponseModel
import com.alibaba.android.flash.idl.model.MinutesParagraphTranslateRequestModel
import com.alibaba.android.flash.idl.model.MinutesPermissionCheckResponseModel
import com.alibaba.android.flash.idl.model.MinutesPermissionPanelResponseModel
import com.alibaba.android.flash.idl.model.MinutesSetUserRoleReqModel
import com.alibaba.android.flash.idl.model.MinutesSetUserRoleRspModel
import com.alibaba.android.flash.idl.model.MinutesTaskDetailModelV2
import com.alibaba.android.flash.idl.model.MinutesUpdateParagraphRequestModel
import com.alibaba.android.flash.idl.model.MinutesUpdateParagraphResponseModel
import com.alibaba.android.flash.idl.model.MinutesUpdateScopeReqModel
import com.alibaba.android.flash.idl.model.MoveOutTempStorageRequest
import com.alibaba.android.flash.idl.model.MoveOutTempStorageResponse
import com.alibaba.android.flash.idl.model.MoziAddPersonalHotWordRequestModel
import com.alibaba.android.flash.idl.model.MoziAddPersonalHotWordResultModel
import com.alibaba.android.flash.idl.model.MoziTemplateBriefQueryRequest
import com.alibaba.android.flash.idl.model.MoziTemplateBriefQueryResponseModel
import com.alibaba.android.flash.idl.model.QueryDownloadUrlRequest
import com.alibaba.android.flash.idl.model.QueryDownloadUrlResponse
import com.alibaba.android.flash.idl.model.QueryKeywordRequest
import com.alibaba.android.flash.idl.model.QueryKeywordResponse
import com.alibaba.android.flash.idl.model.QueryMinutesFeedbackRequestModel
import com.alibaba.android.flash.idl.model.QueryMinutesFeedbackResponseModel
import com.alibaba.android.flash.idl.model.QueryRecommendSpeakerListRequestModel
import com.alibaba.android.flash.idl.model.QueryRecommendSpeakerListResponseModel
import com.alibaba.android.flash.idl.model.ReportScreenUpperRequestModel
import com.alibaba.android.flash.idl.model.ReportScreenUpperResponseModel
import com.alibaba.android.flash.idl.model.SubmitMinutesFeedbackRequestModel
import com.alibaba.android.flash.idl.model.SubmitMinutesFeedbackResponseModel
import com.alibaba.android.flash.idl.model.UpdateMinutesTitleRequestModel
import com.alibaba.android.flash.idl.model.UpdateMinutesTitleResponseModel
import com.alibaba.android.flash.idl.model.UploadFileAuthRequest
import com.alibaba.android.flash.idl.model.UploadFileAuthResponse
import com.alibaba.android.flash.idl.model.note.MoziCreateNoteReqModel
import com.alibaba.android.flash.idl.model.note.MoziCreateNoteRspModel
import com.alibaba.android.flash.idl.model.note.MoziDeleteNoteReqModel
import com.alibaba.android.flash.idl.model.note.MoziDeleteNoteRspModel
import com.alibaba.android.flash.idl.model.note.MoziQueryNoteListReqModel
import com.alibaba.android.flash.idl.model.note.MoziQueryNoteListRspModel
import com.alibaba.android.flash.idl.model.note.MoziUpdateNoteReqModel
import com.alibaba.android.flash.idl.model.note.MoziUpdateNoteRspModel
import com.alibaba.android.flash.idl.model.voice.ListVoicePrintSpeakersRequestModel
import com.alibaba.android.flash.idl.model.voice.ListVoicePrintSpeakersResponseModel
import com.alibaba.android.flash.idl.model.voice.ManualStartVoicePrintIdentifyRequestModel
import com.alibaba.android.flash.idl.model.voice.ManualStartVoicePrintIdentifyResponseModel
import com.alibaba.android.flash.idl.model.voice.MoziAuthorizeVoicePrintRequestModel
import com.alibaba.android.flash.idl.model.voice.MoziAuthorizeVoicePrintResultModel
import com.alibaba.android.flash.idl.model.voice.MoziClearVoicePrintRequestModel
import com.alibaba.android.flash.idl.model.voice.MoziClearVoicePrintResultModel
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintConfigRequestModel
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintConfigResultModel
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintInfoRequestModel
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintInfoResultModel
import com.alibaba.android.flash.idl.model.voice.MoziToggleVoicePrintRequestModel
import com.alibaba.android.flash.idl.model.voice.MoziToggleVoicePrintResultModel
import com.alibaba.android.flash.idl.model.voice.MoziUploadVoicePrintRequestModel
import com.alibaba.android.flash.idl.model.voice.MoziUploadVoicePrintResultModel
import com.alibaba.android.flash.idl.service.FlashMinutesCommerceLwp
import com.alibaba.android.flash.idl.service.FlashMinutesCommerceLwpService
import com.alibaba.android.flash.idl.service.FlashMinutesSummaryAppI
import com.alibaba.android.flash.idl.service.MinutesAppI
import com.alibaba.android.flash.idl.service.MinutesEamIService
import com.alibaba.android.flash.idl.service.MinutesExportAppI
import com.alibaba.android.flash.idl.service.MinutesFileI
import com.alibaba.android.flash.idl.service.MinutesNoteI
import com.alibaba.android.flash.idl.service.MoziPersonalHotWordAppI
import com.alibaba.android.flash.idl.service.MoziVoicePrintAppI
import com.alibaba.android.flash.idl.service.PortalMinutesI
import com.alibaba.android.mozisdk.conf.service.confrpc.RpcHelper
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommitFileRequestModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommitFileResultModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.EndMinutesRequestModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.EndMinutesResultModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.StartRecordRequestModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.StartRecordResultModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.StopRecordRequestModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.StopRecordResultModel
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeFaceToFaceTranslateLangRequestModel
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeFaceToFaceTranslateLangResultModel
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeSourceLangRequestModel
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeSourceLangResultModel
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeTranslateLangRequestModel
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeTranslateLangResultModel
import com.alibaba.android.mozisdk.mozi.idl.models.EndFaceToFaceTranslateRequestModel
import com.alibaba.android.mozisdk.mozi.idl.models.EndFaceToFaceTranslateResultModel
import com.alibaba.android.mozisdk.mozi.idl.models.FaceToFaceTranslateSubscriberModel
import com.alibaba.android.mozisdk.mozi.idl.models.MinutesLocationInfoModel
import com.alibaba.android.mozisdk.mozi.idl.models.StartFaceToFaceTranslateRequestModel
import com.alibaba.android.mozisdk.mozi.idl.models.StartFaceToFaceTranslateResultModel
import com.alibaba.android.mozisdk.mozi.idl.models.UpdateLocationRequestModel
import com.alibaba.android.mozisdk.mozi.idl.service.FlashMinutesAppV2I
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.teleconf.sdk.idl.MinutesRealtimeLanguageRequestModel
import com.alibaba.android.teleconf.sdk.idl.MinutesRealtimeLanguageResponseModel
import com.alibaba.android.teleconf.sdk.idl.MoziLicenceDashboardReqModel
import com.alibaba.android.teleconf.sdk.idl.MoziLicenceDashboardRspModel
import com.alibaba.android.teleconf.sdk.idl.model.AdContentReqModel
import com.alibaba.android.teleconf.sdk.idl.model.AdContentRspModel
import com.alibaba.android.teleconf.sdk.idl.model.ConfirmAdContentReqModel
import com.alibaba.android.teleconf.sdk.idl.model.ContactNormalizedListModel
import com.alibaba.android.teleconf.sdk.idl.model.ResultModel
import com.alibaba.android.teleconf.sdk.idl.model.SearchContactParam
import com.alibaba.android.teleconf.sdk.idl.service.CallAdminIService
import com.alibaba.android.teleconf.sdk.idl.service.MoziBmsStatisticsI
import com.alibaba.android.teleconf.sdk.idl.service.SearchVipIService

/**
 * Holds no instance state. All behaviour lives in the companion object, so the class is only a
 * namespace for the static calls below.
 */
class DentryServices {
    companion object DentryApi {
        /** The same calls, under the names some callers reach them by. */
        val instance: DentryApi
            get() = this
        val api: DentryApi
            get() = this

        /**
         * 移出临时存储
         * @param request
         * @param callback
         */
        @JvmStatic
        fun moveOutTempStorage2(request: MoveOutTempStorageRequest, callback: DDCallback<MoveOutTempStorageResponse>) {
            // The request goes through unchanged. MoveOutTempStorageCallback receives the result
            // and owns delivering it to the caller's callback, so this function has no way to
            // observe success or failure itself.
            getService(PortalMinutesI::class.java)
                .moveOutTempStorage(request, MoveOutTempStorageCallback(callback))
        }

        /*
         * lwp方式上报屏幕信息
         * */
        @JvmStatic
        fun reportScreenUpper2(
            reqModel: ReportScreenUpperRequestModel,
            callback: DDCallback<ReportScreenUpperResponseModel>?
        ) {
            // The callback parameter is nullable, and the null is passed straight into
            // ReportScreenUpperCallback. Callers that only want the report sent can pass null, and
            // the wrapper is responsible for coping with it.
            getService(FlashMinutesCommerceLwp::class.java).reportScreenUpper(
                reqModel,
                ReportScreenUpperCallback(callback)
            )
        }

        /**
         *  获取屏幕信息
         *  @param reqModel
         */
        @JvmStatic
        fun getScreenInfo2(
            reqModel: GetScreenInfoRequestModel,
            callback: DDCallback<GetScreenInfoResponseModel>
        ) {
            // Uses the FlashMinutesCommerceLwp interface, the same one reportScreenUpper2 uses.
            // getMinutesCommerce2 below uses the separate FlashMinutesCommerceLwpService
            // interface, so moving one of these calls means checking which interface actually
            // declares the method.
            getService(FlashMinutesCommerceLwp::class.java)
                .getScreenInfo(reqModel, GetScreenInfoCallback(callback))
        }

        /**
         *  获取商业化信息
         *  @param reqModel
         */
        @JvmStatic
        fun getMinutesCommerce2(
            reqModel: GetMinutesCommerceRequestModel,
            callback: DDCallback<GetMinutesCommerceResponseModel>
        ) {
            // Resolves FlashMinutesCommerceLwpService, not FlashMinutesCommerceLwp. The two names
            // differ only by the suffix, which is easy to mix up when adding a new commerce call.
            getService(FlashMinutesCommerceLwpService::class.java)
                .getMinutesCommerce(reqModel, GetMinutesCommerceCallback(callback))
        }

        /**
         *  查询许可证使用情况
         */
        @JvmStatic
        fun getLicenceDashboard(
            reqModel: MoziLicenceDashboardReqModel,
            callback: DDCallback<MoziLicenceDashboardRspModel>
        ) {
            // This is the only call in the object made with a safe call. If getService yields null
            // here, the request is skipped, nothing is logged and the callback never fires. The
            // result wrapper is QueryBenefitCallback even though the function and request are
            // about the licence dashboard.
            getService(MoziBmsStatisticsI::class.java)?.getLicenceDashboard(
                reqModel,
                QueryBenefitCallback(callback)
            )
        }

        /**
         * 确认运营广告内容
         * */
        @JvmStatic
        fun confirmAdContent2(
            request: ConfirmAdContentReqModel,
            callback: DDCallback<ResultModel>?
        ) {
            // As with reportScreenUpper2, the callback may be null and is handed to
            // ConfirmAdContentCallback as is. The confirmation can therefore be sent without
            // listening for its result.
            getService(CallAdminIService::class.java)
                .confirmAdContent(request, ConfirmAdContentCallback(callback))
        }

        /**
         * 会议运营广告拉取接口
         * */
        @JvmStatic
        fun getAdContent2(
            request: AdContentReqModel,
            callback: DDCallback<AdContentRspModel>
        ) {
            // Shares CallAdminIService with confirmAdContent2, so fetching ad content and
            // confirming it go through the same service interface, each with its own wrapper.
            getService(CallAdminIService::class.java)
                .getAdContent(request, GetAdContentCallback(callback))
        }

        /**
         * 开始录制
         */
        @JvmStatic
        fun startRecord2(
            request: StartRecordRequestModel,
            callback: DDCallback<StartRecordResultModel>
        ) {
            // startRecord2, stopRecord2, commitFile2, endMinutes2 and the language and
            // face-to-face calls all go through FlashMinutesAppV2I. This function only forwards
            // the caller-built request; it does not generate a request id itself.
            getService(FlashMinutesAppV2I::class.java).startRecord(
                request, StartRecordCallback(callback)
            )
        }

        /**
         * 停止录制
         */
        @JvmStatic
        fun stopRecord2(
            request: StopRecordRequestModel,
            callback: DDCallback<StopRecordResultModel>
        ) {
            // Forwards the caller's StopRecordRequestModel unchanged. Any ordering relative to
            // startRecord2 is up to the caller, because no state here tracks whether a recording
            // was started.
            getService(FlashMinutesAppV2I::class.java).stopRecord(
                request, StopRecordCallback(callback)
            )
        }

        /**
         * 文件上传结束
         */
        @JvmStatic
        fun commitFile2(
            reqModel: CommitFileRequestModel,
            callback: DDCallback<CommitFileResultModel>
        ) {
            // Passes reqModel through without validation. StopRecordCallback is not reused here;
            // CommitFileCallback is its own wrapper typed to CommitFileResultModel.
            getService(FlashMinutesAppV2I::class.java).commitFile(reqModel, CommitFileCallback(callback))
        }

        /**
         * 切换原文语言
         */
        @JvmStatic
        fun changeSourceLang(
            request: ChangeSourceLangRequestModel,
            callback: DDCallback<ChangeSourceLangResultModel>
        ) {
            // Pure pass-through. Unlike the face-to-face functions further down, the caller fills
            // in the request completely, including any request id or task id.
            getService(FlashMinutesAppV2I::class.java).changeSourceLang(
                request, ChangeSourceLangCallback(callback)
            )
        }

        /**
         * 切换翻译语言
         */
        @JvmStatic
        fun changeTranslateLang(
            request: ChangeTranslateLangRequestModel,
            callback: DDCallback<ChangeTranslateLangResultModel>
        ) {
            // Mirrors changeSourceLang: same service, caller-built request, and its own wrapper
            // ChangeTranslateLangCallback typed to ChangeTranslateLangResultModel.
            getService(FlashMinutesAppV2I::class.java).changeTranslateLang(
                request, ChangeTranslateLangCallback(callback)
            )
        }

        /**
         * face2face翻译开启
         */
        @JvmStatic
        fun startFaceToFaceTranslate2(
            taskId: Long?,
            myLang: String,
            otherLang: String,
            callback: DDCallback<StartFaceToFaceTranslateResultModel>
        ) {
            // A null taskId stops here, after logging, and the callback is never invoked. A caller
            // that waits on the callback to clear a loading state gets no signal in this case.
            if (null == taskId) {
                FlashLogger.error("FlashRpc", "startFaceToFaceTranslate error, taskId is null")
                return
            }

            // Unlike the pass-through functions, this one assembles the request from loose
            // arguments, so callers never touch StartFaceToFaceTranslateRequestModel directly.
            val request = StartFaceToFaceTranslateRequestModel()
            // A fresh id is generated on every call, so two calls with identical arguments still
            // produce two distinct request ids.
            request.requestId = RpcHelper.generateRequestId()
            request.taskId = taskId
            // Builds a two-element subscriber list in fixed order: first "self" with myLang, then
            // "other" with otherLang. For example, myLang "zh" and otherLang "en" yield [self→zh,
            // other→en]. Passing the arguments swapped swaps which side gets which translation
            // language.
            request.subscriberModels = ArrayUtils.toList(
                FaceToFaceTranslateSubscriberModel().apply {
                    this.subscriber = "self"
                    this.translateLang = myLang
                },
                FaceToFaceTranslateSubscriberModel().apply {
                    this.subscriber = "other"
                    this.translateLang = otherLang
                }
            )

            // Reached only with a non-null taskId. By this point the smart cast has let the Long?
            // be assigned to request.taskId above.
            getService(FlashMinutesAppV2I::class.java).startFaceToFaceTranslate(
                request,
                StartFaceToFaceTranslateCallback(callback)
            )
        }

        /**
         * face2face 改变翻译语言
         * myLang 新的翻译语言
         * myVision 订阅方
         */
        @JvmStatic
        fun changeFaceToFaceTranslateLang2(
            taskId: Long?,
            myLang: String,
            myVision: String,
            callback: DDCallback<ChangeFaceToFaceTranslateLangResultModel>
        ) {
            // Same guard as startFaceToFaceTranslate2: a null taskId logs and returns with no RPC
            // and no callback.
            if (null == taskId) {
                FlashLogger.error(
                    "FlashRpc",
                    "changeFaceToFaceTranslateLang error, taskId is null"
                )
                return
            }

            // Builds its own request, but unlike the start call it carries a single subscriber
            // model, not a list. Only one side's language changes per call.
            val request = ChangeFaceToFaceTranslateLangRequestModel()
            request.requestId = RpcHelper.generateRequestId()
            request.taskId = taskId
            // myVision becomes the subscriber string and myLang its new language. To change the
            // local side, a caller would pass the same "self" literal used in
            // startFaceToFaceTranslate2. The value is not checked here, so any string is
            // forwarded.
            request.subscriberModel = FaceToFaceTranslateSubscriberModel().apply {
                this.subscriber = myVision
                this.translateLang = myLang
            }

            // Uses a wrapper typed to ChangeFaceToFaceTranslateLangResultModel, distinct from the
            // ChangeTranslateLangCallback used by the non-face-to-face language switch.
            getService(FlashMinutesAppV2I::class.java).changeFaceToFaceTranslateLang(
                request,
                ChangeFaceToFaceTranslateLangCallback(callback)
            )
        }

        /**
         * faceToface结束翻译
         */
        @JvmStatic
        fun endFaceToFaceTranslate2(
            taskId: Long?,
            callback: DDCallback<EndFaceToFaceTranslateResultModel>
        ) {
            // A null taskId ends the call after logging, with no RPC and no callback, same as the
            // other face-to-face functions.
            if (null == taskId) {
                FlashLogger.error("FlashRpc", "endFaceToFaceTranslate error, taskId is null")
                return
            }

            // The end request carries only a new request id and the task id. Subscriber languages
            // are not resent.
            val request = EndFaceToFaceTranslateRequestModel()
            request.requestId = RpcHelper.generateRequestId()
            request.taskId = taskId

            // Nothing here ties this call to an earlier startFaceToFaceTranslate2; whether the
            // task actually has a session running is left to the server and the caller.
            getService(FlashMinutesAppV2I::class.java).endFaceToFaceTranslate(
                request,
                EndFaceToFaceTranslateCallback(callback)
            )
        }

        /**
         * 结束纪要
         */
        @JvmStatic
        fun endMinutes2(request: EndMinutesRequestModel, callback: DDCallback<EndMinutesResultModel>) {
            // Caller-built request forwarded as is to FlashMinutesAppV2I, the same service as
            // startRecord2 and stopRecord2.
            getService(FlashMinutesAppV2I::class.java).endMinutes(
                request, EndMinutesCallback(callback)
            )
        }

        /**
         * Mozi更新位置信息
         */
        @JvmStatic
        fun reportLocation(taskId: Long?, latitude: Double, longitude: Double) {
            // The caller supplies no callback. A null taskId is therefore only visible in the log,
            // and the function returns silently.
            if (null == taskId) {
                FlashLogger.error("FlashRpc", "reportLocation error, taskId is null")
                return
            }

            // No request id is set on this request, unlike the face-to-face requests built above.
            // Only taskId and location are filled in.
            val request = UpdateLocationRequestModel()
            request.taskId = taskId
            // Latitude and longitude are copied into the location model without range checks. For
            // example, 200.0 for latitude would be forwarded as is.
            request.location = MinutesLocationInfoModel().apply {
                this.latitude = latitude
                this.longitude = longitude
            }

            // ReportLocationCallback is created with no argument. The result never reaches the
            // caller, which makes this call fire-and-forget from the caller's side.
            getService(FlashMinutesAppV2I::class.java).updateLocation(request, ReportLocationCallback())
        }

        /**
         * Mozi更新任务的权限scope
         */
        @JvmStatic
        fun updateScope2(taskUuid: String?, scope: Int) {
            // Rejects both null and "" before anything is sent. After this check the compiler
            // smart-casts taskUuid to String for the assignment below.
            if (taskUuid.isNullOrEmpty()) {
                FlashLogger.error("FlashRpc", "updateScope error, uuid is null")
                return
            }

            // Only 0, 1 and 2 pass, since the range is inclusive at both ends. For example, 2 is
            // accepted while 3 or -1 is logged and dropped. Like the uuid check, a rejection sends
            // nothing and notifies no one.
            if (scope !in 0..2) {
                FlashLogger.error("FlashRpc", "updateScope error, scope is error")
                return
            }

            // The request is built only after both guards pass, so a request with an empty uuid or
            // an out-of-range scope is never sent.
            val request = MinutesUpdateScopeReqModel()
            request.taskUuid = taskUuid
            request.scope = scope
            // UpdateScopeCallback takes no caller callback, so the outcome of the scope change is
            // not reported back through this function.
            getService(MinutesEamIService::class.java).updateScope(request, UpdateScopeCallback())
        }

        /**
         * 创建Dentry任务
         * @param request
         * @param callback
         */
        @JvmStatic
        fun createDentryTask2(request: DentryCreateRequest, callback: DDCallback<DentryCreateResponse>) {
            // createDentryTask2, dentrySpaceAuthentication2 and the upload calls below all resolve
            // MinutesFileI, each with its own wrapper.
            getService(MinutesFileI::class.java)
                .createDentryTask(request, CreateDentryTaskCallback(callback))
        }

        /**
         * 获取钉盘权限
         * @param request
         * @param callback
         */
        @JvmStatic
        fun dentrySpaceAuthentication2(
            request: DentrySpaceAuthenticationRequest,
            callback: DDCallback<DentrySpaceAuthenticationResponse>
        ) {
            // Forwards the request unchanged. Any authentication result is available only through
            // DentrySpaceAuthenticationCallback's delivery to the caller.
            getService(MinutesFileI::class.java)
                .dentrySpaceAuthentication(request, DentrySpaceAuthenticationCallback(callback))
        }

        /**
         * 刷新上传视频授权
         * @param request
         * @param callback
         */
        @JvmStatic
        fun refreshUploadVideo2(
            request: UploadFileAuthRequest,
            callback: DDCallback<UploadFileAuthResponse>
        ) {
            // Takes the same UploadFileAuthRequest type as createUploadVideo2 and uploadFinish2.
            // Only the service method and wrapper differ, so the same request object can move
            // through create, refresh and finish.
            getService(MinutesFileI::class.java)
                .refreshUploadVideo(request, RefreshUploadVideoCallback(callback))
        }

        /**
         * 创建上传视频的任务
         * @param request
         * @param callback
         */
        @JvmStatic
        fun createUploadVideo2(
            request: UploadFileAuthRequest,
            callback: DDCallback<UploadFileAuthResponse>
        ) {
            // Same request and response types as refreshUploadVideo2. Only the service method
            // createUploadVideo and the CreateUploadVideoCallback wrapper tell the two apart.
            getService(MinutesFileI::class.java)
                .createUploadVideo(request, CreateUploadVideoCallback(callback))
        }

        /**
         * 上传文件完成
         * @param request
         * @param callback
         */
        @JvmStatic
        fun uploadFinish2(
            request: UploadFileAuthRequest,
            callback: DDCallback<MinutesCommonResponseModel>
        ) {
            // The finish call answers with the generic MinutesCommonResponseModel, not
            // UploadFileAuthResponse, even though it takes the same request type as the create and
            // refresh calls.
            getService(MinutesFileI::class.java).uploadFinish(request, UploadFinishCallback(callback))
        }

        /**
         * 按条件搜索联系人
         * @param request
         * @param callback
         */
        @JvmStatic
        fun searchContactCondition2(
            request: SearchContactParam,
            callback: DDCallback<ContactNormalizedListModel>
        ) {
            // The only call routed through SearchVipIService. The caller-built SearchContactParam
            // is forwarded untouched.
            getService(SearchVipIService::class.java)
                .searchContactCondition(request, SearchContactConditionCallback(callback))
        }

        /**
         * 按照纪要id进行查询
         */
        @JvmStatic
        fun minutesDetailByMinuteId2(
            request: MinutesDetailByMinuteIdReqModel,
            callback: DDCallback<MinutesDetailByMinuteIdRspModel>
        ) {
            // Looks up a minute by id through PortalMinutesI, the interface most of the task-level
            // calls below also use.
            getService(PortalMinutesI::class.java)
                .minutesDetailByMinuteId(request, MinutesDetailByMinuteIdCallback(callback))
        }

        /**
         * 获取语言配置接口
         */
        @JvmStatic
        fun getSupportLanguages(
            request: MinutesLanguageRequestModel,
            callback: DDCallback<MinutesLanguageResponseModel>
        ) {
            // Resolves MinutesAppI and calls minutesSupportLanguages, so the public name
            // getSupportLanguages differs from the service method name.
            getService(MinutesAppI::class.java)
                .minutesSupportLanguages(request, MinutesSupportLanguagesCallback(callback))
        }

        /**
         * 获取实时转写支持的语言
         */
        @JvmStatic
        fun getRealtimeSupportLanguages(
            request: MinutesRealtimeLanguageRequestModel,
            callback: DDCallback<MinutesRealtimeLanguageResponseModel>
        ) {
            // Same MinutesAppI service as getSupportLanguages, but calls the realtime-specific
            // method with its own request, response and wrapper types.
            getService(MinutesAppI::class.java)
                .minutesRealtimeSupportLanguages(request, MinutesRealtimeLanguagesCallback(callback))
        }

        /**
         * 获取引导页信息
         */
        @JvmStatic
        fun getGuidePageInfo2(
            request: MinutesGuidePageReqModel,
            callback: DDCallback<MinutesGuidePageRspModel>
        ) {
            // Caller-built request forwarded to PortalMinutesI with a dedicated
            // GetGuidePageInfoCallback.
            getService(PortalMinutesI::class.java)
                .getGuidePageInfo(request, GetGuidePageInfoCallback(callback))
        }

        /**
         * 批量删除任务
         * @param request
         * @param callback
         */
        @JvmStatic
        fun batchDeleteTask(
            request: BatchDeleteRequest,
            callback: DDCallback<BatchDeleteResponse>
        ) {
            // The public name is batchDeleteTask, but the service method invoked is
            // batchDeleteTaskV2.
            getService(PortalMinutesI::class.java)
                .batchDeleteTaskV2(request, BatchDeleteTaskCallback(callback))
        }

        /*判断code是否落在有效区间内，无法解析时视为无效*/
        @JvmStatic
        fun isValidCode(code: String?): Boolean {
            // Starts at 0, which lies outside 15000000..16000000. Any input that never overwrites
            // it, such as null, leaves the result false.
            var codeInt = 0
            if (code != null) {
                // runCatching swallows the NumberFormatException from text such as "abc", "
                // 15000000" or an overflowing "99999999999", so codeInt stays 0 and the check
                // fails instead of throwing.
                runCatching {
                    codeInt = Integer.parseInt(code)
                }
            }
            // Both ends are inclusive. "15000000" and "16000000" return true, "14999999" and
            // "16000001" return false, and "+15500000" returns true because parseInt accepts a
            // leading plus.
            return codeInt in 15000000..16000000
        }

        /**
         * 删除任务
         * @param request
         * @param callback
         */
        @JvmStatic
        fun deleteTask(
            request: DeleteMinutesTaskRequest,
            callback: DDCallback<Void>
        ) {
            // The callback is typed DDCallback<Void>, so on success the caller receives no
            // payload. The call goes to deleteTaskV2 on PortalMinutesI.
            getService(PortalMinutesI::class.java)
                .deleteTaskV2(request, DeleteTaskV2Callback(callback))
        }

        /**
         * 获取任务列表
         */
        @JvmStatic
        fun listHomePageMinutes2(
            request: ListHomePageMinutesRequestModel,
            callback: DDCallback<ListHomePageMinutesResponseModel>
        ) {
            // The tracking event is recorded before the request is issued. It fires on every call,
            // whether or not the list request later succeeds.
            FlashTracker.getInstance().track(
                "flash_minutes_list",
                "list_minutes_start"
            )
            // Issued after tracking, with the caller's request unchanged. The list result arrives
            // through ListHomePageMinutesCallback.
            getService(PortalMinutesI::class.java)
                .listHomePageMinutes(request, ListHomePageMinutesCallback(callback))
        }

        /**
         * 获取首页筛选条件接口
         */
        @JvmStatic
        fun getHomePageConditionInfo(
            request: GetHomePageQueryConditionInfoRequestModel,
            callback: DDCallback<GetHomePageQueryConditionInfoResponseModel>
        ) {
            // The service method is getHomePageQueryConditionInfo, not the shorter public name,
            // and the wrapper is named after the service method.
            getService(PortalMinutesI::class.java)
                .getHomePageQueryConditionInfo(request, GetHomePageQueryConditionInfoCallback(callback))
        }

        /**
         * 查询纪要详情
         */
        @JvmStatic
        fun minutesDetailV22(request: MinutesDetailRequestV2,
                             callback: DDCallback<MinutesTaskDetailModelV2>) {
            // The function name ends in V22, but the service method called is minutesDetailV2. The
            // response type is MinutesTaskDetailModelV2, carried by MinutesTaskDetailCallback.
            getService(PortalMinutesI::class.java)
                .minutesDetailV2(request, MinutesTaskDetailCallback(callback))
        }

        /**
         * 获取推荐说话人
         */
        @JvmStatic
        fun queryRecommendSpeakerList2(request: QueryRecommendSpeakerListRequestModel,
                                       callback: DDCallback<QueryRecommendSpeakerListResponseModel>) {
            // Caller-built request forwarded unchanged to PortalMinutesI.
            getService(PortalMinutesI::class.java)
                .queryRecommendSpeakerList(request, QueryRecommendSpeakerListCallback(callback))
        }

        /**
         * 批量编辑段落昵称
         * @param request 批量编辑昵称信息
         */
        @JvmStatic
        fun batchUpdateParagraphNickName2(
            request: MinutesBatchUpdateParagraphNickNameRequestModel,
            callback: DDCallback<MinutesBatchUpdateParagraphNickNameResponseModel>
        ) {
            // All the nickname edits travel in the single request object, so one call yields one
            // callback result covering the batch.
            getService(PortalMinutesI::class.java)
                .batchUpdateParagraphNickName(request, BatchUpdateParagraphNickNameCallback(callback))
        }

        /**
         * 更新会中段落
         */
        @JvmStatic
        fun updateParagraph2(
            request: MinutesUpdateParagraphRequestModel,
            callback: DDCallback<MinutesUpdateParagraphResponseModel>
        ) {
            // Sends the caller's paragraph update unchanged through PortalMinutesI with
            // UpdateParagraphCallback.
            getService(PortalMinutesI::class.java)
                .updateParagraph(request, UpdateParagraphCallback(callback))
        }

        /**
         *  导出到文档
         *  @param request
         *  @param callback
         */
        @JvmStatic
        fun exportToDingDoc2(
            request: MinutesExportRequestModel,
            callback: DDCallback<MinutesCommonResponseModel>
        ) {
            // Export to document goes through PortalMinutesI and answers with the generic
            // MinutesCommonResponseModel. The summary and local exports below use
            // MinutesExportAppI instead.
            getService(PortalMinutesI::class.java)
                .exportToDingDoc(request, ExportToDingDocCallback(callback))
        }


        /**
         *  全文摘要导出
         *  @param request
         */
        @JvmStatic
        fun exportFulltextSummary2(
            request: MinutesFulltextSummaryExportRequestModel,
            callback: DDCallback<MinutesFulltextSummaryExportResponseModel>
        ) {
            // Routed through MinutesExportAppI, not PortalMinutesI, with a response type specific
            // to full-text summary export.
            getService(MinutesExportAppI::class.java).exportFulltextSummary(
                request,
                ExportFulltextSummaryCallback(callback)
            )
        }

        /**
         * 更新任务标题
         * @param request 标题信息
         */
        @JvmStatic
        fun updateMinutesTitle2(
            request: UpdateMinutesTitleRequestModel,
            callback: DDCallback<UpdateMinutesTitleResponseModel>
        ) {
            // Title updates go through PortalMinutesI. Nothing here checks the title's content
            // before sending it.
            getService(PortalMinutesI::class.java)
                .updateMinutesTitle(request, UpdateMinutesTitleCallback(callback))
        }

        /**
         *   获取会议中文本列表
         *   @param request
         *   @param callback
         */
        @JvmStatic
        fun minutesParagraphList2(
            request: MinutesParagraphRequestModel,
            callback: DDCallback<MinutesParagraphResponseModel>
        ) {
            // Fetches paragraphs through MinutesAppI. translateParagraphList below returns the
            // same MinutesParagraphResponseModel type but uses a different service method and
            // wrapper.
            getService(MinutesAppI::class.java).minutesParagraphList(
                request,
                MinutesParagraphListCallback(callback)
            )
        }

        /**
         *   翻译会议中文本
         *   @param request
         *   @param callback
         */
        @JvmStatic
        fun translateParagraphList(
            request: MinutesParagraphTranslateRequestModel,
            callback: DDCallback<MinutesParagraphResponseModel>
        ) {
            // Shares its response type with minutesParagraphList2, so a consumer can handle
            // translated and untranslated paragraph lists with one DDCallback type.
            getService(MinutesAppI::class.java).minutesParagraphTranslateList(
                request,
                MinutesParagraphTranslateListCallback(callback)
            )
        }

        /**
         * 提交反馈
         */
        @JvmStatic
        fun submitFeedback2(
            request: SubmitMinutesFeedbackRequestModel,
            callback: DDCallback<SubmitMinutesFeedbackResponseModel>? = null
        ) {
            // The callback defaults to null. Because the function is @JvmStatic without
            // @JvmOverloads, Java callers still have to pass the callback argument, possibly null,
            // while Kotlin callers may omit it.
            getService(MinutesAppI::class.java).submitFeedback(
                request,
                SubmitFeedbackCallback(callback)
            )
        }

        /**
         * 查询反馈
         */
        @JvmStatic
        fun queryFeedback2(
            request: QueryMinutesFeedbackRequestModel,
            callback: DDCallback<QueryMinutesFeedbackResponseModel>
        ) {
            // Unlike submitFeedback2, the callback here is non-null and has no default, so a query
            // always requires a listener.
            getService(MinutesAppI::class.java).queryFeedback(
                request,
                QueryFeedbackCallback(callback)
            )
        }

        /**
         * 新增个人热词
         */
        @JvmStatic
        fun addPersonalHotWord2(
            request: MoziAddPersonalHotWordRequestModel,
            callback: DDCallback<MoziAddPersonalHotWordResultModel>
        ) {
            // The only call routed through MoziPersonalHotWordAppI. The request is forwarded
            // unchanged.
            getService(MoziPersonalHotWordAppI::class.java).addPersonalHotWord(
                request,
                AddPersonalHotWordCallback(callback)
            )
        }

        /**
         * 检查用户管理员权限
         * @param request 参数
         * @param callback 回调
         */
        @JvmStatic
        fun checkUserAdmin2(
            request: CheckUserAdminRequest,
            callback: DDCallback<CheckUserAdminResponse>
        ) {
            // Caller-built admin check forwarded to PortalMinutesI through CheckUserAdminCallback.
            getService(PortalMinutesI::class.java)
                .checkUserAdmin(request, CheckUserAdminCallback(callback))
        }

        /**
         * 设置用户角色
         * @param request 参数
         * @param callback 回调
         */
        @JvmStatic
        fun setUserRole2(
            request: MinutesSetUserRoleReqModel,
            callback: DDCallback<MinutesSetUserRoleRspModel>? = null
        ) {
            // The callback defaults to null. As with the other defaulted functions, Java callers
            // see only the two-argument form because there is no @JvmOverloads.
            getService(PortalMinutesI::class.java).setUserRole(request, SetUserRoleCallback(callback))
        }

        /**
         * 查询下载地址 的接口
         * @param request
         * @param callback
         */
        @JvmStatic
        fun queryDownloadUrl2(
            request: QueryDownloadUrlRequest,
            callback: DDCallback<QueryDownloadUrlResponse>
        ) {
            // Forwards the request for a download address to PortalMinutesI with
            // QueryDownloadUrlCallback.
            getService(PortalMinutesI::class.java)
                .queryDownloadUrl(request, QueryDownloadUrlCallback(callback))
        }

        /**
         * 导出纪要到本地
         * @param request
         * @param callback
         */
        @JvmStatic
        fun exportMinutesLocal(
            request: MinutesExportLocalRequestModel,
            callback: DDCallback<MinutesExportLocalResponseModel>
        ) {
            // Local export uses MinutesExportAppI's minutesExportLocal, the same service as
            // exportFulltextSummary2.
            getService(MinutesExportAppI::class.java)
                .minutesExportLocal(request, MinutesExportLocalCallback(callback))
        }

        /**
         * Takes a QueryKeywordRequest and delivers a QueryKeywordResponse through
         * QueryKeywordsCallback.
         */
        @JvmStatic
        fun queryKeywords2(
            request: QueryKeywordRequest,
            callback: DDCallback<QueryKeywordResponse>
        ) {
            // Keyword lookup goes through PortalMinutesI's queryKeywords, forwarding the request
            // as given.
            getService(PortalMinutesI::class.java)
                .queryKeywords(request, QueryKeywordsCallback(callback))
        }

        /**
         * 查询笔记列表
         * @param request
         * @param callback
         */
        @JvmStatic
        fun queryNoteList2(
            request: MoziQueryNoteListReqModel,
            callback: DDCallback<MoziQueryNoteListRspModel>
        ) {
            // The note functions queryNoteList2, updateNote2, deleteNote2 and createNote2 all
            // resolve MinutesNoteI.
            getService(MinutesNoteI::class.java)
                .queryNoteList(request, QueryNoteListCallback(callback))
        }

        /**
         * 更新笔记
         * @param request
         * @param callback
         */
        @JvmStatic
        fun updateNote2(request: MoziUpdateNoteReqModel,
                        callback: DDCallback<MoziUpdateNoteRspModel>? = null) {
            // The callback may be omitted from Kotlin because it defaults to null.
            // UpdateNoteCallback receives whatever was passed, null included.
            getService(MinutesNoteI::class.java).updateNote(request, UpdateNoteCallback(callback))
        }

        /**
         * 删除笔记
         * @param request
         * @param callback
         */
        @JvmStatic
        fun deleteNote2(
            request: MoziDeleteNoteReqModel,
            callback: DDCallback<MoziDeleteNoteRspModel>? = null
        ) {
            // Same defaulted-null callback pattern as updateNote2. Java callers must still supply
            // the second argument explicitly.
            getService(MinutesNoteI::class.java).deleteNote(request, DeleteNoteCallback(callback))
        }

        /**
         * 新建笔记的接口
         * @param request
         * @param callback
         */
        @JvmStatic
        fun createNote2(
            request: MoziCreateNoteReqModel,
            callback: DDCallback<MoziCreateNoteRspModel>
        ) {
            // Unlike update and delete, creating a note requires a non-null callback.
            getService(MinutesNoteI::class.java)
                .createNote(request, CreateNoteCallback(callback))
        }

        /**
         * 上传声纹
         * @param request
         * @param callback
         */
        @JvmStatic
        fun uploadVoicePrint2(
            request: MoziUploadVoicePrintRequestModel,
            callback: DDCallback<MoziUploadVoicePrintResultModel>
        ) {
            // The voice print calls from here through authorizeVoicePrint2 resolve
            // MoziVoicePrintAppI. The upload forwards the caller's request unchanged.
            getService(MoziVoicePrintAppI::class.java)
                .uploadVoicePrint(request, UploadVoicePrintCallback(callback))
        }

        /**
         * 查询声纹配置
         * @param request 参数
         * @param callback 回调
         */
        @JvmStatic
        fun getVoicePrintConfig2(
            request: MoziGetVoicePrintConfigRequestModel,
            callback: DDCallback<MoziGetVoicePrintConfigResultModel>
        ) {
            // Read-only config query on MoziVoicePrintAppI, with the result carried by
            // GetVoicePrintConfigCallback.
            getService(MoziVoicePrintAppI::class.java)
                .getVoicePrintConfig(request, GetVoicePrintConfigCallback(callback))
        }

        /**
         * 清空声纹
         * @param request 参数
         * @param callback 回调
         */
        @JvmStatic
        fun clearVoicePrint2(
            request: MoziClearVoicePrintRequestModel,
            callback: DDCallback<MoziClearVoicePrintResultModel>
        ) {
            // Forwards the clear request as built by the caller. No confirmation or precondition
            // is checked here before the call is issued.
            getService(MoziVoicePrintAppI::class.java)
                .clearVoicePrint(request, ClearVoicePrintCallback(callback))
        }

        /**
         * 获取声纹信息
         * @param request 参数
         * @param callback 回调
         */
        @JvmStatic
        fun getVoicePrintInfo2(
            request: MoziGetVoicePrintInfoRequestModel,
            callback: DDCallback<MoziGetVoicePrintInfoResultModel>
        ) {
            // Fetches voice print info through MoziVoicePrintAppI with its own wrapper.
            getService(MoziVoicePrintAppI::class.java)
                .getVoicePrintInfo(request, GetVoicePrintInfoCallback(callback))
        }

        /**
         * 切换声纹开关
         * @param request 参数
         * @param callback 回调
         */
        @JvmStatic
        fun toggleVoicePrint2(
            request: MoziToggleVoicePrintRequestModel,
            callback: DDCallback<MoziToggleVoicePrintResultModel>
        ) {
            // The on or off state travels inside the caller's request. This function does not read
            // or remember it.
            getService(MoziVoicePrintAppI::class.java)
                .toggleVoicePrint(request, ToggleVoicePrintCallback(callback))
        }

        /**
         * 授权声纹
         * @param request 参数
         * @param callback 回调
         */
        @JvmStatic
        fun authorizeVoicePrint2(
            request: MoziAuthorizeVoicePrintRequestModel,
            callback: DDCallback<MoziAuthorizeVoicePrintResultModel>
        ) {
            // Last of the MoziVoicePrintAppI calls. listVoicePrintSpeakers2 below, despite its
            // name, goes to a different interface.
            getService(MoziVoicePrintAppI::class.java)
                .authorizeVoicePrint(request, AuthorizeVoicePrintCallback(callback))
        }

        /**
         * 声纹实例列表
         * @param reqModel 参数
         * @param callback 回调
         */
        @JvmStatic
        fun listVoicePrintSpeakers2(
            reqModel: ListVoicePrintSpeakersRequestModel,
            callback: DDCallback<ListVoicePrintSpeakersResponseModel>
        ) {
            // Speaker listing for voice prints resolves PortalMinutesI, not MoziVoicePrintAppI.
            getService(PortalMinutesI::class.java)
                .listVoicePrintSpeakers(reqModel, ListVoicePrintSpeakersCallback(callback))
        }

        /**
         * 手动触发声纹识别
         * @param request 参数
         * @param callback 回调
         */
        @JvmStatic
        fun manualStartVoicePrintIdentify2(
            request: ManualStartVoicePrintIdentifyRequestModel,
            callback: DDCallback<ManualStartVoicePrintIdentifyResponseModel>? = null
        ) {
            // Also routed through PortalMinutesI. The callback defaults to null, so the trigger
            // can be sent without waiting for a result.
            getService(PortalMinutesI::class.java).manualStartVoicePrintIdentify(
                request,
                ManualStartVoicePrintIdentifyCallback(callback)
            )
        }

        /**
         * 获取权限面板
         *
         * @param request     请求参数
         * @param callback    回调
         */
        @JvmStatic
        fun getPermissionPanel(
            request: MinutesEamPermissionModel,
            callback: DDCallback<MinutesPermissionPanelResponseModel?>
        ) {
            // The permission calls from here to the end of the permission group resolve
            // MinutesEamIService, the same interface updateScope2 uses.
            getService(MinutesEamIService::class.java)
                .permissionPanel(request, PermissionPanelCallback(callback))
        }

        /**
         * 增加权限
         *
         * @param request     请求参数
         * @param callback    回调
         */
        @JvmStatic
        fun addPermission2(
            request: MinutesEamPermissionModel,
            callback: DDCallback<MinutesCommonResponseModel>? = null
        ) {
            // Shares the MinutesEamPermissionModel request type with getPermissionPanel. The
            // callback defaults to null and answers with the generic MinutesCommonResponseModel.
            getService(MinutesEamIService::class.java)
                .addPermission(request, AddPermissionCallback(callback))
        }

        /**
         * 发送到群
         *
         * @param request     请求参数
         * @param callback    回调
         */
        @JvmStatic
        fun sendToChart2(
            request: MinutesEamMultiUserModel,
            callback: DDCallback<MinutesCommonResponseModel?>
        ) {
            // Takes the multi-user model, the same request type preCheckPermission uses, and calls
            // the service method sendToChart.
            getService(MinutesEamIService::class.java)
                .sendToChart(request, SendToChartCallback(callback))
        }

        /**
         * 权限校验
         *
         * @param request     请求参数
         * @param callback    回调
         */
        @JvmStatic
        fun preCheckPermission(
            request: MinutesEamMultiUserModel,
            callback: DDCallback<MinutesPermissionCheckResponseModel>
        ) {
            // Same MinutesEamMultiUserModel input as sendToChart2, but answers with
            // MinutesPermissionCheckResponseModel through preCheck.
            getService(MinutesEamIService::class.java)
                .preCheck(request, PreCheckCallback(callback))
        }

        /**
         * Takes a MoziTemplateBriefQueryRequest and delivers a MoziTemplateBriefQueryResponseModel
         * through QueryTemplateBriefCallback.
         */
        @JvmStatic
        fun queryTemplateBrief2(
            reqModel: MoziTemplateBriefQueryRequest,
            callback: DDCallback<MoziTemplateBriefQueryResponseModel>
        ) {
            // The only call routed through FlashMinutesSummaryAppI. reqModel is forwarded
            // unchanged.
            getService(FlashMinutesSummaryAppI::class.java)
                .queryTemplateBrief(reqModel, QueryTemplateBriefCallback(callback))
        }

    }
}
