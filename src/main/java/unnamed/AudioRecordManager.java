package unnamed;

/**
 * Whether the phone itself is recording audio now (the phone's recorder, not the device).
 */
public class AudioRecordManager {
    private static final AudioRecordManager INSTANCE = new AudioRecordManager();
    private volatile boolean recording;

    public static AudioRecordManager getInstance() {
        return INSTANCE;
    }

    public boolean isRecording() {
        return recording;
    }
}
