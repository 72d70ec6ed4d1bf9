/*
 * Holds sixteen string resource ids of the watermark camera. They are read from the imported app R
 * class, not from the package's own R that the drawable holders use.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/** Strings of the watermark camera. */
public final class DtStringRes {
    /**
     * The check-in failure and success messages form a pair.
     */
    public static final int dt_watermark_check_in_fail = R.string.dt_watermark_check_in_fail;
    public static final int dt_watermark_check_in_success = R.string.dt_watermark_check_in_success;
    /**
     * Location, network, parameter and server failures each have their own message.
     */
    public static final int dt_watermark_get_location_fail = R.string.dt_watermark_get_location_fail;
    public static final int dt_watermark_network_error_tips = R.string.dt_watermark_network_error_tips;
    public static final int dt_watermark_param_error = R.string.dt_watermark_param_error;
    public static final int dt_watermark_save_to_album = R.string.dt_watermark_save_to_album;
    public static final int dt_watermark_server_error_tips = R.string.dt_watermark_server_error_tips;
    public static final int dt_watermark_template_delete_tips = R.string.dt_watermark_template_delete_tips;
    public static final int dt_watermark_this_device_not_support = R.string.dt_watermark_this_device_not_support;
    /**
     * These four texts make up the widget load failure view: back, description, title and retry.
     */
    public static final int dt_watermark_widget_load_back = R.string.dt_watermark_widget_load_back;
    public static final int dt_watermark_widget_load_description = R.string.dt_watermark_widget_load_description;
    public static final int dt_watermark_widget_load_fail_title = R.string.dt_watermark_widget_load_fail_title;
    public static final int dt_watermark_widget_load_retry = R.string.dt_watermark_widget_load_retry;
    public static final int dt_watermark_permission_missing = R.string.dt_watermark_permission_missing;
    /**
     * Two guide texts, one for editing and one for switching.
     */
    public static final int dt_watermark_guide_edit = R.string.dt_watermark_guide_edit;
    public static final int dt_watermark_guide_switch = R.string.dt_watermark_guide_switch;
}
