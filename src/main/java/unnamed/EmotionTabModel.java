package unnamed;

/**
 * One tab of the emotion panel (built-in, favourites, a sticker package...).
 */
public class EmotionTabModel {
    /** The kind of tab; 1 is a media tab (pictures the full-screen editor also offers). */
    public int itemType;
}
