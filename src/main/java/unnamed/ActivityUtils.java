/*
 * Static Android helpers built on the application context from AppContextHolder. They cover
 * activity and context liveness, toasts and simple dialogs, the keyboard, dp/px conversion and
 * screen metrics, window dimming and brightness, network state, locale checks, clock and id
 * sources, and named task objects. Methods that take a nullable Context fall back to the app
 * context through ctx. Many public methods are aliases that forward to a single implementation
 * (isContextActive, showToast, showError, dp2px, hideSoftInput, getThread), so changing that
 * implementation changes every alias. Toasts are shown on the main thread: directly when called
 * there, otherwise posted through the shared MAIN handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alibaba.doraemon.threadpool.Thread;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/** Activity/context checks, toasts, keyboard, screen metrics, time and background tasks. */
public final class ActivityUtils {
    /**
     * One handler on the main looper, shared by every toast call made from another thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Seeded with the clock at class load, so ids from nextId and generateTraceId start just above
     * that millisecond count. They rise by one per call across both methods: a seed of 1000 yields
     * 1001, then 1002. AtomicLong keeps concurrent callers from getting the same value.
     */
    private static final AtomicLong sNextId = new AtomicLong(System.currentTimeMillis());

    private ActivityUtils() {
    }

    public static Context getAppContext() {
        return AppContextHolder.getInstance().getContext();
    }

    /**
     * A null context is replaced by the app context; the result can still be null when
     * AppContextHolder holds none.
     */
    private static Context ctx(Context context) {
        return context != null ? context : getAppContext();
    }

    // ---- activity / context state

    public static boolean isActivityAlive(Context context) {
        // Delegates to isContextActive, so an application or service context, which wraps no
        // Activity, counts as alive.
        return isContextActive(context);
    }

    private static boolean alive(Activity activity) {
        // Both checks are needed: isFinishing covers an activity on its way out, isDestroyed one
        // already torn down.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityValid(Context activity) {
        return isActivityAlive(activity);
    }

    public static boolean isActivityActive(Context activity) {
        return isActivityAlive(activity);
    }

    public static boolean isActive(Context activity) {
        return isActivityAlive(activity);
    }

    public static boolean isAlive(Context activity) {
        return isActivityAlive(activity);
    }

    public static boolean isActivitySafe(Context activity) {
        return isActivityAlive(activity);
    }

    public static boolean isActivitySafeForDialog(Context activity) {
        // Unlike isActivityAlive, this needs an actual Activity in the chain. A null or
        // application context gives false, since a dialog needs an activity window.
        return alive(findActivity(activity));
    }

    public static boolean isValidActivity(Context context) {
        return isContextActive(context);
    }

    /** A context is active unless it is (or wraps) an Activity that is finishing or destroyed. */
    public static boolean isContextActive(Context context) {
        if (context == null) {
            return false;
        }
        // If no Activity is found (an application or service context), the result is true. Only a
        // found Activity is checked for finishing or destroyed.
        Activity activity = findActivity(context);
        return activity == null || alive(activity);
    }

    public static boolean isContextValid(Context context) {
        return isContextActive(context);
    }

    public static boolean isContextAvailable(Context context) {
        return isContextActive(context);
    }

    public static boolean isFragmentAlive(Fragment fragment) {
        // The fragment must be added, not detached, and hosted by a live activity. A fragment
        // whose activity is finishing counts as not alive.
        return fragment != null && fragment.isAdded() && !fragment.isDetached() && alive(fragment.getActivity());
    }

    public static boolean isFragmentActive(Fragment fragment) {
        return isFragmentAlive(fragment);
    }

    public static Activity findActivity(Context context) {
        Context c = context;
        // Unwraps ContextWrapper layers through getBaseContext until an Activity is found. The
        // loop returns null at the first context that is not a ContextWrapper, and at once for
        // null.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public static Activity getActivity(Context context) {
        return findActivity(context);
    }

