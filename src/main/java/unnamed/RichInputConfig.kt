package unnamed

/** Which layout the input bar inflates and the ids of its parts in it. */
class RichInputConfig(
    val layoutId: Int,
    val menuButtonId: Int,
    val voiceButtonId: Int,
    val keyboardButtonId: Int,
    val emotionButtonId: Int,
    val addAppButtonId: Int,
    val quickParentLayoutId: Int,
    val quickPraiseButtonId: Int,
    val quickCelebrateButtonId: Int,
    val textContentLayoutId: Int,
    val textContentViewId: Int,
    val holdToTalkViewId: Int,
    val bannedTextViewId: Int
) {
    companion object {
        /** The standard input bar layout. */
        @JvmStatic
        fun createDefault() = RichInputConfig(
            RLayoutRes.dt_rich_input_default_view, RIdRes.btn_menu, RIdRes.btn_voice, RIdRes.btn_keyboard,
            RIdRes.btn_emotion, RIdRes.btn_add_app, RIdRes.layout_quick_parent, RIdRes.btn_quick_praise,
            RIdRes.btn_quick_celebrate, RIdRes.layout_text_content, RIdRes.tv_text_content, RIdRes.tv_hold_to_talk,
            RIdRes.tv_banned
        )
    }
}
