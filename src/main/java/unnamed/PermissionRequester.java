/*
 * Checks and asks for runtime permissions and reports the outcome to a PermissionCallback2.
 * requestPermissions records each permission in the shared sRequested set before asking, then asks
 * through a RequestFragment on a FragmentActivity, which delivers grant() or onDenied(), or
 * directly through ActivityCompat, whose answer goes to the activity itself. isPermanentlyDenied
 * and requestAgain read sRequested to tell a never-asked permission from one refused for good, so
 * marking must happen before asking.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runtime permission checks and requests. A request from a FragmentActivity goes through a
 * headless fragment that hands the result to the callback; permissions already held answer at once.
 */
public final class PermissionRequester {
    /**
     * The request code is appended, so code 7 gives the tag "unnamed.PermissionRequester7".
     */
    private static final String FRAGMENT_TAG = "unnamed.PermissionRequester";
    /**
     * Names of every permission asked for since the process started; it lives only in memory, so
     * each new process starts with it empty.
     */
    private static final Set<String> sRequested = ConcurrentHashMap.newKeySet();

    private PermissionRequester() {
    }

    public interface OnAllGrantedListener {
        void onAllGranted(int requestCode);
    }

    /**
     * A null context or permission gives false instead of reaching ContextCompat.
     */
    public static boolean hasPermission(Context context, String permission) {
        return context != null && permission != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty array passes the loop and gives true; a null array or context gives false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context == null || permissions == null) {
            return false;
        }
        for (String p : permissions) {
            if (!hasPermission(context, p)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasSelfPermissions(Context context, String[] permissions) {
        return hasPermissions(context, permissions);
    }

    /** The non-empty entries of the list. */
    public static String[] filterPermissions(String[] permissions) {
        // Keeps the input order; a null input gives an empty array, never null.
        List<String> out = new ArrayList<>();
        if (permissions != null) {
            for (String p : permissions) {
                if (p != null && !p.isEmpty()) {
                    out.add(p);
                }
            }
        }
        return out.toArray(new String[0]);
    }

    /**
     * True as soon as any one permission is one the system advises explaining.
     */
    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        if (activity == null || permissions == null) {
            return false;
        }
        for (String p : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                return true;
            }
        }
        return false;
    }

