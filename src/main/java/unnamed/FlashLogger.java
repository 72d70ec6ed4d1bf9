package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * The flash minutes log: every line goes to the system log under its tag.
 */
public final class FlashLogger {
    private FlashLogger() {
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs the task later on the main thread. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** Opens the page behind the URL through the navigator. */
    public static void openUrl(Context context, String url) {
        new com.alibaba.doraemon.navigator.Navigator().from(context).to(url);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** The organisation the user has selected (0 or less when none). */
    public static long selectedOrgId() {
        return com.alibaba.android.dingtalk.userbase.ContactInterface.getInstance().getSelectedOrgId();
    }

    /**
     * Opens the minutes AI ask page, about one minutes when minutesId is given, else about all of
     * the user's minutes. The two flags select page variants this page does not have.
     */
    public static void navToAiAskPage(Context context, String minutesId, boolean flag1, boolean flag2) {
        String url = "https://app.example/flash-minutes-ai-ask/index.html?dd_full_screen=true";
        if (minutesId != null && !minutesId.isEmpty()) {
            url = url + "&minutesId=" + android.net.Uri.encode(minutesId);
        }
        openUrl(context, url);
    }

    /** The signed-in user's uid (0 when nobody is signed in). */
    public static long currentUid() {
        return LongStrings.currentUid();
    }

    /** Opens one minutes (the bundle names it: minutesId, url, from) in the minutes module. */
    public static void openMinutes(android.app.Activity activity, android.os.Bundle bundle) {
        com.alibaba.dingtalk.flashminiutesinterface.FlashMinutesInterface.getInstance().navToFlashMinutes(activity, bundle);
    }

    /** Tells the user the chosen files are on their way to the minutes. */
    public static void notifyUploadFinished(android.app.Activity activity) {
        if (activity != null) {
            ActivityUtils.showToast(activity.getString(R.string.dt_flash_home_upload_started_tips));
        }
    }

    /**
     * Opens the album picker with the given options; its choice comes back as the local broadcast
     * "com.workapp.choose.pictire.from.album".
     */
    public static void openAlbum(android.app.Activity activity, android.os.Bundle params) {
        com.alibaba.android.dingtalk.photoui.PhotoUIInterface.getInstance().openAlbum(activity, 0, params);
    }

    /** The corp id of the organisation the user has selected; null when it is not known. */
    public static String getCorpId() {
        return LongStrings.getCorpId();
    }

    // flash minutes recording
    /** A new business order number for a recording no caller gave one for. */
    public static java.util.UUID getDefaultBizOrder() {
        return java.util.UUID.randomUUID();
    }

    // flash home
    /** The business order number of a recording started from the home. */
    public static java.util.UUID getBizOrder() {
        return getDefaultBizOrder();
    }

    /** An image url as it can be loaded: a scheme-less "//host/..." gets https; blank gives null. */
    public static String normalizeUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            return null;
        }
        String trimmed = url.trim();
        return trimmed.startsWith("//") ? "https:" + trimmed : trimmed;
    }

    /** Opens the AI ask page about all of the user's minutes. */
    public static void openAiAsk(Context context) {
        navToAiAskPage(context, null, false, false);
    }

    /** Opens the list of the files being uploaded. */
    public static void openUpload(android.app.Activity activity) {
        if (activity != null) {
            com.alibaba.dingtalk.cspacebase.space.SpaceInterface.getInstance().navToFileTransferListPage(activity);
        }
    }

    /** The id of the organisation the user works in now. */
    public static long getCurrentOrgId() {
        return LongStrings.getCurrentOrgId();
    }

    // minutes detail
    /** A file size for people: "512 B", "1.5 KB", "3.2 MB", "1.1 GB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return Math.max(size, 0) + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(java.util.Locale.US, "%.1f %s", value, units[unit]);
    }

    /** The same size text, under the name the info page uses. */
    public static String formatSize(long size) {
        return formatFileSize(size);
    }

    /** Runs the task on the main thread: at once when called there, else posted to it. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /** The name with the characters file systems refuse (\\ / : * ? " < > |) made "_". */
    public static String toSafeFileName(String name) {
        return name == null ? null : name.replaceAll("[\\\\/:*?\"<>|]", "_").trim();
    }

    /** Copies the file to the given path (nothing when either is missing); true when it was copied. */
    public static boolean saveFileToPath(String filePath, String mimeType, String targetPath) {
        if (filePath == null || targetPath == null) {
            return false;
        }
        java.io.File target = new java.io.File(targetPath);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (java.io.InputStream in = new java.io.FileInputStream(filePath);
             java.io.OutputStream out = new java.io.FileOutputStream(target)) {
            copy(in, out);
            return true;
        } catch (java.io.IOException e) {
            Log.e("FlashLogger", "saveFileToPath fail: " + e);
            return false;
        }
    }

    /**
     * Saves the file among the user's downloads under the display name (MediaStore from Android 10 on,
     * the public download folder before); true when it was saved.
     */
    public static boolean saveFileToMedia(String filePath, String mimeType, String displayName) {
        Context context = AppContextHolder.getInstance().getContext();
        if (filePath == null || displayName == null || context == null) {
            return false;
        }
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            android.content.ContentValues values = new android.content.ContentValues();
            values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            values.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, mimeType);
            android.content.ContentResolver resolver = context.getContentResolver();
            android.net.Uri uri = resolver.insert(android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (java.io.InputStream in = new java.io.FileInputStream(filePath);
                     java.io.OutputStream out = resolver.openOutputStream(uri)) {
                    if (out != null) {
                        copy(in, out);
                        return true;
                    }
                } catch (java.io.IOException e) {
                    Log.e("FlashLogger", "saveFileToMedia fail: " + e);
                }
                resolver.delete(uri, null, null);
                return false;
            }
        }
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
        return saveFileToPath(filePath, mimeType, new java.io.File(dir, displayName).getAbsolutePath());
    }

    private static void copy(java.io.InputStream in, java.io.OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) >= 0) {
            out.write(buffer, 0, read);
        }
    }

    /** The window flags of the activity now (0 without a window), to put back later. */
    public static int saveWindowState(android.app.Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return 0;
        }
        return activity.getWindow().getAttributes().flags;
    }

    /** Puts back window flags saved by saveWindowState. */
    public static void restoreWindowState(android.app.Activity activity, int state) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().setFlags(state, 0xFFFFFFFF);
        }
    }

    /** Keeps the screen on while the activity's window shows. */
    public static void keepScreenOn(android.app.Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    // teleconf plugin
    /** Opens flash minutes with the params: the minutes list sheet over the context's screen (or the top one). */
    public static void start(Context context, android.os.Bundle params) {
        android.app.Activity activity = context instanceof android.app.Activity ? (android.app.Activity) context : ActivityTracker.getTopActivity();
        if (activity instanceof androidx.fragment.app.FragmentActivity) {
            com.alibaba.dingtalk.flashminutes.list.FlashMinutesListBottomDialogContainerFragment sheet = new com.alibaba.dingtalk.flashminutes.list.FlashMinutesListBottomDialogContainerFragment();
            sheet.setArguments(params == null ? new android.os.Bundle() : params);
            sheet.show(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), "flash_minutes_list");
        }
    }
}
