/*
 * Models a click on a history item as a sealed event type, so handlers can match it exhaustively.
 */
package unnamed

import com.alibaba.odyssey.history.BaseHistoryItem

sealed class ItemClickEvent {
    data class OnItemClicked(
        val item: BaseHistoryItem
    ) : ItemClickEvent()
}
