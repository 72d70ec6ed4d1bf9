package unnamed;

/**
 * ConstantIds: fixed sizes (pixels) read by their callers, each taken from a dimen that src/main/res defines (shared branch).
 * Each part adds the fields its files read, under its own part marker.
 */
public final class ConstantIds {
    private ConstantIds() {
    }

    // part 03
    public static final float cornerRadius = ResourceUtils.getAppContext().getResources()
            .getDimension(R.dimen.flash_round_outline_corner_radius);
}
