package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/** Writes gesture feedback into the overlay label and hides it again a second after the gesture. */
public class GestureOverlayHelper {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showVolume(TextView label, int volume, Runnable hide) {
        show(label, "\u266A " + volume + "%", hide);
    }

    public static void showBrightness(TextView label, int brightness, Runnable hide) {
        show(label, "\u2600 " + brightness + "%", hide);
    }

    /** While speeding up the label says so; on release it is hidden. */
    public static void showSpeedUp(TextView label, boolean speedUp, Runnable hide) {
        if (speedUp) {
            show(label, "\u25B6\u25B6", null);
        } else if (hide != null) {
            hide.run();
        }
    }

    private static void show(TextView label, String text, Runnable hide) {
        if (label == null) {
            return;
        }
        label.setText(text);
        label.setVisibility(View.VISIBLE);
        if (hide != null) {
            HANDLER.removeCallbacks(hide);
            HANDLER.postDelayed(hide, 1000L);
        }
    }
}
