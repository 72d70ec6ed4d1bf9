/*
 * Detects screenshots by watching the media store's external images table. Each change there looks
 * up the newest image's file path and, when that path names a screenshot, tells every listener.
 * The content observer is registered by the first addListener and unregistered once removeListener
 * leaves no listener. The last reported path is kept so that the same image is not reported twice.
 */
package com.alibaba.lightapp.runtime.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/** Watches the media store for new screenshots and tells its listeners their paths. */
public class ScreenShotDetector {

    public interface IScreenShotDetectorListener {
        void onDetected(String path);
    }

    private final Context context;
    private final List<IScreenShotDetectorListener> listeners = new CopyOnWriteArrayList<>();
    private ContentObserver observer;
    private String lastPath;

    public ScreenShotDetector(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addListener(IScreenShotDetectorListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (observer == null) {
            // Built on a main-looper handler, so onChange, the query below and the listener calls
            // all run on the main thread.
            observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    onImageAdded(latestImagePath());
                }
            };
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        }
    }

    public void removeListener(IScreenShotDetectorListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    public boolean hasListeners() {
        return !listeners.isEmpty();
    }

    private String latestImagePath() {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Rows are sorted newest-added first, so the first row's path column holds the latest
        // image; no row, or a query that throws, gives null.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    /** A newly added image counts as a screenshot when its path says so; each path is told once. */
    public void onImageAdded(String path) {
        // The match ignores case, so a path like /Pictures/Screenshots/Screenshot_1.png passes; a
        // second change for the same newest image yields the same path and is dropped.
        if (path == null || !path.toLowerCase(Locale.ROOT).contains("screenshot") || path.equals(lastPath)) {
            return;
        }
        lastPath = path;
        for (IScreenShotDetectorListener listener : listeners) {
            listener.onDetected(path);
        }
    }
}
