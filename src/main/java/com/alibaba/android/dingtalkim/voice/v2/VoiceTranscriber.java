/*
 * Builds a voice transcription session by creating one TranscribeClient, wrapping it in an
 * AudioReadSendManager and registering a push handler that forwards results to the caller's
 * listener. The sender gets a 20 ms interval when the short-interval feature flag is set, and 100
 * ms otherwise.
 */
package com.alibaba.android.dingtalkim.voice.v2;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkim.base.voice.IVoiceTranscribeResultListener;

import org.jetbrains.annotations.NotNull;

import unnamed.ChatFeatureFlags;
import unnamed.PushDataHandler;
import unnamed.TranscribeClient;
import unnamed.VoiceTranscriberBase;

public class VoiceTranscriber extends VoiceTranscriberBase {

    @NonNull
    public final IVoiceTranscribeResultListener listener;

    public VoiceTranscriber(@NonNull String cid, @NonNull IVoiceTranscribeResultListener resultListener, @NonNull AudioReadSendManager.SendCompleteCallback completeCallback) {
        TranscribeClient client = new TranscribeClient();
        // The same client object goes to both the base class and the sender.
        setClient(client);
        setSendManager(new AudioReadSendManager(cid, client, ChatFeatureFlags.isShortSendInterval() ? 20 : 100, completeCallback));
        // The push callbacks read listener only when a push arrives, so assigning it after
        // registration still reaches them.
        registerPushListener();
        this.listener = resultListener;
    }

    public final void registerPushListener() {
        PushDataHandler listener = new PushDataHandler();
        listener.setListener(new OnPushDataUpdateListener() {
            @Override
            public void onComplete() {
                // Completion carries no result object; the text arrives only through onTextUpdate.
                VoiceTranscriber.this.listener.onVoiceComplete(null);
            }

            @Override
            public void onTextUpdate(String data) {
                VoiceTranscriber.this.listener.onVoiceRecognize(0, data);
            }
        });
        setPushHandler(listener);
    }

    /**
     * 创建对象方法
     *
     * @param cid           conversationId
     * @param resultListener 结果回调
     * @return 实例对象
     */
    @NonNull
    public static VoiceTranscriber create(@NonNull String cid, @NonNull IVoiceTranscribeResultListener resultListener, @NonNull AudioReadSendManager.SendCompleteCallback completeCallback) {
        // Only forwards to the constructor.
        return new VoiceTranscriber(cid, resultListener, completeCallback);
    }

    @NotNull
    @Override
    public String getTag() {
        // Matches the tag the sender uses for its logs and errors.
        return "VoiceTranscriberV2";
    }
}
