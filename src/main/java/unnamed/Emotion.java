package unnamed;

/** One built-in emotion: the key written in text and the key of its picture. */
public class Emotion {
    private final String key;
    private final String resourceKey;

    public Emotion(String key, String resourceKey) {
        this.key = key;
        this.resourceKey = resourceKey;
    }

    public String getKey() {
        return key;
    }

    public String getResourceKey() {
        return resourceKey;
    }
}
