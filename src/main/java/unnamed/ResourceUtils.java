package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.alibaba.doraemon.Doraemon;

/**
 * Resource look-ups, with the app context when the caller has none.
 */
public class ResourceUtils {

    public static int getAppColor(int colorRes) {
        return getColorCompat(Doraemon.getContext(), colorRes);
    }

    public static int getColor(Context context, int colorRes) {
        return getColorCompat(context, colorRes);
    }

    public static int getColorCompat(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static String getString(Context context, int stringRes) {
        return context.getString(stringRes);
    }
}
