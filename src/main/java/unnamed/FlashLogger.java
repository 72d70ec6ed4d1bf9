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

    // part 11 (flash minutes recording)
    /** A new business order number for a recording no caller gave one for. */
    public static java.util.UUID getDefaultBizOrder() {
        return java.util.UUID.randomUUID();
    }

    // part 03 (flash home)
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
}
