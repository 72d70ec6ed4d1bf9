package unnamed

import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText

/** Holds the editor that picked media are added to. */
class MediaManager(editor: RichEditText) {
    val editorHolder: EditorHolder = EditorHolder(editor)

    class EditorHolder(val editor: RichEditText)
}
