package unnamed;

import android.content.Intent;
import android.net.Uri;

/**
 * Parsers of the intents that open teleconference pages.
 */
public final class IntentParsers {
    private IntentParsers() {
    }

    /** Tells whether an intent is a conference link: a VIEW intent whose URL names a conference. */
    public static final class IntentParser {
        private IntentParser() {
        }

        public static boolean canHandle(Intent intent) {
            if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction())) {
                return false;
            }
            Uri uri = intent.getData();
            return uri != null && (uri.getQueryParameter("confId") != null || uri.getQueryParameter("roomCode") != null);
        }
    }
}
