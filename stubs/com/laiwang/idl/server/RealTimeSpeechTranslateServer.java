// Stands in for the real-time speech translation server behind RealTimeSpeechTranslateService: an in-process server that opens sessions and keeps the audio fragments sent to each; it has no speech engine, so a commit only checks that every fragment arrived.
package com.laiwang.idl.server;

import com.alibaba.android.dingtalkbase.translate.model.CommitRequestModel;
import com.alibaba.android.dingtalkbase.translate.model.FragRequestModel;
import com.alibaba.android.dingtalkbase.translate.model.PreRequestModel;
import com.alibaba.android.dingtalkbase.translate.model.PreResponseModel;
import com.alibaba.android.dingtalkbase.translate.service.RealTimeSpeechTranslateService;
import com.laiwang.idl.client.RequestHandler;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sessions exist only in this object's map: pre files an empty one under a random UUID, frag
 * overwrites any fragment at the same index, and commit returns no translation, fails with 409 at
 * the first missing index below fragCount (a null count is 0) and otherwise drops the session.
 */
public final class RealTimeSpeechTranslateServer implements RealTimeSpeechTranslateService {
    /** sessionId to its fragments by index. */
    private final Map<String, Map<Integer, byte[]>> sessions = new ConcurrentHashMap<>();

    @Override
    public void pre(PreRequestModel request, RequestHandler<PreResponseModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/RealTimeSpeechTranslateService/pre", callback, request);
        if (request.sourceLanguage == null || request.targetLanguage == null) {
            callback.onException("400", "languages required", null);
            return;
        }
        PreResponseModel response = new PreResponseModel();
        response.sessionId = UUID.randomUUID().toString();
        response.sourceLanguage = request.sourceLanguage;
        response.targetLanguage = request.targetLanguage;
        sessions.put(response.sessionId, new ConcurrentHashMap<>());
        callback.onSuccess(response);
    }

    @Override
    public void frag(FragRequestModel request, RequestHandler<Void> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/RealTimeSpeechTranslateService/frag", callback, request);
        Map<Integer, byte[]> fragments = request.sessionId == null ? null : sessions.get(request.sessionId);
        if (fragments == null || request.index == null || request.data == null) {
            callback.onException("404", "no such session or fragment", null);
            return;
        }
        fragments.put(request.index, request.data);
        callback.onSuccess(null);
    }

    @Override
    public void commit(CommitRequestModel request, RequestHandler<Void> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/RealTimeSpeechTranslateService/commit", callback, request);
        Map<Integer, byte[]> fragments = request.sessionId == null ? null : sessions.get(request.sessionId);
        if (fragments == null) {
            callback.onException("404", "no such session", null);
            return;
        }
        int count = request.fragCount == null ? 0 : request.fragCount;
        for (int i = 0; i < count; i++) {
            if (!fragments.containsKey(i)) {
                callback.onException("409", "fragment " + i + " missing", null);
                return;
            }
        }
        sessions.remove(request.sessionId);
        callback.onSuccess(null);
    }
}
