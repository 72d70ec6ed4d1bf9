// Stands in for the conference AI agent server behind MoziConfAIAgentAppI: it keeps each conference's transcription settings, and refuses to start a transcription since no licence is granted here.
package com.laiwang.idl.server;

import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziPauseTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziPauseTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziQueryTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziQueryTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziStartTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziStartTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeSettingRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeSettingResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeShareRangeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeShareRangeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAIAgentAppI;
import com.laiwang.idl.client.RequestHandler;

import java.util.HashMap;
import java.util.Map;

public final class MoziConfAIAgentServer implements MoziConfAIAgentAppI {
    public static final String ERR_NO_LICENSE = "no_transcribe_license";
    public static final String ERR_NOT_STARTED = "transcribe_not_started";

    /** conference id -> "allow all participants start" (1/0), as last set. */
    private final Map<String, Integer> allowAllStart = new HashMap<>();
    /** conference id -> who receives the summary, as last set. */
    private final Map<String, Integer> shareRanges = new HashMap<>();

    public synchronized Integer getAllowAllStart(String conferenceId) {
        return allowAllStart.get(conferenceId);
    }

    public synchronized Integer getShareRange(String conferenceId) {
        return shareRanges.get(conferenceId);
    }

    @Override
    public void startTranscribe(MoziStartTranscribeRequestModel param, RequestHandler<MoziStartTranscribeResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAIAgentAppI/startTranscribe", callback, param);
        callback.onException(ERR_NO_LICENSE, "no transcription licence", null);
    }

    @Override
    public void pauseTranscribe(MoziPauseTranscribeRequestModel param, RequestHandler<MoziPauseTranscribeResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAIAgentAppI/pauseTranscribe", callback, param);
        // No transcription is ever started here, so there is none to pause.
        callback.onException(ERR_NOT_STARTED, "no transcription running", null);
    }

    @Override
    public void queryTranscribe(MoziQueryTranscribeRequestModel param, RequestHandler<MoziQueryTranscribeResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAIAgentAppI/queryTranscribe", callback, param);
        // Nothing was transcribed, so there is nothing to summarise.
        callback.onSuccess(new MoziQueryTranscribeResultModel());
    }

    @Override
    public synchronized void updateTranscribeSetting(MoziUpdateTranscribeSettingRequestModel param, RequestHandler<MoziUpdateTranscribeSettingResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAIAgentAppI/updateTranscribeSetting", callback, param);
        if (param.settingModel != null) {
            allowAllStart.put(param.conferenceId, param.settingModel.allowAllParticipantsStart);
        }
        callback.onSuccess(new MoziUpdateTranscribeSettingResultModel());
    }

    @Override
    public synchronized void updateShareRange(MoziUpdateTranscribeShareRangeRequestModel param, RequestHandler<MoziUpdateTranscribeShareRangeResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAIAgentAppI/updateShareRange", callback, param);
        shareRanges.put(param.conferenceId, param.shareRange);
        callback.onSuccess(new MoziUpdateTranscribeShareRangeResultModel());
    }
}