    /** Asked before, still refused, and the system no longer offers the dialog. */
    public static boolean isPermanentlyDenied(Activity activity, String[] permissions) {
        // All three conditions must hold for one permission: not held, asked for in this process,
        // and no rationale advised. Without the sRequested test a never-asked permission would
        // count, since the rationale check is also false before the first request. Example: CAMERA
        // refused with "don't ask again" gives true; CAMERA never asked gives false.
        if (activity == null || permissions == null) {
            return false;
        }
        for (String p : permissions) {
            if (!hasPermission(activity, p) && sRequested.contains(p)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the results are read. An empty array, which the platform gives when the request is
     * interrupted, counts as a refusal, as does any single entry that is not granted.
     */
    public static boolean verifyGrantResults(Context context, String[] permissions, int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void request(Activity activity, int requestCode, String[] permissions, PermissionCallback2 callback) {
        requestPermissions(activity, requestCode, permissions, callback);
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionCallback2 callback) {
        // A null activity or array returns without telling the callback anything.
        if (activity == null || permissions == null) {
            return;
        }
        // Already held: grant() runs at once and no dialog or fragment is created.
        if (hasPermissions(activity, permissions)) {
            if (callback != null) {
                callback.grant();
            }
            return;
        }
        // showRation() is only a notice; the request below goes on right after it without waiting
        // for the callback.
        if (callback != null && shouldShowRationale(activity, permissions)) {
            callback.showRation();
        }
        // Marked before asking so isPermanentlyDenied can later tell a refused permission from one
        // never asked.
        for (String p : permissions) {
            sRequested.add(p);
        }
        // Only a FragmentActivity can host RequestFragment; for any other activity the callback is
        // never told the result.
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fragment.mPermissions = permissions;
            fragment.mRequestCode = requestCode;
            fragment.mCallback = callback;
            // The fields are set directly, not through arguments, so they exist only in this
            // fragment instance; commitAllowingStateLoss lets the request be added even after the
            // activity saved its state.
            fm.beginTransaction().add(fragment, FRAGMENT_TAG + requestCode).commitAllowingStateLoss();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * The request with its options: the rationale text, when showRationale is set and the system
     * advises it, is shown before asking.
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions,
                                          PermissionCallback2 callback, PermissionRequestOptions options,
                                          boolean showRationale) {
        // The toast needs showRationale, a non-null rationale, a non-null activity and a
        // system-advised rationale for at least one permission; the request below runs in every
        // case.
        if (showRationale && options != null && options.rationale != null && activity != null
                && shouldShowRationale(activity, permissions)) {
            android.widget.Toast.makeText(activity, options.rationale, android.widget.Toast.LENGTH_LONG).show();
        }
        requestPermissions(activity, requestCode, permissions, callback);
    }

    /**
     * Only grant() is forwarded, so the listener hears nothing when any permission is denied.
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, final OnAllGrantedListener listener) {
        requestPermissions(activity, requestCode, permissions, new PermissionCallback2() {
            @Override
            public void grant() {
                if (listener != null) {
                    listener.onAllGranted(requestCode);
                }
            }
        });
    }

    /** Asks again, without a callback; a permanently refused one opens the app's settings. */
    public static void requestAgain(Activity activity, String[] permissions) {
        if (isPermanentlyDenied(activity, permissions)) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
            return;
        }
        // Request code 0 and no callback: the answer is seen only through later checks.
        requestPermissions(activity, 0, permissions, (PermissionCallback2) null);
    }

    /** A special permission (e.g. drawing over other apps) is granted on its settings page. */
    public static void requestPermission(Context context, String permission) {
        if (context == null) {
            return;
        }
        Intent intent;
        // The overlay permission has its own settings page addressed by a "package:" URI; every
        // other permission opens the app's details page.
        if ("android.permission.SYSTEM_ALERT_WINDOW".equals(permission)) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Marks the permissions as asked, so a later refusal without the system dialog counts as permanent. */
    public static void markRequested(String[] permissions) {
        if (permissions != null) {
            for (String p : permissions) {
                sRequested.add(p);
            }
        }
    }

    /** Tells why the permissions are needed; going on lets request proceed, declining cancels it. */
    public static void showRationale(Activity activity, String[] permissions,
                                     final com.alibaba.android.dingtalk.permission.annotation.GrantableRequest request) {
        if (activity == null || request == null) {
            return;
        }
        // Not cancelable, so back presses and outside taps do not close it and the request is left
        // through one of the two buttons.
        new android.app.AlertDialog.Builder(activity)
                .setMessage(R.string.permission_rationale_message)
                .setPositiveButton(android.R.string.ok, (d, w) -> request.proceed())
                .setNegativeButton(android.R.string.cancel, (d, w) -> request.cancel())
                .setCancelable(false)
                .show();
    }

    /** Headless fragment that asks and hands the answer to the callback, then removes itself. */
    public static class RequestFragment extends Fragment {
        String[] mPermissions;
        int mRequestCode;
        PermissionCallback2 mCallback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment recreated by the system comes back with these fields empty, so it removes
            // itself instead of asking for nothing.
            if (mPermissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Keeps only the low 16 bits, as fragment request codes must fit in 16 bits; 65537
            // (0x10001) is asked as 1. The answer still reaches this fragment and its callback.
            requestPermissions(mPermissions, mRequestCode & 0xffff);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Taken and cleared first, so the callback is told at most once.
            PermissionCallback2 callback = mCallback;
            mCallback = null;
            // Removal is committed only while the fragment is still attached.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (callback != null) {
                if (verifyGrantResults(getContext(), permissions, grantResults)) {
                    callback.grant();
                } else {
                    callback.onDenied();
                }
            }
        }
    }
}
