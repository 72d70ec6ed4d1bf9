/*
 * Starts one server transcription transaction when the object is built and forwards numbered audio
 * chunks to it, turning the server's reply into the callback's success or failure.
 */
package unnamed;

import com.alibaba.android.dingtalkim.voice.BaseVoiceTranscriber;
import com.laiwang.idl.server.TranscribeServer;

/**
 * One transcription on the server: sends the voice chunk by chunk.
 */
public class TranscribeClient {
    /**
     * Runs during construction, so each instance holds its own transaction.
     */
    private final String transactionId = TranscribeServer.getInstance().startTransaction();

    public String getTransactionId() {
        return transactionId;
    }

    public void sendAudio(int sequence, byte[] data, BaseVoiceTranscriber.IVoiceCallBack<Void> callback) {
        String error = TranscribeServer.getInstance().receiveAudio(transactionId, sequence, data);
        // A null reply means the chunk was accepted.
        if (error == null) {
            callback.onSuccess(null);
        } else {
            callback.onFail(error, "transcription not open");
        }
    }
}
