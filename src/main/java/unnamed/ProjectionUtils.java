package unnamed;

import android.content.Context;
import android.content.Intent;

import com.alibaba.dingtalk.projection.FocusInterface;

/**
 * Screen projection to a room device: whether one runs, and opening its screen.
 */
public final class ProjectionUtils {
    private ProjectionUtils() {
    }

    /** Whether the projection module has a projection screen to show. */
    public static boolean isProjectionActive() {
        return FocusInterface.getInstance().buildProjectionIntent(AppContextHolder.get().getContext()) != null;
    }

    public static void openProjection(Context context) {
        Intent intent = FocusInterface.getInstance().buildProjectionIntent(context);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
