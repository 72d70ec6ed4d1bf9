/*
 * Each constant pairs a Module with a key string.
 * GaeaConfigInterface.isSwitchEnabled(GaeaConfigKey, boolean) joins getModule().getValue() and
 * getKey() into "module/key" to find the stored value.
 */
package com.alibaba.android.dingtalk.config.base.constant;

/**
 * Switches of the config store known by name: the module and the key each is kept under.
 */
public enum GaeaConfigKey {
    LONG_TEXT_TRANSFER_TO_DOC(Module.IM, "long_text_transfer_to_doc"),
    REPLY_PART_OF_TEXT(Module.IM, "reply_part_of_text"),
    FUNC_ACCOUNT_V3_NOTICE(Module.IM, "func_account_v3_notice"),
    FUNC_ACCOUNT_V3_ORG(Module.IM, "func_account_v3_org"),
    IM_BURN_CHAT_DELETE_SAFETY(Module.IM, "im_burn_chat_delete_safety"),
    CHAT_GEO_POST_UPLOAD_MEDIAID_V2_ENABLE(Module.IM, "chat_geo_post_upload_mediaid_v2_enable"),
    RICH_TEXT_PIC_SUPPORT_FORWARD(Module.IM, "rich_text_pic_support_forward"),
    /**
     * For example, this switch is looked up as "general/watermark_setting_position_enabled", while
     * the constants above it all sit under "im/".
     */
    WATERMARK_SETTING_POSITION_ENABLED(Module.GENERAL, "watermark_setting_position_enabled");

    private final Module module;
    private final String key;

    GaeaConfigKey(Module module, String key) {
        this.module = module;
        this.key = key;
    }

    public Module getModule() {
        return module;
    }

    public String getKey() {
        return key;
    }
}
