package unnamed;

/**
 * Marks the constructor of DingPasswordService that only its singleton holder calls.
 */
public final class DingPasswordServiceAccessor {
    private DingPasswordServiceAccessor() {
    }
}
