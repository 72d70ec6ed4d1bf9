package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The built-in emotions by key: the emojis the app draws (EmojiResources). */
public class EmotionManager {
    private static final EmotionManager INSTANCE = new EmotionManager();

    private final Map<String, Emotion> emotions = new LinkedHashMap<>();

    private EmotionManager() {
        for (String emoji : EmojiResources.EMOJIS.keySet()) {
            emotions.put(emoji, new Emotion(emoji, emoji));
        }
    }

    public static EmotionManager getInstance() {
        return INSTANCE;
    }

    /** The emotion of the key, or null for a key that is no built-in emotion. */
    public Emotion findEmotion(String key) {
        return key == null ? null : emotions.get(key);
    }

    // the downloaded (animated) emotions by key; none is downloaded in this build
    private final Map<String, DynamicEmotionObject> dynamicEmotions = new LinkedHashMap<>();

    /** Whether the downloaded emotion set is in. */
    public boolean isLoaded() {
        return !dynamicEmotions.isEmpty();
    }

    public DynamicEmotionObject getEmotion(String key) {
        return key == null ? null : dynamicEmotions.get(key);
    }
}
