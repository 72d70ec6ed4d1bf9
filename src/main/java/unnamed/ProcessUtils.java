/*
 * Finds the name of the running process and compares it with the package name to tell whether this
 * is the main process. From API 28 the name comes straight from Application. On older versions the
 * running processes are searched for one whose pid matches this process.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/** The name of the running process, and whether it is the app's main one (named as the package). */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // Null when there is no process list or no entry has this pid.
        return null;
    }

    public static boolean isMainProcess(Context context) {
        // A null name gives false, since String.equals(null) is false.
        return context.getPackageName().equals(getProcessName(context));
    }
}
