/*
 * Handles synced popup records of type 7403. It acknowledges the batch first, then drops the whole
 * batch when the new popup style is off or personal mode is active. Otherwise it converts the
 * models to popup objects, keeps the highest version for each dingId, and merges each one into the
 * in-memory DingPopupWindowManager. Entries that get through and have SHOW status are saved to the
 * store and shown by the presenter; entries with any other status are removed from the store.
 */
package unnamed

import com.alibaba.android.ding.consts.DingPopupWindowStatus
import com.alibaba.android.ding.data.DingPopupWindowManager
import com.alibaba.android.ding.data.idl.DingPopupWindowModel
import com.alibaba.android.ding.data.`object`.DingPopupWindowObject
import com.alibaba.android.dingtalk.personalbase.PersonalInterface
import com.alibaba.wukong.sync.SyncAck
import com.alibaba.wukong.sync.SyncDataHandler
import com.alibaba.wukong.sync.SyncType

class DingNewPopupWindowSyncHandler : SyncDataHandler<DingPopupWindowModel>(SyncType.SYNC_A, "7", 7403, DingPopupWindowModel::class.java) {
    override fun onReceived(list: MutableList<DingPopupWindowModel>?, syncAck: SyncAck?) {
        // The ack is sent before any filtering, so batches dropped below still count as handled.
        SyncAckHelper.ackSuccess(syncAck, "[DingNewPopupWindowDataHandler]deal ding new popup window success. type=7403 size=${list?.size?.toString()}")
        if (!DingPopupConfig.isDingPopupNewStyleEnabled()) {
            DingLog.d("[DingNewPopupWindowDataHandler] onReceived isDingPopupNewStyleEnabled=close")
            return
        }
        // The batch is skipped only when personal mode is supported, opened and currently in use,
        // all three together.
        if (PersonalInterface.getInstance().isPersonalModeSupported() && PersonalInterface.getInstance().isPersonalModeOpened() && PersonalInterface.getInstance().isInPersonalMode()) {
            DingLog.d("[DingNewPopupWindowDataHandler] onReceived isPersonalMode=true")
            return
        }
        // flat model
        val newPopups = mutableListOf<DingPopupWindowObject>()
        // Models for which fromModel returns null are left out.
        list?.forEach { model ->
            DingPopupWindowObject.fromModel(model)?.let {
                newPopups.add(it)
            }
        }
        DingLog.d("[DingNewPopupWindowDataHandler] onReceived popupWidows=", newPopups.size.toString())
        if (newPopups.isEmpty()) {
            return
        }
        val allPopups = mutableMapOf<Long, DingPopupWindowObject>()
        // distinct
        newPopups.forEach {
            // Duplicates within one batch collapse to the highest version. For example, dingId 5
            // arriving with versions 2, 4 and 3 keeps version 4; on equal versions, the first one
            // seen stays.
            if (allPopups[it.dingId] == null) {
                allPopups[it.dingId] = it
            } else {
                if ((it.version > allPopups[it.dingId]!!.version)) {
                    allPopups[it.dingId] = it
                }
            }
        }
        for (dingPopupWindowModel in allPopups.values) {
            val oldDing = DingPopupWindowManager.getInstance().getPopupWindow(dingPopupWindowModel.dingId)
            if (oldDing == null) {
                // add to memory
                DingPopupWindowManager.getInstance().addPopupWindow(dingPopupWindowModel)
            } else {
                //  old version is not effective
                if (dingPopupWindowModel.version <= oldDing.version) {
                    DingLog.d("[DingNewPopupWindowDataHandler] smaller version is discard:$dingPopupWindowModel ")
                    // An incoming version equal to or below the stored one leaves both the manager
                    // and the store untouched.
                    continue
                }
                // update memory
                oldDing.update(dingPopupWindowModel)
                val currentDingId = DingPopupWindowManager.getInstance().getCurrentDingId()
                // ding is showing, not effective
                if (dingPopupWindowModel.dingId == currentDingId && oldDing.status === DingPopupWindowStatus.SHOW) {
                    DingLog.d("[DingNewPopupWindowDataHandler] current ding is showing:$oldDing")
                    // When this popup is the current one and its stored status is SHOW, it is
                    // updated in memory but not saved or shown again.
                    continue
                }
            }
            DingLog.d("[DingNewPopupWindowDataHandler] showNewDingPopupWindow===> $dingPopupWindowModel")

            // For an updated entry, the incoming object is saved and shown, not oldDing.
            if (dingPopupWindowModel.status === DingPopupWindowStatus.SHOW) {
                DingPopupWindowStore.getInstance().save(dingPopupWindowModel)
                val dsa = DingPopupWindowPresenter.getInstance()
                dsa.show(dingPopupWindowModel)
            } else {
                // The store entry is keyed by the dingId rendered as a string.
                DingPopupWindowStore.getInstance().remove(dingPopupWindowModel.dingId.toString())
            }
        }
    }

}
