package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.ding.data.object.DingPopupWindowObject;

/**
 * Keeps the Ding popups to show across starts: "version" per Ding id.
 */
public class DingPopupWindowStore {
    private static final DingPopupWindowStore INSTANCE = new DingPopupWindowStore();

    public static DingPopupWindowStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences("ding_popup_window", Context.MODE_PRIVATE);
    }

    public void save(DingPopupWindowObject popup) {
        prefs().edit().putLong(String.valueOf(popup.dingId), popup.version).apply();
    }

    public void remove(String dingId) {
        prefs().edit().remove(dingId).apply();
    }

    /** The version kept for the Ding; -1 when none is kept. */
    public long getVersion(String dingId) {
        return prefs().getLong(dingId, -1L);
    }
}
