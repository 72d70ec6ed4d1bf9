package unnamed;

/**
 * What is shared into a conference.
 */
public class ShareData {
}
