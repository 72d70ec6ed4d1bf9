package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

import org.json.JSONObject;

/**
 * Uploads the audio the device recorded for voiceprint enrolment to the voiceprint service.
 */
public class VoiceprintUploader {
    public static void upload(String oggPath, long duration, Callback<JSONObject> callback) {
        CloudService.unavailable("uploadVoiceprint", callback);
    }
}
