package com.alibaba.android.teleconf.mozi.template;

import unnamed.AppContextHolder;
import unnamed.R;

/**
 * The texts of a conference's screens by template; templates other than the standard one fall
 * back to it.
 */
public class UiTemplate {
    /** The texts a template provides. */
    public enum UiTemplateKey {
        STRING_CHANGE_CLIENT_HINT(R.string.dt_mozi_rejoin_change_device_alert_content),
        STRING_CONTINUITY_CHANGE_CLIENT_HINT(R.string.dt_mozi_rejoin_change_device_alert_content_with_device),
        // pre-join
        STRING_JOIN_CONF(R.string.dt_conf_pre_join_join_conf),
        STRING_INCOMING_INFO(R.string.dt_conf_pre_join_incoming_info);

        final int resId;

        UiTemplateKey(int resId) {
            this.resId = resId;
        }
    }

    private static final UiTemplate STANDARD = new UiTemplate();

    public static UiTemplate of(String templateName) {
        return STANDARD;
    }

    public String getString(UiTemplateKey key, Object... formatArgs) {
        return AppContextHolder.getInstance().getContext().getString(key.resId, formatArgs);
    }
}
