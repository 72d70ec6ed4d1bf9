package unnamed;

/**
 * Hears a transcription session that ITranscribeManager starts.
 */
public interface TranscribeCallback {
}
