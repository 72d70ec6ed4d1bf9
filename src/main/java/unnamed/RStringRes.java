/*
 * Copies string resource ids from the app's generated R class into constants of the same names.
 * They are read with Context.getString or Resources.getString, which return the text for the
 * device's current language, and each value equals its R.string field.
 */
package unnamed;

import com.alibaba.android.rimet.R;

public final class RStringRes {
    /**
     * getString throws Resources.NotFoundException when an id has no value for the current
     * configuration and no default, so every string here needs a default entry.
     */
    public static final int ding_icons_Voice_L_filled = R.string.ding_icons_Voice_L_filled;
    public static final int ding_icons_Voice_L_outlined = R.string.ding_icons_Voice_L_outlined;
    public static final int dt_im_chat_voicetyping_v2_listening = R.string.dt_im_chat_voicetyping_v2_listening;
    public static final int dt_im_chat_voicetyping_v2_network_unstable = R.string.dt_im_chat_voicetyping_v2_network_unstable;
    public static final int dt_im_chat_voicetyping_v2_network_unavailable = R.string.dt_im_chat_voicetyping_v2_network_unavailable;
    // rich input default view
    public static final int ding_icons_Emoji_L_outlined = R.string.ding_icons_Emoji_L_outlined;
    public static final int ding_icons_AddWithcircle_L_outlined = R.string.ding_icons_AddWithcircle_L_outlined;
    public static final int ding_icons_VoiceInputChat_L_outlined = R.string.ding_icons_VoiceInputChat_L_outlined;
    public static final int dt_rich_input_text_hint_default_v2 = R.string.dt_rich_input_text_hint_default_v2;
    public static final int dt_im_rich_edit_timing_hint = R.string.dt_im_rich_edit_timing_hint;
    public static final int dt_im_richtext_voiceover_silent = R.string.dt_im_richtext_voiceover_silent;
    public static final int dt_rich_input_mute_tip = R.string.dt_rich_input_mute_tip;
    public static final int dt_im_chat_stash_draft_has_local_image = R.string.dt_im_chat_stash_draft_has_local_image;
}
