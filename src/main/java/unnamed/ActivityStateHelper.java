package unnamed;

import android.view.MenuItem;

/** Menu state helpers; the item may not exist yet before the menu is created. */
public final class ActivityStateHelper {
    private ActivityStateHelper() {
    }

    public static void setMenuItemEnabled(MenuItem item, boolean enabled) {
        if (item != null) {
            item.setEnabled(enabled);
        }
    }
}
