package unnamed;

import android.app.Activity;

/** A shortcut of the chat list, by its key: its state, titles and icon, and what it opens. */
public abstract class BaseShortcut {
    private final long shortcutKey;

    protected BaseShortcut(long shortcutKey) {
        this.shortcutKey = shortcutKey;
    }

    public long getShortcutKey() {
        return shortcutKey;
    }

    /** 1 when highlighted, 0 otherwise. */
    public abstract int getState();

    public abstract void open(Activity activity);

    public abstract ShortcutTitles getTitles();

    public abstract String getIcon();
}
