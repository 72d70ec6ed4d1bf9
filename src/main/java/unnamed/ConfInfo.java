package unnamed;

/**
 * What the conference service answers about one conference.
 */
public class ConfInfo {
}
