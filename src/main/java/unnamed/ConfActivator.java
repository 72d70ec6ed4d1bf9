package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.alibaba.android.teleconf.mozi.dialog.DialogParamsClickRunnable;

import java.util.Map;

/**
 * Shows the dialogs of a conference the server refused because the org's conference quota is used
 * up (code 55003).
 */
public final class ConfActivator {
    private ConfActivator() {
    }

    /**
     * Asks whether to go on over the quota. Retry hands the attributes to onRetry; the cancel
     * button runs onCancel, backing out runs onBack; with no live activity to show it on, onNoWindow runs.
     */
    public static void showOveruseDialogWithRetry(Activity activity, ConfError error, Runnable onCancel, Runnable onBack,
                                                  Runnable onNoWindow, DialogParamsClickRunnable onRetry, Map<String, String> attributes) {
        if (activity == null || activity.isFinishing()) {
            if (onNoWindow != null) {
                onNoWindow.run();
            }
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message(error))
                .setPositiveButton(android.R.string.ok, (d, w) -> onRetry.runWithParams(attributes))
                .setNegativeButton(android.R.string.cancel, (d, w) -> run(onCancel))
                .setOnCancelListener(d -> run(onBack))
                .show();
    }

    /** Tells that the quota is used up; confirming runs onConfirm, backing out runs onBack. */
    public static void showOveruseDialog(Activity activity, ConfError error, Runnable onConfirm, Runnable onBack) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message(error))
                .setPositiveButton(android.R.string.ok, (d, w) -> run(onConfirm))
                .setOnCancelListener(d -> run(onBack))
                .show();
    }

    private static String message(ConfError error) {
        if (error == null) {
            return "";
        }
        return error.getDescription() != null ? error.getDescription() : error.getMessage();
    }

    private static void run(Runnable r) {
        if (r != null) {
            r.run();
        }
    }

    // flash minutes recording
    /**
     * Activates a session made ahead (newBlankConf) on the engine and creates its conference on it, so
     * the conference runs with what was set on that session; with no session, the engine makes one
     * from the request. The callback hears onActivated then onSuccess with the session, or onFail.
     */
    public static void activateConf(com.alibaba.android.mozisdk.conf.IConfSession session,
                                    com.alibaba.android.mozisdk.request.CreateConfRequest request, ActivateCallback callback) {
        if (session != null) {
            com.alibaba.android.mozisdk.ConfEngine.getInstance().activateBlankConf(session, new com.alibaba.android.mozisdk.utils.DDCallback() {
                @Override
                public void onSuccess(Object data) {
                    ((com.alibaba.android.mozisdk.conf.ConfSessionImpl) session).makeCall(request, new com.alibaba.android.mozisdk.utils.DDCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            callback.onActivated();
                            callback.onSuccess(session);
                        }

                        @Override
                        public void onFail(ConfError error) {
                            callback.onFail(error);
                        }
                    });
                }

                @Override
                public void onFail(ConfError error) {
                    callback.onFail(error);
                }
            });
            return;
        }
        com.alibaba.android.mozisdk.ConfEngine.getInstance().createConf(request,
                new com.alibaba.android.mozisdk.utils.DDCallback<com.alibaba.android.mozisdk.conf.IConfSession>() {
                    @Override
                    public void onSuccess(com.alibaba.android.mozisdk.conf.IConfSession result) {
                        callback.onActivated();
                        callback.onSuccess(result != null ? result : session);
                    }

                    @Override
                    public void onFail(ConfError error) {
                        callback.onFail(error);
                    }
                });
    }

    // create page
    /** Activates a blank session (newBlankConf) by creating its conference, as activateConf. */
    public static void activateBlankConf(com.alibaba.android.mozisdk.conf.IConfSession session,
                                         com.alibaba.android.mozisdk.request.CreateConfRequest request, ActivateCallback callback) {
        activateConf(session, request, callback);
    }
}
