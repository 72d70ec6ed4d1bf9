/*
 * Copies layout resource ids from the app's generated R class into constants of the same names, so
 * screens can inflate a layout or set their content through this class. Each constant holds the
 * R.layout value unchanged.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * Layouts of the base layer's screens.
 */
public final class RLayoutRes {
    public static final int activity_rpc_dev = R.layout.activity_rpc_dev;
    public static final int activity_rpc_dev_detail = R.layout.activity_rpc_dev_detail;
    public static final int activity_push_dev_detail = R.layout.activity_push_dev_detail;
    public static final int view_global_voice_input = R.layout.view_global_voice_input;
    public static final int dt_rich_edit_button = R.layout.dt_rich_edit_button;
    public static final int dt_rich_input_edit_view = R.layout.dt_rich_input_edit_view;
    public static final int dt_rich_input_default_view = R.layout.dt_rich_input_default_view;
    public static final int dt_rich_edit_setting_view = R.layout.dt_rich_edit_setting_view;
    public static final int dt_rich_edit_toolbar = R.layout.dt_rich_edit_toolbar;
    public static final int dt_rich_edit_voice_mix_active_view_stub_v2 = R.layout.dt_rich_edit_voice_mix_active_view_stub_v2;
    // rich input panel
    public static final int dt_rich_input_panel = R.layout.dt_rich_input_panel;
    public static final int dt_rich_input_full_panel = R.layout.dt_rich_input_full_panel;
    // rich input panel
    // rich input panel
    // rich input panel
}
