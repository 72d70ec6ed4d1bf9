/*
 * Copies nineteen ids from this package's R.id into int fields of the same names, for findViewById
 * or comparison with View.getId.
 */
package unnamed;

/**
 * View ids of the recorder device module.
 */
public final class ViewIdRes {
    public static final int iv_close = R.id.iv_close;
    /**
     * ViewIds.tv_title reads the same R.id.tv_title, so the two fields are always equal; the same
     * holds for tv_back.
     */
    public static final int tv_title = R.id.tv_title;
    public static final int tv_action = R.id.tv_action;
    public static final int tv_step_3_desc = R.id.tv_step_3_desc;
    public static final int tv_text = R.id.tv_text;
    public static final int layout_title = R.id.layout_title;
    public static final int tv_back = R.id.tv_back;
    public static final int tv_save_as = R.id.tv_save_as;
    public static final int layout_clip_action = R.id.layout_clip_action;
    public static final int layout_ai_clip_action = R.id.layout_ai_clip_action;
    public static final int btn_ai_clip = R.id.btn_ai_clip;
    public static final int btn_clip = R.id.btn_clip;
    public static final int view_clip = R.id.view_clip;
    public static final int btn_ai_clip_cancel = R.id.btn_ai_clip_cancel;
    public static final int btn_ai_clip_confirm = R.id.btn_ai_clip_confirm;
    public static final int timeline_scale_view = R.id.timeline_scale_view;
    public static final int v_timeline_audio_wave_view = R.id.v_timeline_audio_wave_view;
    public static final int v_clip_state = R.id.v_clip_state;
    /**
     * An id finds a view only under a root whose layout declares it; findViewById returns null
     * otherwise.
     */
    public static final int tv_logo = R.id.tv_logo;
}
