package unnamed

import com.alibaba.alimei.framework.AlimeiContentObserver
import com.alibaba.alimei.framework.datasource.DataGroupModel
import com.alibaba.alimei.mail.fragment.maillist.swip.action.ITouchAction
import com.alibaba.alimei.sdk.model.SettingGroupModel

/**
 * Central registry telling the mail list which swipe gesture triggers which action.
 */
object SwipeActionRegistry {

    /**
     * primaryActions is keyed by swipe direction (4 or 8); actionsByCode is keyed by the code
     * found in the packed config.
     */
    private val primaryActions: MutableMap<Int, ITouchAction> = mutableMapOf()
    private val actionsByCode: MutableMap<Int, ITouchAction> = mutableMapOf()

    private val settingsObserver = AlimeiContentObserver { clazz, model ->
        onSettingChanged(clazz, model)
    }

    /**
     * Defaults until a config applies: direction 4 marks read, direction 8 archives.
     */
    init {
        val readAction = ActionMarkRead()
        val archiveAction = ActionArchive()
        primaryActions[4] = readAction
        primaryActions[8] = archiveAction

        actionsByCode[1] = readAction
        actionsByCode[2] = archiveAction
        actionsByCode[4] = ActionPin()
        actionsByCode[8] = ActionFlag()
        actionsByCode[16384] = ActionNone()
    }

    /**
     * Loads the swipe action configuration and observes later setting changes.
     */
    @JvmStatic
    fun refreshSwipeActions() {
        val config = AppServices.mailDataSource(null).queryMailItemSwipAction()
        applySwipeConfig(config)
        AppServices.registerObserver(SettingGroupModel::class.java, settingsObserver)
    }

    private fun onSettingChanged(clazz: Class<*>?, model: DataGroupModel?) {
        // Other setting groups are ignored.
        if (model !is SettingGroupModel) return
        applySwipeConfig(model.mailItemSwipAction)
    }

    /**
     * Finds the [ITouchAction] associated with a swipe direction.
     */
    @JvmStatic
    fun getTouchAction(direction: Int): ITouchAction? {
        return primaryActions[direction]
    }

    /**
     * Applies the packed configuration: the low 16 bits pick the action for direction 4,
     * the high 16 bits the one for direction 8.
     */
    @JvmStatic
    fun applySwipeConfig(config: Int) {
        // Zero or negative leaves the current mapping. A negative value means the high half is
        // 0x8000 or above, so such a config is never applied.
        if (config <= 0) {
            return
        }
        // For example, 0x00020001 gives code 1 (read) for direction 4 and code 2 (archive) for
        // direction 8. Unknown codes fall back to ActionNone.
        val leftToRight = config and 0xFFFF
        val rightToLeft = config shr 16 and 0xFFFF
        primaryActions[4] = actionsByCode[leftToRight] ?: ActionNone()
        primaryActions[8] = actionsByCode[rightToLeft] ?: ActionNone()
    }
}
