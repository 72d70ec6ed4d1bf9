package unnamed

import android.view.View
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputViewType

/** Tags the clickable parts of the rich input bar with their type, and reads the tag back. */
object RichInputViewUtils {
    @JvmStatic
    fun setViewType(view: View?, type: RichInputViewType?) {
        view?.setTag(R.id.rich_input_view_type, type)
    }

    @JvmStatic
    fun getViewType(view: View?): RichInputViewType? = view?.getTag(R.id.rich_input_view_type) as? RichInputViewType
}
