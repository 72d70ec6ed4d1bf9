package unnamed;

/**
 * What the interaction bar under a message is redrawn with.
 */
public class InteractiveParam {
}
