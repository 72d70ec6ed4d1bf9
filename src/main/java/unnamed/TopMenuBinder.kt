package unnamed

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.dingtalkim.chatcontext.ui.TopMenuManager
import com.alibaba.wukong.im.Conversation

/**
 * Puts a conversation's top menus (its "top_menus" extension, comma separated titles) in the bar
 * under the chat header box; without any the bar is dismissed.
 */
class TopMenuBinder private constructor() {

    fun bind(conversation: Conversation?, activity: Activity, owner: LifecycleOwner, manager: TopMenuManager) {
        val menus = conversation?.extension("top_menus")
        if (TextUtils.isEmpty(menus)) {
            manager.dismiss()
            return
        }
        manager.show(menus!!.split(",").map { it.trim() }.filter { it.isNotEmpty() })
    }

    companion object {
        private val INSTANCE = TopMenuBinder()

        @JvmStatic
        fun getInstance(): TopMenuBinder = INSTANCE
    }
}
