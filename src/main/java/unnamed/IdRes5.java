/*
 * Copies R.id values into static int fields of the same name, so screens refer to their views
 * through this one class. The fields are listed alphabetically except the last one, and the class
 * holds no state or logic.
 */
package unnamed;
import android.view.View;

/** View ids of the live screens. */
public final class IdRes5 {
    /**
     * A missing or renamed R.id entry fails compilation at the field that copies it, not at the
     * screen that reads the field.
     */
    public static final int cl_replay_root = R.id.cl_replay_root;
    public static final int fl_chapter_view_container = R.id.fl_chapter_view_container;
    public static final int fl_player_container = R.id.fl_player_container;
    public static final int fl_projection_container_v2 = R.id.fl_projection_container_v2;
    public static final int guide_middle_line = R.id.guide_middle_line;
    public static final int im_barrage_opt = R.id.im_barrage_opt;
    public static final int im_pause_play = R.id.im_pause_play;
    public static final int iv_replay_cover = R.id.iv_replay_cover;
    public static final int layout_barrage = R.id.layout_barrage;
    public static final int layout_bottom_container = R.id.layout_bottom_container;
    public static final int layout_input_entry = R.id.layout_input_entry;
    public static final int layout_top_container = R.id.layout_top_container;
    public static final int ll_barrage_entry = R.id.ll_barrage_entry;
    public static final int ll_barrage_list = R.id.ll_barrage_list;
    public static final int ll_player_operate = R.id.ll_player_operate;
    public static final int player_loading = R.id.player_loading;
    public static final int recyclerview_barrage = R.id.recyclerview_barrage;
    public static final int rl_biz_container = R.id.rl_biz_container;
    /**
     * Android gives one int per id name across a module's layouts, so every layout declaring an id
     * called root shares this same value.
     */
    public static final int root = R.id.root;
    public static final int seek_bar_pos = R.id.seek_bar_pos;
    /**
     * The stub_ entries are plain int ids here like the others; the class records nothing about
     * the kind of view that carries them.
     */
    public static final int stub_anchor_extension = R.id.stub_anchor_extension;
    public static final int stub_bottom_tools_extension = R.id.stub_bottom_tools_extension;
    public static final int stub_chapter_view = R.id.stub_chapter_view;
    public static final int stub_copyright_marquee = R.id.stub_copyright_marquee;
    public static final int stub_favor = R.id.stub_favor;
    public static final int stub_favor_count = R.id.stub_favor_count;
    public static final int stub_float_card_extension = R.id.stub_float_card_extension;
    public static final int stub_input_panel = R.id.stub_input_panel;
    public static final int stub_more_live = R.id.stub_more_live;
    public static final int stub_random_marquee = R.id.stub_random_marquee;
    public static final int stub_recommend_tool_extension = R.id.stub_recommend_tool_extension;
    public static final int tv_ai_ask = R.id.tv_ai_ask;
    public static final int tv_barrage_input = R.id.tv_barrage_input;
    public static final int tv_clarity = R.id.tv_clarity;
    public static final int tv_current_position = R.id.tv_current_position;
    public static final int tv_float_window = R.id.tv_float_window;
    public static final int tv_function_menu = R.id.tv_function_menu;
    public static final int tv_lock_screen = R.id.tv_lock_screen;
    public static final int tv_move_to_least = R.id.tv_move_to_least;
    public static final int tv_reset_gesture_transform = R.id.tv_reset_gesture_transform;
    public static final int tv_rotate_screen = R.id.tv_rotate_screen;
    public static final int tv_speed = R.id.tv_speed;
    public static final int tv_total = R.id.tv_total;
    public static final int view_ai_ask = R.id.view_ai_ask;
    public static final int view_barrage_entry_bg = R.id.view_barrage_entry_bg;
    public static final int view_layer_bottom = R.id.view_layer_bottom;
    public static final int view_layer_top = R.id.view_layer_top;
    public static final int view_mask_all = R.id.view_mask_all;
    public static final int widget_title = R.id.widget_title;
    /**
     * Sits after widget_title, outside the alphabetical order of the fields above.
     */
    public static final int et_title = R.id.et_title;

    /**
     * Private, so the class is never instantiated; only its static fields are read.
     */
    private IdRes5() {
    }
}
