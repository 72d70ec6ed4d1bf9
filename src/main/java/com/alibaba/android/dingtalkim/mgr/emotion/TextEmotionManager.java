package com.alibaba.android.dingtalkim.mgr.emotion;

import android.text.TextUtils;

import com.alibaba.android.dingtalkim.topic.object.TextEmotionObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's text emotions (a short text drawn on a background), kept on this device, newest
 * first.
 */
public final class TextEmotionManager {
    private static final TextEmotionManager INSTANCE = new TextEmotionManager();

    private final List<TextEmotionObject> emotions = new ArrayList<>();
    private long nextId = 1;

    /** Hears the made text emotion, or why it was not made. */
    public interface AddTextEmotionListener {
        void onDataReceived(TextEmotionObject emotion);

        void onException(String errorCode, String errorMessage);
    }

    private TextEmotionManager() {
    }

    public static TextEmotionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Makes a text emotion of the text on the background; benefitType 1 marks one that needs the
     * VIP benefit, showInList keeps it among the user's own.
     */
    public void addTextEmotion(String text, String backgroundId, int benefitType, boolean showInList, AddTextEmotionListener listener) {
        if (TextUtils.isEmpty(text)) {
            if (listener != null) {
                listener.onException("400", "no text");
            }
            return;
        }
        TextEmotionObject emotion = new TextEmotionObject();
        emotion.text = text;
        emotion.backgroundId = backgroundId;
        emotion.benefitType = benefitType;
        synchronized (this) {
            emotion.emotionId = nextId++;
            if (showInList) {
                emotions.add(0, emotion);
            }
        }
        if (listener != null) {
            listener.onDataReceived(emotion);
        }
    }
}
