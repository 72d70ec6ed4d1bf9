package unnamed;

/**
 * Told about a conference's progress.
 */
public interface ConfListener {
}
