package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * Values of the chat and media features that the config centre pushes (module "im").
 */
public class MediaConfig {
    /** The default of the link-reading setting, "true" (on) unless the config centre says otherwise. */
    public static String getLinkReadingDefaultValue() {
        return GaeaConfigInterface.getInstance().getConfigString("im", "link_reading_default_value", "true");
    }

    /** Query parameters the config centre adds to the message shortcut page ("" for none). */
    public static String getShortcutTabParams() {
        return GaeaConfigInterface.getInstance().getConfigString("im", "shortcut_tab_params", "");
    }

    /** The address of the text emotion editor, with {{msgId}}, {{cid}} and {{isSupportSort}} tokens ("" until configured). */
    public static String getTextEmotionEditUrl() {
        return GaeaConfigInterface.getInstance().getConfigString("im", "text_emotion_edit_url", "");
    }

    /** The address of the chat settings panel ("" until configured). */
    public static String getSettingsPanelUrl() {
        return GaeaConfigInterface.getInstance().getConfigString("im", "settings_panel_url", "");
    }

    // AI reply guide
    /** The AI reply guide's limits as JSON ("" for the defaults). */
    public static String getAIReplyGuideConfigJson() {
        return GaeaConfigInterface.getInstance().getConfigString("im", "ai_reply_guide_config", "");
    }

    // rich edit, voice input
    /** How many pictures the picker may take under key (9 unless the config centre says otherwise). */
    public static int getMaxCount(String key) {
        String value = GaeaConfigInterface.getInstance().getConfigString("im", key, "9");
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 9;
        }
    }

    /** How long voice input may keep the screen on, in ms (defaultTimeout unless configured). */
    public static long getWakeLockTimeout(long defaultTimeout) {
        String value = GaeaConfigInterface.getInstance().getConfigString("im", "voice_input_wake_lock_timeout", String.valueOf(defaultTimeout));
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultTimeout;
        }
    }

    /** How long after sending a message may be edited, in ms (two hours unless configured). */
    public static long editWindow() {
        String value = GaeaConfigInterface.getInstance().getConfigString("im", "msg_edit_window", String.valueOf(2 * 60 * 60 * 1000L));
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 2 * 60 * 60 * 1000L;
        }
    }

    /** The edit window the server pushed, in ms; 0 when none was pushed. */
    public static long remoteEditWindow() {
        String value = GaeaConfigInterface.getInstance().getConfigString("im", "msg_edit_remote_window", "0");
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
