package unnamed;

/** Feature switches of the light-app runtime (the server's feature toggles). */
public final class FeatureFlags2 {
    private FeatureFlags2() {
    }

    public static boolean isEnabled(String key) {
        return FeatureToggles.getInstance().isEnabled(key);
    }

    public static boolean isPcmRecordJsApiEnabled() {
        return isEnabled("ra_pcm_record_jsapi_android");
    }

    public static boolean isNewAudioRecorderEnabled() {
        return isEnabled("ra_new_audio_recorder_android");
    }
}
