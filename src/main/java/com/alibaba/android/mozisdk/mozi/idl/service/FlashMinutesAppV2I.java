/*
 * Declares the remote calls of flash minutes: starting and stopping recording, committing a file,
 * setting source and translation languages, starting, changing and ending face-to-face
 * translation, ending minutes, reporting a location and creating minutes. Each method takes one
 * request model and a RequestHandler typed with that call's own result model, and returns nothing.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.minutes.CommitFileRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.CreateFlashMinutesRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.CreateFlashMinutesResultModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommitFileResultModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.EndMinutesRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.EndMinutesResultModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.StartRecordRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.StartRecordResultModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.StopRecordRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.StopRecordResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeFaceToFaceTranslateLangRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeFaceToFaceTranslateLangResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeSourceLangRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeSourceLangResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeTranslateLangRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeTranslateLangResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.EndFaceToFaceTranslateRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.EndFaceToFaceTranslateResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.StartFaceToFaceTranslateRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.StartFaceToFaceTranslateResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.UpdateLocationRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.UpdateLocationResultModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * RPC service client: each call delivers its result or failure only through the handler.
 */
@AppName("DD")
public interface FlashMinutesAppV2I extends SClient {
    void startRecord(StartRecordRequestModel request, RequestHandler<StartRecordResultModel> handler);

    void stopRecord(StopRecordRequestModel request, RequestHandler<StopRecordResultModel> handler);

    void commitFile(CommitFileRequestModel request, RequestHandler<CommitFileResultModel> handler);

    /**
     * Source language and translation language are set by two separate calls, each with its own
     * request and result model.
     */
    void changeSourceLang(ChangeSourceLangRequestModel request, RequestHandler<ChangeSourceLangResultModel> handler);

    void changeTranslateLang(ChangeTranslateLangRequestModel request, RequestHandler<ChangeTranslateLangResultModel> handler);

    /**
     * The request names its task by taskId and lists its subscribers.
     * StartFaceToFaceTranslateResultModel decodes no field, so the result object this call
     * delivers carries no data.
     */
    void startFaceToFaceTranslate(StartFaceToFaceTranslateRequestModel request, RequestHandler<StartFaceToFaceTranslateResultModel> handler);

    void changeFaceToFaceTranslateLang(ChangeFaceToFaceTranslateLangRequestModel request, RequestHandler<ChangeFaceToFaceTranslateLangResultModel> handler);

    void endFaceToFaceTranslate(EndFaceToFaceTranslateRequestModel request, RequestHandler<EndFaceToFaceTranslateResultModel> handler);

    void endMinutes(EndMinutesRequestModel request, RequestHandler<EndMinutesResultModel> handler);

    /**
     * Sends a location for the task named by taskId. UpdateLocationResultModel has no fields
     * either, so nothing is read back from the result.
     */
    void updateLocation(UpdateLocationRequestModel request, RequestHandler<UpdateLocationResultModel> handler);

    void createFlashMinutes(CreateFlashMinutesRequestModel request, RequestHandler<CreateFlashMinutesResultModel> handler);
}
