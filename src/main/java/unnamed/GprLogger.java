package unnamed;

import com.alibaba.dingtalk.dingerimpl.data.RealAudioInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A voice memo recorded on the device: the speech text collected while it streams, then the audio
 * with that text handed to the device event bus as "voice_memo".
 */
public class GprLogger {
    private static final GprLogger INSTANCE = new GprLogger();
    private final StringBuilder text = new StringBuilder();

    public static GprLogger getInstance() {
        return INSTANCE;
    }

    public synchronized void onStreamStart() {
        text.setLength(0);
    }

    /** ASR results arrive as JSON with a "text" field, or as plain text. */
    public synchronized void onAsrResult(String msg) {
        if (msg == null) {
            return;
        }
        try {
            text.append(new JSONObject(msg).optString("text"));
        } catch (JSONException e) {
            text.append(msg);
        }
    }

    public synchronized void sendAudioMessage(RealAudioInfo info) {
        JSONObject memo = new JSONObject();
        try {
            memo.put("oggPath", info.oggPath);
            memo.put("duration", info.duration);
            memo.put("timestamp", info.timestamp);
            memo.put("text", text.toString());
        } catch (JSONException e) {
            NotifyLogger.log("GprLogger", "[sendAudioMessage] " + e.getMessage());
            return;
        }
        text.setLength(0);
        DingerManager.getInstance().sendToRecordBus("voice_memo", memo.toString());
    }
}
