package unnamed;

import com.alibaba.android.dingtalkim.voice.v2.AudioReadSendManager;

/**
 * Base of the voice transcribers: the server client, the sender of recorded voice and the handler
 * of the server's pushes.
 */
public abstract class VoiceTranscriberBase {
    protected TranscribeClient client;
    protected AudioReadSendManager sendManager;
    protected PushDataHandler pushHandler;

    public abstract String getTag();

    public void setClient(TranscribeClient client) {
        this.client = client;
    }

    public TranscribeClient getClient() {
        return client;
    }

    public void setSendManager(AudioReadSendManager sendManager) {
        this.sendManager = sendManager;
    }

    public AudioReadSendManager getSendManager() {
        return sendManager;
    }

    public void setPushHandler(PushDataHandler pushHandler) {
        this.pushHandler = pushHandler;
    }

    public PushDataHandler getPushHandler() {
        return pushHandler;
    }
}
