package unnamed;

/**
 * Where turning a voice message into text stands, as its tip shows it.
 */
public enum AudioTextTipStatus {
}
