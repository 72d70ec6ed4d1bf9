/*
 * Every public method goes through show. It drops empty text or a missing app context, then builds
 * the Toast on the main thread. It runs at once when the caller is already on the main thread, and
 * otherwise posts to a Handler on the main looper.
 */
package com.alibaba.android.dingtalkui.widget.toast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import unnamed.AppContextHolder;

/** Toasts of the UI kit: plain, success, failure and warning all show the text. */
public final class DtToastTool {
    /**
     * Created on the main looper, so work posted from any thread runs on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DtToastTool() {
    }

    /** duration: Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void show(CharSequence text, int duration) {
        if (TextUtils.isEmpty(text) || AppContextHolder.getInstance().getContext() == null) {
            return;
        }
        // Any duration other than LENGTH_LONG becomes LENGTH_SHORT; for example, 5 gives a short
        // toast. The context is read again when the runnable runs.
        Runnable r = () -> Toast.makeText(AppContextHolder.getInstance().getContext(), text,
                duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        // On the main thread the toast shows at once rather than after a post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    public static void showToast(CharSequence text, int duration) {
        show(text, duration);
    }

    public static void showText(CharSequence text, int duration) {
        show(text, duration);
    }

    public static void showSuccess(CharSequence text, int duration) {
        show(text, duration);
    }

    public static void showFailure(CharSequence text, int duration) {
        show(text, duration);
    }

    public static void showWarnToast(CharSequence text, int duration) {
        show(text, duration);
    }
}
