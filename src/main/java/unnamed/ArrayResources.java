package unnamed;

/** String arrays of the profile pages. */
public final class ArrayResources {
    private ArrayResources() {
    }

    public static final int profile_tab_title_v2 = R.array.profile_tab_title_v2;
    public static final int profile_tab_title_v3 = R.array.profile_tab_title_v3;
}
