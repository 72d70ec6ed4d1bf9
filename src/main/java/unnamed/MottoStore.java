package unnamed;

/**
 * The mottos a signature can carry.
 */
public class MottoStore {
}
