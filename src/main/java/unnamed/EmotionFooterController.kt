/*
 * Controls the emotion panel that the rich-edit toolbar shows for its EMOTION button. Each setter
 * stores its value in a field and applies it at once if an EmotionFooterView is already in place.
 * createView builds a new view and replays every stored listener, the tabs, and the enabled and
 * expanded flags. Values set before the view is made therefore still reach it, whichever comes
 * first.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionFooterView
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionGridView
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.IEmotionFooter

/** The emotion panel of the footer; the listeners and tabs set before it is made are handed to it. */
class EmotionFooterController(
    toolbar: RichEditToolbar,
    footerMap: MutableMap<RichEditButtonTypeEnum, InputFooterController>
) : InputFooterController(toolbar, RichEditButtonTypeEnum.EMOTION, footerMap) {
    private var buttonClickListener: EmotionFooterView.OnEmotionButtonClickListener? = null
    private var emotionClickListener: EmotionGridView.OnEmotionClickListener? = null
    private var deleteClickListener: EmotionFooterView.EmotionDeleteClickListener? = null
    private var tabs: List<EmotionTabModel>? = null
    /**
     * The defaults, enabled and collapsed, are what a new view gets unless a setter ran before
     * createView.
     */
    private var enabled: Boolean = true
    private var expanded: Boolean = false

    /**
     * The safe cast yields null whenever contentView is not an EmotionFooterView, and each setter
     * then only records its value for the next createView.
     */
    private fun footerView(): EmotionFooterView? = contentView as? EmotionFooterView

    override fun createView(container: ViewGroup): View {
        val view = EmotionFooterView(container.context)
        view.setOnEmotionButtonClickListener(buttonClickListener)
        view.setEmotionClickListener(emotionClickListener)
        view.setEmotionDeleteClickListener(deleteClickListener)
        view.setTabs(tabs)
        view.isEnabled = enabled
        view.setExpanded(expanded)
        return view
    }

    fun setOnEmotionButtonClickListener(listener: EmotionFooterView.OnEmotionButtonClickListener?) {
        buttonClickListener = listener
        footerView()?.setOnEmotionButtonClickListener(listener)
    }

    fun setOnEmotionClickListener(listener: EmotionGridView.OnEmotionClickListener?) {
        emotionClickListener = listener
        footerView()?.setEmotionClickListener(listener)
    }

    fun setOnEmotionDeleteClickListener(listener: EmotionFooterView.EmotionDeleteClickListener?) {
        deleteClickListener = listener
        footerView()?.setEmotionDeleteClickListener(listener)
    }

    /**
     * Returns null whenever footerView() does, so a caller must handle a footer that is not there
     * yet.
     */
    fun getFooter(): IEmotionFooter? = footerView()

    fun setTabs(list: List<EmotionTabModel>?) {
        tabs = list
        footerView()?.setTabs(list)
    }

    fun setEnabled(value: Boolean) {
        enabled = value
        footerView()?.isEnabled = value
    }

    fun setExpanded(value: Boolean) {
        expanded = value
        footerView()?.setExpanded(value)
    }
}
