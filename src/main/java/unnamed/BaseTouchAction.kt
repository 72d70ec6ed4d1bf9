/*
 * Base for swipe touch actions, giving them one shared way to clear a touched row.
 */
package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.alimei.mail.fragment.maillist.swip.action.ITouchAction

abstract class BaseTouchAction : ITouchAction {

    fun clearTouchView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        callback: ItemTouchHelper.Callback,
        touchHelper: ItemTouchHelper
    ) {
        // The touch state is reset through the helper before the callback clears the view.
        TouchActionUtils.resetTouch(viewHolder, touchHelper)
        callback.clearView(recyclerView, viewHolder)
    }
}
