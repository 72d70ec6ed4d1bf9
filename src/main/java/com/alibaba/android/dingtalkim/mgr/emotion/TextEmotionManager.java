package com.alibaba.android.dingtalkim.mgr.emotion;

import android.text.TextUtils;

import com.alibaba.android.dingtalkim.topic.object.TextEmotionObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's text emotions (a short text drawn on a background), kept on this device, newest
 * first.
 */
public final class TextEmotionManager {
    private static final TextEmotionManager INSTANCE = new TextEmotionManager();

    private final List<TextEmotionObject> emotions = new ArrayList<>();
    private final Map<Long, TextEmotionObject> made = new HashMap<>();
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
            made.put(emotion.emotionId, emotion);
            if (showInList) {
                emotions.add(0, emotion);
            }
        }
        if (listener != null) {
            listener.onDataReceived(emotion);
        }
    }

    /** The text emotion made with that id (an emotion message names it by id); null when none was. */
    public synchronized TextEmotionObject getTextEmotion(long emotionId) {
        return made.get(emotionId);
    }
}