    public static boolean isAppForeground(Context context) {
        android.app.ActivityManager am = (android.app.ActivityManager) ctx(context).getSystemService(Context.ACTIVITY_SERVICE);
        // The system may return a null process list. Note that the list is fetched again for the
        // loop below.
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        for (android.app.ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
            // Matches this process by pid. Only IMPORTANCE_FOREGROUND counts, so visible or
            // service importance gives false, as does a pid that is not listed.
            if (p.pid == android.os.Process.myPid()) {
                return p.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    // ---- toasts and messages

    public static void showToast(final String text) {
        // Null or empty text, or no app context, shows nothing.
        if (TextUtils.isEmpty(text) || getAppContext() == null) {
            return;
        }
        // A Toast needs a looper thread, so calls from other threads post the same toast to MAIN
        // instead of showing it directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(getAppContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(getAppContext(), text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(int resId) {
        // The text comes from ResourceUtils.getString. An empty result is dropped by the String
        // overload.
        showToast(ResourceUtils.getString(resId));
    }

    // audio recording
    /** A short toast placed by gravity and offsets. */
    public static void showToast(final String text, final int gravity, final int xOffset, final int yOffset) {
        if (TextUtils.isEmpty(text) || getAppContext() == null) {
            return;
        }
        // Built as one Runnable so the same gravity and offsets apply whether it runs now or is
        // posted to MAIN.
        Runnable show = () -> {
            Toast toast = Toast.makeText(getAppContext(), text, Toast.LENGTH_SHORT);
            toast.setGravity(gravity, xOffset, yOffset);
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }

    public static void showToastById(int resId) {
        showToast(resId);
    }

    public static void showShortToast(int resId) {
        showToast(resId);
    }

    public static void showTip(int resId) {
        showToast(resId);
    }

    /** Shows a tip text; code names the case that raised it. */
    public static void showTip(String code, String text) {
        showToast(text);
    }

    public static void showToastText(String text) {
        showToast(text);
    }

    public static void showMessage(String text) {
        showToast(text);
    }

    public static void showTipText(String text) {
        showToast(text);
    }

    /** An API error: the reason when there is one, else the code. */
    public static void showError(String code, String reason) {
        // The reason wins when non-empty: ("E1", "") shows "E1", and ("E1", "Timeout") shows
        // "Timeout". When both are empty, nothing is shown.
        showToast(TextUtils.isEmpty(reason) ? code : reason);
    }

    public static void showErrorToast(String code, String reason) {
        showError(code, reason);
    }

    public static void showErrorMessage(String code, String reason) {
        showError(code, reason);
    }

    public static void showErrorDialog(String code, String reason) {
        showError(code, reason);
    }

    public static void showErrorTip(String code, String reason) {
        showError(code, reason);
    }

    public static void showApiError(String code, String reason) {
        showError(code, reason);
    }

    public static void showRpcError(String code, String reason) {
        showError(code, reason);
    }

    public static void handleApiError(String code, String reason) {
        showError(code, reason);
    }

    public static void reportError(String code, String reason) {
        showError(code, reason);
    }

    public static void showAlert(Activity activity, String message) {
        // A null, finishing or destroyed activity gets no dialog, so nothing is attached to a
        // window that is gone.
        if (!isActivityAlive(activity)) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showConfirmDialog(Activity activity, String message, DialogInterface.OnClickListener onConfirm) {
        if (!isActivityAlive(activity)) {
            return;
        }
        // Only the positive button runs onConfirm. Cancel has a null listener and just closes the
        // dialog.
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    // ---- keyboard

    public static void showSoftInput(Context context, View view) {
        if (view == null) {
            return;
        }
        // Focus comes first because the input method serves the focused view. SHOW_IMPLICIT marks
        // the request as not explicitly made by the user.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) ctx(context).getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftKeyboard(Context context, View view) {
        showSoftInput(context, view);
    }

    public static void showKeyboard(Context context, View view) {
        showSoftInput(context, view);
    }

    public static void hideSoftInput(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) ctx(context).getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so any view of the window can hide the keyboard. A
            // view that is not attached has no token.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    // ---- search view

    public static SearchView createSearchView(Activity activity, int hintResId) {
        SearchView searchView = new SearchView(activity);
        searchView.setQueryHint(activity.getString(hintResId));
        // Not iconified by default, so the query field shows expanded at once instead of as an
        // icon to tap.
        searchView.setIconifiedByDefault(false);
        return searchView;
    }

    public static void teardownSearchView(Activity activity, SearchView searchView) {
        if (searchView != null) {
            // The keyboard is hidden while the search view is still in its window, then the
            // listener and focus are dropped. A null view does nothing.
            hideSoftInput(activity, searchView);
            searchView.setOnQueryTextListener(null);
            searchView.clearFocus();
        }
    }

    // ---- metrics

    public static int dp2px(Context context, float dp) {
        // Adds 0.5 before truncating, so positive values round to the nearest pixel. For example,
        // 10 dp at density 2.75 is 27.5 px, giving 28.
        return (int) (dp2pxF(context, dp) + 0.5f);
    }

    public static float dp2pxF(Context context, float dp) {
        // applyDimension multiplies dp by the density of the context's (or the app's) display
        // metrics.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx(context).getResources().getDisplayMetrics());
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPixel(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        // The inverse, with the same rounding: 28 px at density 2.75 is 10.18 dp, and adding 0.5
        // then truncating gives 10.
        return (int) (px / ctx(context).getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float pxToDp(Context context, float px) {
        // Goes through the int-returning overload, so the float result is always a whole number.
        return px2dp(context, px);
    }

    public static int getScreenWidth(Context context) {
        return ctx(context).getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return ctx(context).getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Context c = ctx(context);
        int id = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform defines no such dimen, and then 0 is returned.
        return id > 0 ? c.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isPad(Context context) {
        // Masks the size bits of screenLayout. Large and xlarge screens count as pads; small,
        // normal and undefined sizes do not.
        return (ctx(context).getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Rotation is followed on tablets; phones stay portrait. */
    public static boolean supportsRotation(Context context) {
        // Follows isPad, so only large and xlarge screens rotate.
        return isPad(context);
    }

    /** Narrow screens (under 360 dp) get the compact layout. */
    public static boolean isCompactUi() {
        Context c = getAppContext();
        // screenWidthDp is the current width, so it changes with rotation: 320 dp is compact, 360
        // dp is not. With no app context the result is false.
        return c != null && c.getResources().getConfiguration().screenWidthDp < 360;
    }

    public static int getDisplayMode() {
        // 1 for the compact layout, 0 otherwise.
        return isCompactUi() ? 1 : 0;
    }

    // ---- window

    /** Dims (or restores, with dim false) the activity window. */
    public static void setActivityAlpha(Activity activity, boolean dim, float alpha) {
        if (!isActivityAlive(activity)) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // When dim is false, alpha resets to 1.0 (opaque) and the alpha argument is ignored.
        lp.alpha = dim ? alpha : 1.0f;
        activity.getWindow().setAttributes(lp);
    }

    /** Raises the screen brightness to the given level, or back to the system's with bright false. */
    public static void setScreenBrightness(Activity activity, boolean bright, float level) {
        if (!isActivityAlive(activity)) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system. level follows the window's
        // 0 to 1 scale and is ignored when bright is false.
        lp.screenBrightness = bright ? level : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
    }

    /** Clears the focus of the window before a page switch, so no keyboard stays up. */
    public static void prepareWindow(Context context, View decorView) {
        if (decorView != null) {
            // The keyboard is hidden first through the decor view's token. findFocus then finds
            // the focused descendant, and its focus is cleared.
            hideSoftInput(context, decorView);
            View focus = decorView.findFocus();
            if (focus != null) {
                focus.clearFocus();
            }
        }
    }

    // ---- network

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) ctx(context).getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // No active network, or one not yet connected, gives false.
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** "wifi", "mobile", "none" or "other". */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) ctx(context).getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager, no active network, or no capabilities for it all report "none".
        if (cm == null || cm.getActiveNetwork() == null) {
            return "none";
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) {
            return "none";
        }
        // Wi-Fi is tested before cellular, so a network reporting both transports counts as
        // "wifi". Ethernet, for example, falls through to "other".
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "mobile";
        }
        return "other";
    }

    // ---- locale and region

    public static String getLocale() {
        // Locale.toString form, such as "zh_CN" or "en_US".
        return Locale.getDefault().toString();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isChineseLanguage() {
        // Checks only the language, so zh_TW and zh_CN both count.
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    public static boolean isChinaMainland() {
        // Checks only the country, whatever the language, so en_CN counts too.
        return "CN".equals(Locale.getDefault().getCountry());
    }

    public static boolean isMainlandChina() {
        return isChinaMainland();
    }

    /** A locale with its own texts (Chinese); others fall back to English. */
    public static boolean isLocalizedRegion() {
        // Follows the language check, so a Chinese-language locale in any country counts as
        // localized.
        return isChineseLanguage();
    }

    // ---- entries that the remote configuration switches on; none is on without it

    public static boolean isAdminEntryEnabled() {
        return false;
    }

    public static boolean isOrgExtraEntryEnabled() {
        return false;
    }

    public static boolean isPhoneInviteEnabled() {
        return false;
    }

    public static boolean isSupportWorkbench() {
        return false;
    }

    public static boolean isEnabled() {
        return false;
    }

    public static boolean canShowFeedback() {
        return false;
    }

    public static boolean shouldHideHelpLink() {
        return false;
    }

    public static boolean shouldOpenByUrl(Object item) {
        return false;
    }

    public static boolean isFeatureRestricted(Object scope) {
        return false;
    }

    // ---- time and ids

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return currentTimeMillis();
    }

    public static long getCurrentTime() {
        return currentTimeMillis();
    }

    public static long getCurrentTimeMillis() {
        return currentTimeMillis();
    }

    public static long getServerTimeMillis() {
        // Reads the device clock, like the other time getters here.
        return currentTimeMillis();
    }

    public static Long nextId() {
        // The shared counter boxed as a Long; see sNextId for how values start and rise.
        return sNextId.incrementAndGet();
    }

    public static long generateTraceId() {
        return sNextId.incrementAndGet();
    }

    public static String generateUniqueId() {
        // The random UUID string without its four hyphens: 32 hexadecimal characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- background tasks (tasks of one name share a pool)

    public static Thread getThread(String name, int concurrency) {
        // Each call creates a new com.alibaba.doraemon Thread object with the given name and
        // concurrency.
        return new Thread(name, concurrency);
    }

    public static Thread getThread(String name) {
        // Concurrency 1, used by every single-argument variant below.
        return getThread(name, 1);
    }

    public static Thread createThread(String name) {
        return getThread(name);
    }

    public static Thread newThread(String name) {
        return getThread(name);
    }

    public static Thread newThread(String name, int concurrency) {
        return getThread(name, concurrency);
    }

    public static Thread getExecutor(String name) {
        return getThread(name);
    }

    public static Thread getExecutor(String name, int concurrency) {
        return getThread(name, concurrency);
    }

    public static Thread getTaskQueue(String name) {
        return getThread(name);
    }

    public static Thread getThreadGroup(String name) {
        return getThread(name);
    }

    public static Thread newBackgroundTask(String name) {
        return getThread(name);
    }

    public static Thread newTask(String name) {
        return getThread(name);
    }

    public static Thread createTask(String name) {
        return getThread(name);
    }

    public static Thread taskRunner(String name) {
        return getThread(name);
    }

    public static int dp2px(Context context, int dp) {
        // Java picks these int overloads for int arguments. Each casts to float and delegates, so
        // its results match the float version.
        return dp2px(context, (float) dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int px2dp(Context context, int px) {
        return px2dp(context, (float) px);
    }
}
