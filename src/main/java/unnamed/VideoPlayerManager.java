package unnamed;

import android.widget.VideoView;

/** The feed video playing now; on a cellular network it is paused. */
public final class VideoPlayerManager {
    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    private VideoView currentPlayer;

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setCurrentPlayer(VideoView player) {
        currentPlayer = player;
    }

    public synchronized void pauseForCellular() {
        if (currentPlayer != null && currentPlayer.isPlaying()) {
            currentPlayer.pause();
        }
    }
}
