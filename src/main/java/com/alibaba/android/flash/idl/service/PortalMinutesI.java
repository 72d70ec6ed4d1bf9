/*
 * Declares the remote operations of the minutes portal as an SClient interface under the app name
 * DD: list and detail queries, permission and admin checks, deletion, title and paragraph edits,
 * voice-print calls, export and download. Each method passes one request object and a
 * RequestHandler for the typed reply, and returns void, so results arrive only through that
 * handler. The interface keeps no state of its own. ListHomePageMinutesResponseModel, which in
 * turn carries PortalTaskModel records, is one of the reply types that flow through it.
 */
package com.alibaba.android.flash.idl.service;

import com.alibaba.android.flash.idl.model.BatchDeleteRequest;
import com.alibaba.android.flash.idl.model.BatchDeleteResponse;
import com.alibaba.android.flash.idl.model.BatchQueryBizMinutesRequestModel;
import com.alibaba.android.flash.idl.model.BatchQueryBizMinutesResponseModel;
import com.alibaba.android.flash.idl.model.CheckPermissionRequest;
import com.alibaba.android.flash.idl.model.CheckPermissionResponse;
import com.alibaba.android.flash.idl.model.CheckUserAdminRequest;
import com.alibaba.android.flash.idl.model.CheckUserAdminResponse;
import com.alibaba.android.flash.idl.model.DeleteMinutesTaskRequest;
import com.alibaba.android.flash.idl.model.GetHomePageQueryConditionInfoRequestModel;
import com.alibaba.android.flash.idl.model.GetHomePageQueryConditionInfoResponseModel;
import com.alibaba.android.flash.idl.model.ListAllMinutesRequestModel;
import com.alibaba.android.flash.idl.model.ListAllMinutesResponseModel;
import com.alibaba.android.flash.idl.model.ListHomePageMinutesRequestModel;
import com.alibaba.android.flash.idl.model.ListHomePageMinutesResponseModel;
import com.alibaba.android.flash.idl.model.MeetingBriefResponse;
import com.alibaba.android.flash.idl.model.MinutesBatchUpdateParagraphNickNameRequestModel;
import com.alibaba.android.flash.idl.model.MinutesBatchUpdateParagraphNickNameResponseModel;
import com.alibaba.android.flash.idl.model.MinutesCommonResponseModel;
import com.alibaba.android.flash.idl.model.MinutesDetailByMinuteIdReqModel;
import com.alibaba.android.flash.idl.model.MinutesDetailByMinuteIdRspModel;
import com.alibaba.android.flash.idl.model.MinutesDetailRequestV2;
import com.alibaba.android.flash.idl.model.MinutesExportRequestModel;
import com.alibaba.android.flash.idl.model.MinutesGuidePageReqModel;
import com.alibaba.android.flash.idl.model.MinutesGuidePageRspModel;
import com.alibaba.android.flash.idl.model.MinutesSetUserRoleReqModel;
import com.alibaba.android.flash.idl.model.MinutesSetUserRoleRspModel;
import com.alibaba.android.flash.idl.model.MinutesTaskDetailModelV2;
import com.alibaba.android.flash.idl.model.MinutesUpdateParagraphRequestModel;
import com.alibaba.android.flash.idl.model.MinutesUpdateParagraphResponseModel;
import com.alibaba.android.flash.idl.model.MoveOutTempStorageRequest;
import com.alibaba.android.flash.idl.model.MoveOutTempStorageResponse;
import com.alibaba.android.flash.idl.model.QueryDownloadUrlRequest;
import com.alibaba.android.flash.idl.model.QueryDownloadUrlResponse;
import com.alibaba.android.flash.idl.model.QueryKeywordRequest;
import com.alibaba.android.flash.idl.model.QueryKeywordResponse;
import com.alibaba.android.flash.idl.model.QueryRecommendSpeakerListRequestModel;
import com.alibaba.android.flash.idl.model.QueryRecommendSpeakerListResponseModel;
import com.alibaba.android.flash.idl.model.UpdateMinutesTitleRequestModel;
import com.alibaba.android.flash.idl.model.UpdateMinutesTitleResponseModel;
import com.alibaba.android.flash.idl.model.voice.ListVoicePrintSpeakersRequestModel;
import com.alibaba.android.flash.idl.model.voice.ListVoicePrintSpeakersResponseModel;
import com.alibaba.android.flash.idl.model.voice.ManualStartVoicePrintIdentifyRequestModel;
import com.alibaba.android.flash.idl.model.voice.ManualStartVoicePrintIdentifyResponseModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

