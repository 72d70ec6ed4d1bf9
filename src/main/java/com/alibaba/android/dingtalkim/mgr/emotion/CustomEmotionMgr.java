package com.alibaba.android.dingtalkim.mgr.emotion;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkim.base.model.EmotionDetailObject;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringRes5;

/**
 * The user's favourite (custom) emotions, kept on this device: newest first, at most LIMIT of them.
 */
public final class CustomEmotionMgr {
    /** How many favourite emotions a user may keep. */
    public static final int LIMIT = 300;
    /** The server's answer when the limit is reached. */
    public static final String ERR_LIMIT = "400510";
    private static final CustomEmotionMgr INSTANCE = new CustomEmotionMgr();

    private final List<EmotionDetailObject> mEmotions = new ArrayList<>();
    private long mNextId = 1;

    /** What started a sync. */
    public enum TriggerType {
        SYNC_BTN, EMOTION_TAB
    }

    /** Hears the whole list of favourites after it changed. */
    public interface CustomEmotionListener {
        void onUpdateAll(List<EmotionDetailObject> list);
    }

    private final List<CustomEmotionListener> mListeners = new ArrayList<>();

    public static CustomEmotionMgr getInstance() {
        return INSTANCE;
    }

    public synchronized List<EmotionDetailObject> getEmotionList() {
        return new ArrayList<>(mEmotions);
    }

    /** Brings the list up to date; the list on this device is the only copy, so it is current at once. */
    public void syncEmotions(Callback<Void> callback, TriggerType trigger) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /** Syncs the list, as syncEmotions. */
    public void sync(Callback<Void> callback, TriggerType trigger) {
        syncEmotions(callback, trigger);
    }

    public synchronized void addListener(CustomEmotionListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void removeListener(CustomEmotionListener listener) {
        mListeners.remove(listener);
    }

    private void notifyUpdateAll() {
        List<CustomEmotionListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(mListeners);
        }
        List<EmotionDetailObject> list = getEmotionList();
        for (CustomEmotionListener listener : listeners) {
            listener.onUpdateAll(list);
        }
    }

    /** Keeps the uploaded picture (mediaId, url) as a new favourite, first in the list. */
    public void addEmotion(String mediaId, String url, ApiEventListener listener) {
        String error = null;
        synchronized (this) {
            if (TextUtils.isEmpty(mediaId)) {
                error = "400";
            } else if (mEmotions.size() >= LIMIT) {
                error = ERR_LIMIT;
            } else {
                EmotionDetailObject emotion = new EmotionDetailObject();
                emotion.emotionId = mNextId++;
                emotion.mediaId = mediaId;
                emotion.url = url;
                mEmotions.add(0, emotion);
            }
        }
        if (error == null) {
            notifyUpdateAll();
        }
        if (listener == null) {
            return;
        }
        if (error == null) {
            listener.onDataReceived(null);
        } else {
            listener.onException(error, ERR_LIMIT.equals(error) ? "too many emotions" : "no media id");
        }
    }

    /** Removes the favourites with these ids. */
    public void deleteEmotions(List<Long> ids, ApiEventListener listener) {
        synchronized (this) {
            for (int i = mEmotions.size() - 1; i >= 0; i--) {
                if (ids != null && ids.contains(mEmotions.get(i).emotionId)) {
                    mEmotions.remove(i);
                }
            }
        }
        notifyUpdateAll();
        if (listener != null) {
            listener.onDataReceived(null);
        }
    }

    /** Tells the user the favourite emotions are full. */
    public static void showLimitDialog(Activity activity, FragmentManager fragmentManager) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new DDAppCompatAlertDialog.Builder(activity).setMessage(StringRes5.dt_emotion_add_fail_exceedlimiterror)
                .setPositiveButton(StringRes5.sure, null).show();
    }
}
