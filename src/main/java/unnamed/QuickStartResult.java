package unnamed;

/**
 * What a one-tap start answered.
 */
public class QuickStartResult {
}
