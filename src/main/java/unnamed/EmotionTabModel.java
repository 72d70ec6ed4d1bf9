package unnamed;

/**
 * One tab of the emotion panel (built-in, favourites, a sticker package...).
 */
public class EmotionTabModel {
}
