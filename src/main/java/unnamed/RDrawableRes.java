/*
 * Mirrors drawable resource ids for the global voice input, the rich edit and rich input views,
 * and the emotion panel as constants read from the app's R class.
 */
package unnamed;

import com.alibaba.android.rimet.R;

public final class RDrawableRes {
    /**
     * The plain selector, the selected selector and the selected-state shape are three separate
     * drawables.
     */
    public static final int selector_global_voice_input_bg = R.drawable.selector_global_voice_input_bg;
    public static final int selector_global_voice_input_selected_bg = R.drawable.selector_global_voice_input_selected_bg;
    public static final int shape_global_voice_input_selected_bg = R.drawable.shape_global_voice_input_selected_bg;
    public static final int dt_bg_rich_edit_button = R.drawable.dt_bg_rich_edit_button;
    /**
     * The emotion drawables are the new-arrival mark, topic_gif and the delete key.
     */
    public static final int ic_emotion_new_arrival = R.drawable.ic_emotion_new_arrival;
    public static final int topic_gif = R.drawable.topic_gif;
    public static final int emotion_delete = R.drawable.emotion_delete;
    /**
     * The gradient drawn behind the rich input's sticky toolbar.
     */
    public static final int dt_rich_input_toolbar_sticky_gradient = R.drawable.dt_rich_input_toolbar_sticky_gradient;
    // rich input panel
    public static final int dt_bg_rich_input_edit_view_v8 = R.drawable.dt_bg_rich_input_edit_view_v8;
    // rich input panel
    // rich input panel
    // rich input panel
}
