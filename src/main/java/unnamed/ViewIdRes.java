package unnamed;

/**
 * View ids of the recorder device module.
 */
public final class ViewIdRes {
    public static final int iv_close = R.id.iv_close;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_action = R.id.tv_action;
    public static final int tv_step_3_desc = R.id.tv_step_3_desc;
    public static final int tv_text = R.id.tv_text;
}
