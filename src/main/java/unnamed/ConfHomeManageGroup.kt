/*
 * Holds a titled list of items with an optional mask click listener.
 */
package unnamed

import android.view.View

data class ConfHomeManageGroup(
    val title: String,
    val items: List<ConfHomeManageItem>,
    val maskClickListener: View.OnClickListener? = null
)
