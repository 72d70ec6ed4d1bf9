/*
 * Keeps per-type lists of mini program beans in memory, newest first, guarded by the object's
 * monitor. add() drops null and invalid beans, removes older entries with the same app id and puts
 * each new bean at the front. The recent list backs getRecentCache(), isRecent() and remove().
 */
package unnamed

import com.alibaba.ariver.app.api.App
import com.alibaba.lightapp.runtime.pull.IMiniProgramProvider

/** The pull-down panel's lists of mini programs (recent ones first). */
object MiniPullManager {
    private val lists = mutableMapOf<IMiniProgramProvider.DataType, MutableList<MiniPullBean>>()

    @Synchronized
    fun getRecentCache(): List<String> =
        lists[IMiniProgramProvider.DataType.RECENT]?.map { it.appId } ?: emptyList()

    fun buildBean(app: App?): MiniPullBean? =
        app?.let { MiniPullBean(it.appId, System.currentTimeMillis()) }

    @Synchronized
    fun add(
        beans: List<MiniPullBean?>,
        type: IMiniProgramProvider.DataType,
        callback: IMiniProgramProvider.OnActionCallback<Void?>
    ) {
        val valid = beans.filterNotNull().filter { it.isValid() }
        // Nothing is stored when no bean survives the filter; the callback gets "-1".
        if (valid.isEmpty()) {
            callback.onError("-1", "no valid mini program")
            return
        }
        val list = lists.getOrPut(type) { mutableListOf() }
        // Beans go in one by one at index 0, so adding [A, B] leaves B before A.
        valid.forEach { bean ->
            list.removeAll { it.appId == bean.appId }
            list.add(0, bean)
        }
        callback.onSuccess(null)
    }

    @Synchronized
    fun isRecent(appId: String?): Boolean = appId != null && getRecentCache().contains(appId)

    @Synchronized
    fun remove(appId: String?) {
        lists[IMiniProgramProvider.DataType.RECENT]?.removeAll { it.appId == appId }
    }
}