@AppName("DD")
public interface PortalMinutesI extends SClient {
    void batchQueryBizMinutes(BatchQueryBizMinutesRequestModel request, RequestHandler<BatchQueryBizMinutesResponseModel> responseHandler);

    void batchUpdateParagraphNickName(MinutesBatchUpdateParagraphNickNameRequestModel request, RequestHandler<MinutesBatchUpdateParagraphNickNameResponseModel> responseHandler);

    void checkPermission(CheckPermissionRequest request, RequestHandler<CheckPermissionResponse> responseHandler);

    void checkUserAdmin(CheckUserAdminRequest request, RequestHandler<CheckUserAdminResponse> responseHandler);

    /**
     * The handler is typed Void, so this call has no response model to read, unlike
     * batchDeleteTaskV2, which replies with a BatchDeleteResponse.
     */
    void deleteTaskV2(DeleteMinutesTaskRequest request, RequestHandler<Void> responseHandler);

    /**
     * The reply is the shared MinutesCommonResponseModel rather than a reply type specific to
     * export.
     */
    void exportToDingDoc(MinutesExportRequestModel request, RequestHandler<MinutesCommonResponseModel> responseHandler);

    void getGuidePageInfo(MinutesGuidePageReqModel request, RequestHandler<MinutesGuidePageRspModel> responseHandler);

    void getHomePageQueryConditionInfo(GetHomePageQueryConditionInfoRequestModel request, RequestHandler<GetHomePageQueryConditionInfoResponseModel> responseHandler);

    void listAllMinutes(ListAllMinutesRequestModel request, RequestHandler<ListAllMinutesResponseModel> responseHandler);

    /**
     * The reply carries offset, hasMore, an itemList of PortalTaskModel and needJumpToGuidePage.
     * Any of these can be null when its tag is absent from the decoded reply.
     */
    void listHomePageMinutes(ListHomePageMinutesRequestModel request, RequestHandler<ListHomePageMinutesResponseModel> responseHandler);

    /**
     * This call and manualStartVoicePrintIdentify take their request and response models from the
     * voice subpackage rather than the main model package.
     */
    void listVoicePrintSpeakers(ListVoicePrintSpeakersRequestModel request, RequestHandler<ListVoicePrintSpeakersResponseModel> responseHandler);

    void manualStartVoicePrintIdentify(ManualStartVoicePrintIdentifyRequestModel request, RequestHandler<ManualStartVoicePrintIdentifyResponseModel> responseHandler);

    void minutesDetailByMinuteId(MinutesDetailByMinuteIdReqModel request, RequestHandler<MinutesDetailByMinuteIdRspModel> responseHandler);

    /**
     * The two detail calls take different request types, and this one replies with
     * MinutesTaskDetailModelV2 instead of a dedicated Rsp model like minutesDetailByMinuteId.
     */
    void minutesDetailV2(MinutesDetailRequestV2 request, RequestHandler<MinutesTaskDetailModelV2> responseHandler);

    void moveOutTempStorage(MoveOutTempStorageRequest request, RequestHandler<MoveOutTempStorageResponse> responseHandler);

    void queryDownloadUrl(QueryDownloadUrlRequest request, RequestHandler<QueryDownloadUrlResponse> responseHandler);

    void queryKeywords(QueryKeywordRequest request, RequestHandler<QueryKeywordResponse> responseHandler);

    /**
     * This is the only method here whose request is a bare String instead of a request model, so
     * that String is the entire request argument.
     */
    void queryMeetingBrief(String request, RequestHandler<MeetingBriefResponse> responseHandler);

    /**
     * Its request model holds only taskUuid under tag 1, so a UUID is the only input this call
     * takes.
     */
    void queryRecommendSpeakerList(QueryRecommendSpeakerListRequestModel request, RequestHandler<QueryRecommendSpeakerListResponseModel> responseHandler);

    void setUserRole(MinutesSetUserRoleReqModel request, RequestHandler<MinutesSetUserRoleRspModel> responseHandler);

    void updateMinutesTitle(UpdateMinutesTitleRequestModel request, RequestHandler<UpdateMinutesTitleResponseModel> responseHandler);

    void updateParagraph(MinutesUpdateParagraphRequestModel request, RequestHandler<MinutesUpdateParagraphResponseModel> responseHandler);

    /**
     * Declared last, and its handler parameter is named handler rather than responseHandler, but
     * it has the same shape as the rest: one BatchDeleteRequest in and a BatchDeleteResponse
     * delivered to the handler.
     */
    void batchDeleteTaskV2(BatchDeleteRequest request, RequestHandler<BatchDeleteResponse> handler);
}
