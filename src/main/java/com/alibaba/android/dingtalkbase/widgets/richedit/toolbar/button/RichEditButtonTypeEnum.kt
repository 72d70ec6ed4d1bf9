/*
 * Each constant ties a button kind to the RichEditButtonGroupEnum group it belongs to and the
 * statistics event name reported for its clicks. The button classes return one of these from type,
 * so a button's group and event name come from here and not from the button itself. Each event
 * name shown is distinct, which keeps clicks of different kinds apart in the statistics.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button

/**
 * The kind of a rich-edit toolbar button (BaseRichEditButton.type), with the group the toolbar row
 * places it in and the click event it reports.
 */
enum class RichEditButtonTypeEnum(val group: RichEditButtonGroupEnum, val statistics: String) {
    /**
     * Declaration (ordinal) order does not follow the group order of RichEditButtonGroupEnum,
     * where INPUT comes first and STYLE third.
     */
    BOLD(RichEditButtonGroupEnum.STYLE, "rich_edit_bold_click"),
    ITALIC(RichEditButtonGroupEnum.STYLE, "rich_edit_italic_click"),
    STRIKE_THROUGH(RichEditButtonGroupEnum.STYLE, "rich_edit_strikethrough_click"),
    FONT_COLOR(RichEditButtonGroupEnum.STYLE, "rich_edit_font_color_click"),
    FONT_FAMILY(RichEditButtonGroupEnum.STYLE, "rich_edit_font_family_click"),
    BULLET(RichEditButtonGroupEnum.PARAGRAPH, "rich_edit_bullet_click"),
    NUMBER(RichEditButtonGroupEnum.PARAGRAPH, "rich_edit_number_click"),
    INDENT(RichEditButtonGroupEnum.PARAGRAPH, "rich_edit_indent_click"),
    OUTDENT(RichEditButtonGroupEnum.PARAGRAPH, "rich_edit_outdent_click"),
    LINK(RichEditButtonGroupEnum.PARAGRAPH, "rich_edit_link_click"),
    DIVIDER(RichEditButtonGroupEnum.PARAGRAPH, "rich_edit_divider_click"),
    LITERAL(RichEditButtonGroupEnum.INPUT, "rich_edit_literal_click"),
    AT(RichEditButtonGroupEnum.INPUT, "rich_edit_at_click"),
    EMOTION(RichEditButtonGroupEnum.INPUT, "rich_edit_emotion_click"),
    IMAGE(RichEditButtonGroupEnum.MEDIA, "rich_edit_image_click"),
    ATTACHMENT(RichEditButtonGroupEnum.MEDIA, "rich_edit_attachment_click"),
    /**
     * VOICE, VOICE_MIX, AI and AI_REPLY are INPUT again, though they are declared after the MEDIA
     * kinds. Grouping must therefore read group, not position.
     */
    VOICE(RichEditButtonGroupEnum.INPUT, "rich_edit_voice_click"),
    VOICE_MIX(RichEditButtonGroupEnum.INPUT, "rich_edit_voice_mix_click"),
    TIMING(RichEditButtonGroupEnum.SEND_SETTING, "rich_edit_timing_click"),
    MUTE(RichEditButtonGroupEnum.SEND_SETTING, "rich_edit_mute_click"),
    DRAFT(RichEditButtonGroupEnum.SEND_SETTING, "rich_edit_draft_click"),
    AI(RichEditButtonGroupEnum.INPUT, "rich_edit_ai_click"),
    AI_REPLY(RichEditButtonGroupEnum.INPUT, "rich_edit_ai_reply_click"),
    ADD_APP(RichEditButtonGroupEnum.OTHER, "rich_edit_add_app_click"),
    HIDE_KEYBOARD(RichEditButtonGroupEnum.OTHER, "rich_edit_hide_keyboard_click"),
    SUB_CLOSE(RichEditButtonGroupEnum.OTHER, "rich_edit_sub_close_click")
}
