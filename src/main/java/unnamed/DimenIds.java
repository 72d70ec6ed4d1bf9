package unnamed;

/**
 * DimenIds: dimension resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 */
public final class DimenIds {
    private DimenIds() {
    }

    public static final int flash_detail_doa_player_top_placeholder_height = R.dimen.flash_detail_doa_player_top_placeholder_height;
}
