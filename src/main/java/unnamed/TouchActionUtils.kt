package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

object TouchActionUtils {

    /**
     * Drops the helper's touch state for the row by detaching it from its list and attaching it again.
     */
    @JvmStatic
    fun resetTouch(viewHolder: RecyclerView.ViewHolder, touchHelper: ItemTouchHelper) {
        val recyclerView = viewHolder.itemView.parent as? RecyclerView ?: return
        touchHelper.attachToRecyclerView(null)
        touchHelper.attachToRecyclerView(recyclerView)
    }
}
