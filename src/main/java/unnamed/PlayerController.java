/*
 * Shows a text bubble below an anchor at most once per preference key: show checks the default
 * shared preferences, builds the popup and records the key, and dismiss, hide and release all
 * close it.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A one-time tip bubble beside an anchor view (e.g. the AI ask guide); the key marks it as shown. */
public class PlayerController {
    private final View anchor;
    private final String key;
    private final String text;
    private final int gravity;
    private int backgroundColor;
    private int shadowColor;
    private PopupWindow popup;

    public PlayerController(View anchor, String key, String text, int gravity) {
        this.anchor = anchor;
        this.key = key;
        this.text = text;
        this.gravity = gravity;
    }

    public void setBackgroundColor(int color) { backgroundColor = color; }
    public void setShadowColor(int color) { shadowColor = color; }

    public void show() {
        // A null window token means the anchor is not attached to a window yet, so show does
        // nothing and may be called again later.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(anchor.getContext());
        if (prefs.getBoolean(key, false)) {
            return;
        }
        TextView content = new TextView(anchor.getContext());
        content.setText(text);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(backgroundColor);
        content.setBackground(bg);
        // -2 is WRAP_CONTENT for both width and height, so the bubble sizes itself to its text.
        popup = new PopupWindow(content, -2, -2);
        popup.showAsDropDown(anchor);
        // The key is set only after the popup is shown, so the early returns above leave the tip
        // free to show next time.
        prefs.edit().putBoolean(key, true).apply();
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void hide() { dismiss(); }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
            // Clearing the field makes isShowing false and a repeated dismiss a no-op.
            popup = null;
        }
    }

    public void onFocusGained() { }

    public void release() { dismiss(); }
}
