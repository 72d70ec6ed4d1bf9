package unnamed;

import android.view.View;

import com.alibaba.android.dingtalkim.session.v7.view.NestedFrameLayout;
import com.alibaba.android.dingtalkim.session.v7.view.SLinearLayout;

/**
 * Keeps a session list below the header panel over it: the list's top padding follows the panel's
 * height.
 */
public class SessionLayoutHelper {
    public SessionLayoutHelper(NestedFrameLayout frameLayout, final View list, SLinearLayout header) {
        if (frameLayout == null || list == null || header == null) {
            return;
        }
        header.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int height = bottom - top;
            if (list.getPaddingTop() != height) {
                list.setPadding(list.getPaddingLeft(), height, list.getPaddingRight(), list.getPaddingBottom());
            }
        });
    }
}
