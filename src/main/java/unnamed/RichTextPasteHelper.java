/*
 * Offers rich-text paste helpers that ignore their host argument. No copy helper is returned, and
 * paste is always reported as unavailable and the menu click as unhandled.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.widgets.views.emoji.OnTextContextMenuClickListener;
import com.alibaba.android.dingtalkim.chat.input.paste.IRichInputPasteHost;
import com.alibaba.android.dingtalkim.richtext.RichTextCopyHelper;

import org.jetbrains.annotations.Nullable;

public final class RichTextPasteHelper {
    /**
     * Always returns null, so callers must handle a missing helper.
     */
    @Nullable
    public static RichTextCopyHelper getCopyHelper(IRichInputPasteHost richInputDelegate) {
        return null;
    }

    public static boolean canPaste(IRichInputPasteHost richInputDelegate) {
        return false;
    }

    public static boolean handleContextMenuClick(IRichInputPasteHost richInputDelegate, OnTextContextMenuClickListener.Menu menu) {
        return false;
    }
}
