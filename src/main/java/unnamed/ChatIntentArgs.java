package unnamed;

import android.content.Intent;

/**
 * The chat page's launch arguments that the page acts on once: a positive "show_emotion_board"
 * opens the emotion board.
 */
public class ChatIntentArgs {
    private final Intent intent;

    public ChatIntentArgs(Intent intent) {
        this.intent = intent;
    }

    public int getShowEmotionBoardValue() {
        return intent == null ? 0 : intent.getIntExtra("show_emotion_board", 0);
    }

    /** Drops the arguments, so the page does not act on them again. */
    public void reset() {
        if (intent != null) {
            intent.removeExtra("show_emotion_board");
        }
    }
}
