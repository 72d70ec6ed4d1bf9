package unnamed;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one recording at a time from its local file.
 */
public class AudioPlayerManager {
    private static final AudioPlayerManager INSTANCE = new AudioPlayerManager();
    private MediaPlayer player;

    public static AudioPlayerManager getInstance() {
        return INSTANCE;
    }

    /** Starts playing the file; false when it cannot be played. */
    public synchronized boolean play(String path, String deviceId, String accountId, int accountType) {
        stop();
        if (!FileHelper.exists(path)) {
            return false;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            NotifyLogger.log("AudioPlayerManager", "[play] " + e.getMessage());
            mediaPlayer.release();
            return false;
        }
        player = mediaPlayer;
        return true;
    }

    public synchronized void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public synchronized void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public synchronized void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    /** Moves to the given fraction (0 to 1) of the recording; false when nothing plays. */
    public synchronized boolean seek(float position) {
        if (player == null || position < 0 || position > 1) {
            return false;
        }
        player.seekTo((int) (player.getDuration() * position));
        return true;
    }

    /** Duration of the file in milliseconds; 0 when it cannot be read. */
    public int getDuration(String path, String deviceId) {
        if (!FileHelper.exists(path)) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return NumberParser.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing more to free
            }
        }
    }
}
