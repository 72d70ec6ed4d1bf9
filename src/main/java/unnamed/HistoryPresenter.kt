package unnamed

import android.content.Context
import android.view.View
import android.widget.PopupMenu
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService
import com.alibaba.android.mozisdk.utils.DDLog
import com.alibaba.android.mozisdk.utils.RequestCallback
import com.alibaba.android.teleconf.data.ConfRecordItem
import com.alibaba.android.teleconf.home.history.ConfHistoryType

/**
 * History of the conference home: the past calls and conferences of the chosen type, a page at a
 * time, reported to [onHistoryChanged]; the missed VoIP calls; and the actions on a record.
 */
class HistoryPresenter(private val context: Context) {

    class HistoryInfo(private val historyType: ConfHistoryType) {
        fun getHistoryType(): ConfHistoryType = historyType
    }

    private val records: MutableList<ConfRecordItem> = mutableListOf()
    private var missedVoip: List<ConfRecordItem> = emptyList()
    private var historyInfo = HistoryInfo(ConfHistoryType.ALL)
    private var pages = 1
    var onHistoryChanged: ((List<ConfRecordItem>) -> Unit)? = null

    fun setRecords(items: List<ConfRecordItem>, missed: List<ConfRecordItem>) {
        records.clear()
        records.addAll(items)
        missedVoip = missed
        pages = 1
        publish()
    }

    private fun filtered(): List<ConfRecordItem> = when (historyInfo.getHistoryType()) {
        ConfHistoryType.ALL -> records
        ConfHistoryType.CALL -> records.filter { it.isSingleUserCall() }
        ConfHistoryType.CONF -> records.filter { !it.isSingleUserCall() }
    }

    private fun publish() {
        onHistoryChanged?.invoke(filtered().take(pages * PAGE_SIZE))
    }

    /** Shows the next page, if the chosen type has more records than shown. */
    fun loadHistoryMore() {
        if (filtered().size <= pages * PAGE_SIZE) return
        pages++
        publish()
    }

    fun getMissedVoipData(): List<ConfRecordItem> = missedVoip

    fun getHistoryInfo(): HistoryInfo? = historyInfo

    /** Lets the user choose the history type under [anchor]; [onDismiss] runs when the menu closes. */
    fun showHistorySpinner(anchor: View, onDismiss: () -> Unit) {
        val menu = PopupMenu(anchor.context, anchor)
        ConfHistoryType.values().forEach { menu.menu.add(0, it.ordinal, it.ordinal, it.name) }
        menu.setOnMenuItemClickListener {
            historyInfo = HistoryInfo(ConfHistoryType.values()[it.itemId])
            pages = 1
            publish()
            true
        }
        menu.setOnDismissListener { onDismiss() }
        menu.show()
    }

    /** Opens the conference of the record again by its id. */
    fun gotoRecordDetail(item: ConfRecordItem?) {
        val confId = item?.conferenceId ?: return
        ConfCreateNavigator.getInstance().navToConfById(context, confId)
    }

    /** Calls the other party of a 1:1 record back. */
    fun gotoRecordCall(item: ConfRecordItem?) {
        if (item == null || !item.isSingleUserCall()) return
        ConfCreateNavigator.getInstance().createAudioTalk(context, item.peerUid, item.title)
    }

    /** Deletes the record from the list and on the conference server, which then lists it no more. */
    fun deleteConfHistory(item: ConfRecordItem) {
        val index = records.indexOf(item)
        records.remove(item)
        publish()
        ServiceLocator2.getService(MoziConfAppService::class.java).deleteConfHistory(item.conferenceId, object : RequestCallback<Boolean>() {
            override fun onLoadSuccess(result: Boolean?) {
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                DDLog.e("HistoryPresenter", "deleteConfHistory failed: $code $reason")
                // A conference the server does not know (404) is not listed again, so its record stays removed.
                if (code != "404" && index >= 0 && !records.contains(item)) {
                    records.add(index.coerceAtMost(records.size), item)
                    publish()
                }
            }
        })
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
