package unnamed;

/**
 * What a conference is started from.
 */
public class ConfStartModel {
}
