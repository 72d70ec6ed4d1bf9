package unnamed;

/**
 * AnimIds: animation resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 */
public final class AnimIds {
    private AnimIds() {
    }

    public static final int flash_detail_audio_loading = R.anim.flash_detail_audio_loading;

    // flash home
    public static final int anim_flash_list_item_bottom_in = R.anim.anim_flash_list_item_bottom_in;
}
