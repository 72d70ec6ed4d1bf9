/*
 * Supplies a rounded-rectangle outline over the view's full bounds, with corners of
 * ConstantIds.cornerRadius, so a view that clips to its outline shows rounded corners.
 */
package unnamed

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ConstantIds.cornerRadius)
    }
}
