package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * Values of the chat and media features that the config centre pushes (module "im").
 */
public class MediaConfig {
    // part 05
    /** The default of the link-reading setting, "true" (on) unless the config centre says otherwise. */
    public static String getLinkReadingDefaultValue() {
        return GaeaConfigInterface.getInstance().A("im", "link_reading_default_value", "true");
    }

    /** Query parameters the config centre adds to the message shortcut page ("" for none). */
    public static String getShortcutTabParams() {
        return GaeaConfigInterface.getInstance().A("im", "shortcut_tab_params", "");
    }

    /** The address of the text emotion editor, with {{msgId}}, {{cid}} and {{isSupportSort}} tokens ("" until configured). */
    public static String getTextEmotionEditUrl() {
        return GaeaConfigInterface.getInstance().A("im", "text_emotion_edit_url", "");
    }

    // part 08
    /** The address of the chat settings panel ("" until configured). */
    public static String getSettingsPanelUrl() {
        return GaeaConfigInterface.getInstance().A("im", "settings_panel_url", "");
    }
}
