package unnamed;

/** A downloaded (animated) emotion: the key written into the text for it. */
public class DynamicEmotionObject {
    private final String key;

    public DynamicEmotionObject(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    private String url;

    /** Where the animation is downloaded from. */
    public String getUrl() {
        return url;
    }

    // chat emotions
    /** The emotion's name: the key written into the text for it. */
    public String getName() {
        return key;
    }
}
