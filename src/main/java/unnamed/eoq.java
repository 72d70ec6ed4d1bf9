package unnamed;

/** The no-value result of a callback (its callers always return null). */
public final class eoq {
    private eoq() {
    }
}
