package unnamed;

/**
 * Dimensions of the user module.
 */
public final class DimenRes {
    private DimenRes() {
    }

    public static final int dp24 = R.dimen.dp24;
}
