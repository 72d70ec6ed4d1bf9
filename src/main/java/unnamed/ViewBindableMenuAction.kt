package unnamed

import android.view.View

/**
 * A header menu action that also draws into the view of its entry.
 */
interface ViewBindableMenuAction : MenuAction {
    fun bindView(view: View)
}
