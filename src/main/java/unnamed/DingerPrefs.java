/*
 * Gives the recorder module's private preferences file, opened from the app-wide context on each
 * call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.doraemon.Doraemon;

/**
 * The recorder module's preferences file.
 */
class DingerPrefs {
    static SharedPreferences get() {
        return Doraemon.getContext().getSharedPreferences("dinger_prefs", Context.MODE_PRIVATE);
    }
}
