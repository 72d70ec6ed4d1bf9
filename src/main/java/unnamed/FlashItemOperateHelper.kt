/*
 * Decides which actions a Flash home list item offers and carries them out: rename, share, save
 * out of temporary storage, delete and remove. Entry points check that the activity is active and
 * show a dialog. On confirmation they call onStart on the caller's callback, then send a request
 * through DentryServices or DingerUtils. Private callback classes turn each service result into a
 * toast or message and pass success or failure on to the caller's callback. Deletion branches on
 * whether a Dinger device is connected, and a mixed list chains a task deletion into a Dinger file
 * deletion. The menu ids set by the create*Item builders must match the ids handleMenuClick
 * dispatches on.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder
import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool
import com.alibaba.android.flash.home.dinger.data.DingerFileData
import com.alibaba.android.flash.home.dinger.data.DingerFileOperateReqObject
import com.alibaba.android.flash.home.dinger.data.DingerFileRenameReqObject
import com.alibaba.android.flash.home.dinger.data.FileOperateEffectData
import com.alibaba.android.flash.home.fusion.datasource.FusionType
import com.alibaba.android.flash.home.operate.FlashEditDialogFragment
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.idl.FlashBizType
import com.alibaba.android.flash.idl.model.BatchDeleteItem
import com.alibaba.android.flash.idl.model.BatchDeleteRequest
import com.alibaba.android.flash.idl.model.BatchDeleteResponse
import com.alibaba.android.flash.idl.model.CheckUserAdminRequest
import com.alibaba.android.flash.idl.model.CheckUserAdminResponse
import com.alibaba.android.flash.idl.model.DeleteMinutesTaskRequest
import com.alibaba.android.flash.idl.model.MoveOutTempStorageRequest
import com.alibaba.android.flash.idl.model.MoveOutTempStorageResponse
import com.alibaba.android.flash.idl.model.UpdateMinutesTitleRequestModel
import com.alibaba.android.flash.idl.model.UpdateMinutesTitleResponseModel
import com.alibaba.android.flash.listener.FlashOperateCallback
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.teleconf.dialog.TeleCommonAlertDialog
import com.alibaba.android.teleconf.operation.TeleFlavorConfigUtils
import com.alibaba.dingtalk.flashminiutesinterface.FlashMinutesInterface

/**
 * 闪记首页item操作辅助类
 */
class FlashItemOperateHelper {
    /**
     * Every member lives in the companion, so callers use the helper statically and no instance
     * state is shared between operations.
     */
    companion object {
        /**
         * A single item uses the per-task delete request, which carries taskId; two or more items
         * use one batch request keyed by uuid and bizType. Both paths report the deleted uuids to
         * the callback.
         */
        private fun deleteTasks(list: ArrayList<FlashItemData>, context: Context, callback: DDCallback<List<String>>?) {
            // DeleteTasksCallback reports list[0].uuid on success, so it is only built in this
            // one-item branch.
            if (list.size == 1) {
                val deleteMinutesTaskRequest = DeleteMinutesTaskRequest().apply {
                    taskId = list[0].taskId
                    uuid = list[0].uuid
                    bizType = list[0].businessType
                }
                FlashLogger.log(FlashItemOperateHelper.TAG, "deleteTaskV2, taskId: ${deleteMinutesTaskRequest.taskId}, uuid: ${deleteMinutesTaskRequest.uuid}, bizType: ${deleteMinutesTaskRequest.bizType}")
                DentryServices.deleteTask(deleteMinutesTaskRequest, DeleteTasksCallback(callback, list, context))
            } else {
                // The batch items leave taskId out; each entry is identified by its uuid and
                // businessType alone.
                val deleteRequest = BatchDeleteRequest().apply {
                    items = list.map {
                        BatchDeleteItem().apply {
                            uuid = it.uuid
                            bizType = it.businessType
                        }
                    }
                }
                DentryServices.batchDeleteTask(deleteRequest, BatchDeleteCallback(callback, context))
            }
        }

        /**
         * Only DINGER items that carry dingerData are sent, so a mixed list is accepted and its
         * other items are ignored. For example, two FLASH items and one DINGER item send a request
         * for one file.
         */
        private fun deleteDingerFiles(items: List<FlashItemData>, context: Context, showFeedback: Boolean, callback: DDCallback<List<String>>?) {
            val dingerItems = items.filter { it.fusionType == FusionType.DINGER && it.dingerData != null }
            val dataList = dingerItems.map { it.dingerData!! }
            // Nothing to delete still counts as success with no uuids, so chained callers such as
            // DingerDeletedCallback still complete.
            if (dataList.isEmpty()) {
                callback?.onSuccess(emptyList())
                return
            }
            // The whole request uses the deviceId of the first file; every file in dataList goes
            // out in this one request.
            val deviceId = dataList[0].deviceId
            val reqObj = DingerFileOperateReqObject(
                actionCode = "deleteFiles",
                deviceId = deviceId,
                dataList = dataList
            )
            DingerUtils.fileOperation(reqObj, DingerDeleteCallback(callback, showFeedback, items, context))
        }

        /**
         * Handles the result of a single-task delete. Success reports the one uuid and shows the
         * deleted toast; failure shows a message chosen by error code.
         */
        private class DeleteTasksCallback(
            private val callback: DDCallback<List<String>>?,
            private val list: ArrayList<FlashItemData>,
            private val context: Context
        ) : DDCallback<Void> {
            override fun onSuccess(result: Void?) {
                callback?.onSuccess(listOf(list[0].uuid))
                DtToastTool.showToast(ResourceUtils.getString(context, StringIds.dt_common_deleted), 0)
            }

            override fun onFail(error: ConfError?) {
                // The caller hears of the failure before the null check, so even a null error
                // reaches onFail.
                callback?.onFail(error)
                if (error == null) {
                    return
                }
                // A non-numeric or missing code gives null from toIntOrNull and falls to the else
                // branch with the generic request-failed message.
                when (error.code?.toIntOrNull()) {
                    14000011, 501, 100 -> {
                        ActivityUtils.showMessage(ResourceUtils.getString(context, StringIds.dt_flash_minutes_no_edit_permission))
                    }
                    14000021 -> {
                        DtToastTool.showToast(ResourceUtils.getString(context, StringIds.dt_flash_minutes_end_recording_first), 0)
                    }
                    14000924 -> {
                        val defaultTip = ResourceUtils.getString(context, StringIds.dt_flash_minutes_no_delete_permission)
                        // A non-empty server message wins over the local no-delete-permission
                        // text; an empty or null message falls back to it.
                        val tip = error.message?.takeIf { it.isNotEmpty() } ?: defaultTip
                        ActivityUtils.showMessage(tip)
                    }
                    404, 303, 417 -> {
                        DtToastTool.showToast(ResourceUtils.getString(context, StringIds.dt_flash_minutes_detail_delete_tip), 0)
                    }
                    else -> {
                        ActivityUtils.showMessage(ResourceUtils.getString(context, StringIds.dt_flash_minutes_request_fail))
                    }
                }
            }
        }

        /**
         * Handles a batch delete. Only uuids listed in deleteSuccessItems are reported, so a
         * partial success returns fewer uuids than were sent, and no toast is shown on success.
         */
        private class BatchDeleteCallback(
            private val callback: DDCallback<List<String>>?,
            private val context: Context
        ) : DDCallback<BatchDeleteResponse> {
            override fun onSuccess(result: BatchDeleteResponse?) {
                // With a null response the callback gets neither onSuccess nor onFail.
                if (result != null && callback != null) {
                    // A null deleteSuccessItems gives an empty list, not a failure.
                    val deletedUuids = result.deleteSuccessItems?.map { it.uuid } ?: emptyList()
                    callback.onSuccess(deletedUuids)
                }
            }

            override fun onFail(error: ConfError?) {
                callback?.onFail(error)
                val defaultTip = ResourceUtils.getString(context, StringIds.dt_flash_minutes_delete_fail)
                val tip = error?.message?.takeIf { it.isNotEmpty() } ?: defaultTip
                ActivityUtils.showMessage(tip)
            }
        }

        /**
         * Handles the Dinger file delete. showFeedback false keeps it silent, which the fusion
         * path uses when the task deletion has already failed and shown its own message.
         */
        private class DingerDeleteCallback(
            private val callback: DDCallback<List<String>>?,
            private val showFeedback: Boolean,
            private val items: List<FlashItemData>,
            private val context: Context
        ) : DDCallback<List<FileOperateEffectData>> {
            override fun onSuccess(result: List<FileOperateEffectData>) {
                val rspList = result
                FlashLogger.log(FlashItemOperateHelper.TAG, "[deleteDingerFile] deleted count: ${rspList.size}")
                // Uuids are rebuilt from each effect entry's fid and deviceId, so they line up
                // with the uuids of the task deletions that get merged with them.
                callback?.onSuccess(rspList.map { DingerFileUtils.buildUuid(it.fid, it.deviceId) })
                if (!showFeedback) {
                    return
                }
                // items is the list given to deleteDingerFiles. In the mixed path that is the full
                // list, so the toast appears only when that whole list has one entry.
                if (items.size == 1) {
                    DtToastTool.showToast(ResourceUtils.getString(context, StringIds.dt_common_deleted), 0)
                }
            }

            override fun onFail(error: ConfError?) {
                FlashLogger.log(FlashItemOperateHelper.TAG, "[deleteDingerFile] fail: $error")
                callback?.onFail(error)
                if (!showFeedback) {
                    return
                }
                DtToastTool.showToast(ResourceUtils.getString(context, StringIds.dt_flash_minutes_request_fail), 0)
            }
        }

        /**
         * Forwards the title update result. Success shows the rename-success message; failure maps
         * codes 14000011, 100 and 501 to the no-edit-permission message and any other code to
         * request-failed.
         */
        private class UpdateTitleCallback(
            private val callback: DDCallback<Any>?,
            private val context: Context
        ) : DDCallback<UpdateMinutesTitleResponseModel> {
            override fun onSuccess(response: UpdateMinutesTitleResponseModel?) {
                callback?.onSuccess(response)
                ActivityUtils.showMessage(ResourceUtils.getString(context, StringIds.dt_flash_minutes_rename_success))
            }

            override fun onFail(error: ConfError?) {
                // The caller is told of the failure even when the error is null; only the message
                // is skipped.
                callback?.onFail(error)
                if (error == null) {
                    return
                }
                when (error.code?.toIntOrNull()) {
                    14000011, 100, 501 -> {
                        ActivityUtils.showMessage(ResourceUtils.getString(context, StringIds.dt_flash_minutes_no_edit_permission))
                    }
                    else -> {
                        ActivityUtils.showMessage(ResourceUtils.getString(context, StringIds.dt_flash_minutes_request_fail))
                    }
                }
            }
        }

        /**
         * Second stage of a mixed delete. It holds the uuids deleted as tasks and adds the Dinger
         * uuids after them, so the caller gets one combined list.
         */
        private class DingerDeletedCallback(
            private val flashDeletedUuids: List<String>,
            private val callback: DDCallback<List<String>>?
        ) : DDCallback<List<String>> {
            override fun onSuccess(result: List<String>) {
                val dingerDeletedUuids = result
                // With task uuids [a, b] and Dinger result [c], the caller receives [a, b, c].
                callback?.onSuccess(flashDeletedUuids + dingerDeletedUuids)
            }

            override fun onFail(error: ConfError?) {
                // A Dinger failure is reported as a failure of the whole delete, although the
                // tasks in flashDeletedUuids were already removed.
                callback?.onFail(error)
            }
        }

        /**
         * Chains a mixed delete. It runs after the FLASH items are deleted as tasks and always
         * goes on to delete the DINGER items of the same list, whether the first step succeeded or
         * failed.
         */
        private class FusionDeleteCallback(
            private val list: ArrayList<FlashItemData>,
            private val context: Context,
            private val callback: DDCallback<List<String>>?
        ) : DDCallback<List<String>> {
            override fun onSuccess(result: List<String>) {
                FlashLogger.log(FlashItemOperateHelper.TAG, "[fusionDelete] delete flash list success")
                // Passes the whole mixed list; deleteDingerFiles filters it down to the DINGER
                // entries.
                deleteDingerFiles(list, context, true, DingerDeletedCallback(result, callback))
            }

            override fun onFail(error: ConfError?) {
                FlashLogger.log(FlashItemOperateHelper.TAG, "[fusionDelete] delete flash list failed, fail: $error")
                // After a task failure the Dinger files are still deleted, silently, and the
                // caller's callback gets only the Dinger result.
                deleteDingerFiles(list, context, false, callback)
            }
        }

        /**
         * Reports a Dinger rename. On success the callback receives the new title string rather
         * than a response object, so the caller can update the item locally.
         */
        private class RenameDingerCallback(
            private val callback: FlashOperateCallback<Any>?,
            private val title: String,
            private val activity: FragmentActivity
        ) : DDCallback<Void> {
            override fun onSuccess(result: Void?) {
                FlashLogger.log(FlashItemOperateHelper.TAG, "[doDingerRename] rename success.")
                callback?.onSuccess(title)
                ActivityUtils.showMessage(ResourceUtils.getString(activity, StringIds.dt_flash_minutes_rename_success))
            }

            override fun onFail(error: ConfError?) {
                FlashLogger.log(FlashItemOperateHelper.TAG, "[doDingerRename] rename fail. error: $error")
                callback?.onFail(error)
                ActivityUtils.showMessage(ResourceUtils.getString(activity, StringIds.dt_flash_minutes_request_fail))
            }
        }

        /**
         * Used for the share path behind the feature flag; it only logs the outcome and ignores
         * progress.
         */
        private class ShareEventListener : ApiEventListener<Any> {
            override fun onDataReceived(data: Any?) {
                FlashLogger.log(FlashItemOperateHelper.TAG, "share success")
            }

            override fun onException(code: String?, reason: String?) {
                FlashLogger.log(FlashItemOperateHelper.TAG, "share onException, code: $code, reason: $reason")
            }

            override fun onProgress(data: Any?, progress: Int) {
            }
        }

        /**
         * Used for the shareMinutes path; its behaviour is the same as ShareEventListener: it logs
         * only.
         */
        private class ShareErrorListener : ApiEventListener<Any> {
            override fun onDataReceived(data: Any?) {
                FlashLogger.log(FlashItemOperateHelper.TAG, "share success")
            }

            override fun onException(code: String?, reason: String?) {
                FlashLogger.log(FlashItemOperateHelper.TAG, "share onException, code: $code, reason: $reason")
            }

            override fun onProgress(data: Any?, progress: Int) {
            }
        }

        /**
         * Handles the result of moving an item out of temporary storage. Two error codes lead to
         * an org admin lookup so the dialog can say who may act; every other failure shows the
         * save-failed toast.
         */
        private class MoveOutCallback(
            private val activity: FragmentActivity?,
            private val data: FlashItemData
        ) : DDCallback<MoveOutTempStorageResponse> {
            override fun onSuccess(response: MoveOutTempStorageResponse) {
                DtToastTool.showToast(ResourceUtils.getString(activity, StringIds.dt_flash_minutes_to_save_success), 0)
            }

            override fun onFail(error: ConfError?) {
                // A null error ends here with no toast and nothing sent back, since this path has
                // no caller callback.
                if (error == null) {
                    return
                }
                when (error.code?.toIntOrNull()) {
                    14000026 -> {
                        // The content string passed here and in the 14000027 branch fills a slot
                        // in the dialog message built by CheckAdminCallback.
                        checkOrgAdmin(activity, data.orgId, data.orgName, ResourceUtils.getString(activity, StringIds.dt_flash_minutes_org_content))
                    }
                    14000027 -> {
                        // Code 14000027 leads to the admin lookup only for MEETING, UPLOAD or
                        // FLASH_HOME business types; other types get the plain save-failed toast.
                        if (isSupportedBizType(data.businessType)) {
                            checkOrgAdmin(activity, data.orgId, data.orgName, ResourceUtils.getString(activity, StringIds.dt_conf_ai_minutes))
                        } else {
                            DtToastTool.showToast(ResourceUtils.getString(activity, StringIds.dt_flash_minutes_to_save_fail), 0)
                        }
                    }
                    else -> {
                        DtToastTool.showToast(ResourceUtils.getString(activity, StringIds.dt_flash_minutes_to_save_fail), 0)
                    }
                }
            }

            /**
             * The lookup needs orgId; when it is missing, the user gets the save-failed toast
             * instead of a dialog.
             */
            private fun checkOrgAdmin(activity: FragmentActivity?, orgId: Long?, orgName: String?, content: String) {
                if (orgId == null) {
                    FlashLogger.log(FlashItemOperateHelper.TAG, "displayContentByCode orgId is null")
                    DtToastTool.showToast(ResourceUtils.getString(activity, StringIds.dt_flash_minutes_to_save_fail), 0)
                    return
                }

                val request = CheckUserAdminRequest().apply {
                    this.orgId = orgId
                }
                DentryServices.checkUserAdmin2(request, CheckAdminCallback(activity, orgName, content))
            }

            /**
             * Builds the save-failed dialog once the admin check returns. It offers either an
             * expand action or the admin's name, depending on the result.
             */
            private class CheckAdminCallback(
                private val activity: FragmentActivity?,
                private val orgName: String?,
                private val content: String
            ) : DDCallback<CheckUserAdminResponse> {
                override fun onSuccess(response: CheckUserAdminResponse?) {
                    val act = activity
                    // The admin check is asynchronous, so the activity is checked again before a
                    // dialog fragment is attached to its fragment manager.
                    if (act == null || !ActivityUtils.isActivityActive(act)) {
                        FlashLogger.log(FlashItemOperateHelper.TAG, "displayContentByCode activity is not active")
                        return
                    }

                    // the admin's name is only shown when the user is known not to be an admin
                    val adminName: CharSequence = if (response?.isAdmin != false) {
                        ""
                    } else {
                        response?.adminNickName ?: ""
                    }

                    val dialog = DtAlertDialogFragment.Builder(act, act.supportFragmentManager)
                        .setTitle(ResourceUtils.getString(act, StringIds.dt_flash_minutes_to_save_fail))

                    // An empty name gives Cancel and Expand and a message formatted with orgName
                    // and content. Otherwise there is only an I-know button, and the message also
                    // carries adminName, for example with orgName "Org", content C and adminName
                    // "Ann".
                    if (adminName.isEmpty()) {
                        dialog.setNegativeButton(ResourceUtils.getString(act, StringIds.dt_common_i_know))
                            .setPositiveButton(ResourceUtils.getString(act, StringIds.dt_flash_minutes_to_expand)) { dialogInterface, which -> onExpandClick(act, dialogInterface, which) }
                            .setMessage(String.format(ResourceUtils.getString(act, StringIds.dt_flash_minutes_to_save_fail_has_permission), orgName, content))
                    } else {
                        dialog.setPositiveButton(ResourceUtils.getString(act, StringIds.dt_common_i_know))
                            .setMessage(String.format(ResourceUtils.getString(act, StringIds.dt_flash_minutes_to_save_fail_no_permission), orgName, content, adminName))
                    }

                    // Skips show() when the builder reports a dialog already showing.
                    if (!dialog.isShowing()) {
                        dialog.show()
                    }
                }

                override fun onFail(error: ConfError?) {
                    // A failed admin lookup falls back to the plain save-failed toast, and no
                    // dialog is shown.
                    DtToastTool.showToast(ResourceUtils.getString(activity, StringIds.dt_flash_minutes_to_save_fail), 0)
                }

                /**
                 * Opens a fixed storage page through FlashLogger.openUrl, using the activity; the
                 * dialog and button index are not used.
                 */
                private fun onExpandClick(activity: FragmentActivity, dialog: DialogInterface?, i: Int) {
                    FlashLogger.openUrl(activity, "https://oa.storage.example/enterprise-storage.htm#/")
                }
            }
        }

        /**
         * Only MEETING, UPLOAD and FLASH_HOME business types may be saved or get the admin lookup
         * on code 14000027.
         */
        private fun isSupportedBizType(businessType: Int): Boolean {
            return businessType == FlashBizType.MEETING.value || businessType == FlashBizType.UPLOAD.value || businessType == FlashBizType.FLASH_HOME.value
        }

        /**
         * The rename result comes through setResultCallback, which hands the entered text to
         * submitRename. The cancel and confirm button listeners are empty.
         */
        fun showRenameDialog(activity: FragmentActivity?, itemData: FlashItemData, callback: FlashOperateCallback<Any>?) {
            if (!ActivityUtils.isActivityActive(activity)) {
                FlashLogger.log(FlashItemOperateHelper.TAG, "showRenameDialog activity is not active")
                return
            }
            // builder is non-null only when activity is non-null, and the activity!! inside the
            // result callback relies on that.
            val builder = activity?.let { a ->
                val fm = a.supportFragmentManager
                FlashEditDialogFragment.RenameInputDialogBuilder(a, fm)
            }
            if (builder != null) {
                // The input starts with the current title and is capped at 31 characters by
                // setMaxLength.
                builder.setText(itemData.title).setHint(StringIds.dt_flash_minutes_input_title_hint).setMaxLength(31).setResultCallback { submitRename(itemData, callback, activity!!, it) }.setNegativeButtonRes(StringIds.dt_common_cancel
                ) { _, _ ->
                }.setPositiveButtonRes(StringIds.dt_common_sure
                ) { _, _ ->
                }.setTitle(StringIds.dt_common_rename).show()
                // Applied after show(); the style call follows the dialog being shown.
                builder.applyNegativeButtonStyle()
                FlashLogger.log(FlashItemOperateHelper.TAG, "onItemClick renameDialog show")
            } else {
                FlashLogger.log(FlashItemOperateHelper.TAG, "onItemClick renameDialog is null")
            }
        }

        /**
         * A DINGER item is not offered Save while a device is connected. Otherwise it needs an
         * orgId, a supported business type and remainDays above 0. For example, a MEETING item
         * with an orgId and remainDays 0 returns false.
         */
        fun canShowSaveAction(itemData: FlashItemData): Boolean {
            val deviceConnected = DingerUtils.isDeviceConnected()
            if (deviceConnected && itemData.fusionType == FusionType.DINGER) {
                return false
            }
            if (itemData.orgId == null) {
                return false
            }
            return isSupportedBizType(itemData.businessType) && itemData.remainDays > 0
        }

        /**
         * Sharing is hidden on a private VPN flavour and for DINGER items while a device is
         * connected; otherwise it depends only on status not being 1.
         */
        fun canShowShareAction(itemData: FlashItemData): Boolean {
            val privateVpn = TeleFlavorConfigUtils.isPrivateVpn()
            if (privateVpn) {
                return false
            }
            val deviceConnected = DingerUtils.isDeviceConnected()
            if (deviceConnected && itemData.fusionType == FusionType.DINGER) {
                return false
            }
            return itemData.status != 1
        }

        /**
         * Id 5 marks the delete entry, and DangerActionStyle sets it apart from the other entries.
         */
        private fun createDeleteItem(context: Context): DtActionSheetItemBuilder {
            return DtActionSheetItemBuilder(context).setId(5L).setStyle(DangerActionStyle()).setContentText(ResourceUtils.getString(context, StringIds.dt_common_delete)).setIconFontRes(StringIds.ding_icons_Delete_L_outlined)
        }

        /**
         * Id 2 marks multi-select; handleMenuClick has no branch for it, so the caller must handle
         * it.
         */
        private fun createSelectItem(context: Context): DtActionSheetItemBuilder {
            return DtActionSheetItemBuilder(context).setId(2L).setStyle(DefaultActionStyle()).setContentText(ResourceUtils.getString(context, StringIds.dt_im_trans_multiple)).setIconFontRes(StringIds.ding_icons_Select_L_outlined)
        }

        /**
         * Id 3 must match the share branch in handleMenuClick.
         */
        private fun createShareItem(context: Context): DtActionSheetItemBuilder {
            return DtActionSheetItemBuilder(context).setId(3L).setStyle(DefaultActionStyle()).setContentText(ResourceUtils.getString(context, StringIds.and_share)).setIconFontRes(StringIds.ding_icons_Share_L_outlined)
        }

        /**
         * Id 4 must match the save branch in handleMenuClick.
         */
        private fun createSaveItem(context: Context): DtActionSheetItemBuilder {
            return DtActionSheetItemBuilder(context).setId(4L).setStyle(DefaultActionStyle()).setContentText(ResourceUtils.getString(context, StringIds.dt_flash_minutes_to_save)).setIconFontRes(StringIds.ding_icons_OnebyOneForward_L_outlined)
        }

        /**
         * Id 1 must match the rename branch in handleMenuClick.
         */
        private fun createRenameItem(context: Context): DtActionSheetItemBuilder {
            return DtActionSheetItemBuilder(context).setId(1L).setStyle(DefaultActionStyle()).setContentText(ResourceUtils.getString(context, StringIds.dt_common_rename)).setIconFontRes(StringIds.ding_icons_Rename_L_outlined)
        }

        /**
         * Uses the same status check as sharing, so items with status 1 can be neither shared nor
         * deleted.
         */
        private fun canDeleteItem(itemData: FlashItemData): Boolean {
            return itemData.status != 1
        }

        /**
         * Entries are added in a fixed order: rename, select, share, save, delete. Rename is
         * always present. For example, on the Ding home with status 1 and no orgId, only rename is
         * returned.
         */
        fun buildActionItems(context: Context, itemData: FlashItemData, isDingHome: Boolean): List<DtActionSheetItemBuilder> {
            val items = mutableListOf<DtActionSheetItemBuilder>()
            items.add(createRenameItem(context))
            if (!isDingHome) {
                items.add(createSelectItem(context))
            }
            if (canShowShareAction(itemData)) {
                items.add(createShareItem(context))
            }
            if (canShowSaveAction(itemData)) {
                items.add(createSaveItem(context))
            }
            if (canDeleteItem(itemData)) {
                items.add(createDeleteItem(context))
            }
            return items
        }

        fun handleMenuClick(menuId: Long, activity: FragmentActivity?, itemData: FlashItemData, uiSource: String?, callback: FlashOperateCallback<Any>?) {
            // A null uiSource is tracked as an empty "from" value; the tracking event is sent
            // before each action runs.
            val params = mapOf("from" to (uiSource ?: ""))
            // Ids 1, 3 and 4 are handled here; any other id, including 2 and 5, does nothing in
            // this method.
            when {
                menuId == 1L -> {
                    TrackParamsBuilder.trackEvent("menu-rename", params)
                    showRenameDialog(activity, itemData, callback)
                }
                menuId == 3L -> {
                    TrackParamsBuilder.trackEvent("menu-share", params)
                    // The share event is tracked even when the activity is null and nothing is
                    // shared.
                    if (activity == null) {
                        FlashLogger.log(FlashItemOperateHelper.TAG, "share activity is null")
                        return
                    }
                    // The feature flag chooses between the ConfLoader share and the
                    // FlashMinutesInterface share by uuid.
                    if (ConfFeatureFlags.isFlashShareEnabled()) {
                        ConfLoader.share(activity, itemData, ShareEventListener())
                    } else {
                        FlashMinutesInterface.getInstance().shareMinutes(activity, itemData.uuid, ShareErrorListener())
                    }
                }
                menuId == 4L -> {
                    TrackParamsBuilder.trackEvent("menu-save", params)
                    // Save is not gated on the activity; moveOutTempStorage accepts a null
                    // activity.
                    moveOutTempStorage(activity, itemData)
                }
            }
        }

        /**
         * Shows the confirmation dialog for one or more items; the deletion itself starts in
         * confirmDelete when the delete button is pressed.
         */
        fun showDeleteDialog(activity: FragmentActivity?, list: ArrayList<FlashItemData>?, callback: FlashOperateCallback<List<String>>?) {
            if (activity == null || !ActivityUtils.isActivityActive(activity)) {
                FlashLogger.log(FlashItemOperateHelper.TAG, "showDeleteDialog activity is not active")
                return
            }
            if (list.isNullOrEmpty()) {
                FlashLogger.log(FlashItemOperateHelper.TAG, "showDeleteDialog list is null or empty")
                return
            }
            // One item puts its title in the dialog title; several items put the count, so three
            // selected items format the multi title with 3.
            val title = if (list.size == 1) activity.getString(StringIds.dt_flash_minutes_delete_single_confirm_dialog_title, list[0].title)
            else activity.getString(StringIds.dt_flash_minutes_delete_multi_confirm_dialog_title, list.size)
            TeleCommonAlertDialog.Builder(activity).setTitle(title).setMessage(StringIds.dt_flash_minutes_delete_content).setNegativeButton(StringIds.dt_common_cancel) { _, _ ->
            }.setPositiveButton(StringIds.dt_common_delete) { dialog, which -> confirmDelete(callback, list, activity, dialog, which) }.show()
            FlashLogger.log(FlashItemOperateHelper.TAG, "showDeleteDialog show")
        }

        /**
         * Blank input and an unchanged title return before onStart, so the caller only sees
         * onStart when a request is sent. The comparison uses the untrimmed text, so " abc"
         * against "abc" still sends " abc".
         */
        private fun submitRename(itemData: FlashItemData, callback: FlashOperateCallback<Any>?, activity: FragmentActivity, it: String?) {
            if (it.isNullOrEmpty() || it.trim().isEmpty()) {
                return
            }
            if (it == itemData.title) {
                return
            }
            callback?.onStart()
            // A DINGER item is renamed on the device only while one is connected; otherwise the
            // title is updated server-side by uuid.
            if (DingerUtils.isDeviceConnected() && itemData.fusionType == FusionType.DINGER) {
                renameDingerFile(itemData.dingerData, it, activity, callback)
            } else {
                updateMinutesTitle(itemData.uuid, it, activity, callback)
            }
        }

        /**
         * Is public, so callers can rename a Dinger file without the dialog. A null data ends with
         * onFail(null), which follows an onStart already sent by submitRename.
         */
        fun renameDingerFile(data: DingerFileData?, title: String, activity: FragmentActivity, callback: FlashOperateCallback<Any>?) {
            if (data == null) {
                FlashLogger.log(FlashItemOperateHelper.TAG, "[doDingerRename] fileData is null")
                callback?.onFail(null)
                return
            }
            val reqObj = DingerFileRenameReqObject(title, data)
            FlashLogger.log(FlashItemOperateHelper.TAG, "[doDingerRename] renameFile fid: ${data.fid}, title: $title")
            DingerUtils.renameFile(reqObj, RenameDingerCallback(callback, title, activity))
        }

        /**
         * Passes FlashOperateCallback where a DDCallback<Any> is expected; UpdateTitleCallback
         * forwards the raw response on success.
         */
        private fun updateMinutesTitle(taskUuid: String, title: String, context: Context, callback: DDCallback<Any>?) {
            DentryServices.updateMinutesTitle2(UpdateMinutesTitleRequestModel().apply {
                this.taskUuid = taskUuid
                this.title = title
            }, UpdateTitleCallback(callback, context))
        }

        /**
         * onStart comes first so the caller can show progress. The route then depends only on
         * device connectivity: without a connected device, every item goes through deleteTasks
         * whatever its fusionType.
         */
        private fun confirmDelete(callback: FlashOperateCallback<List<String>>?, list: ArrayList<FlashItemData>, activity: FragmentActivity, dialog: DialogInterface?, which: Int) {
            callback?.onStart()
            if (DingerUtils.isDeviceConnected()) {
                deleteFusionItems(list, activity, callback)
            } else {
                deleteTasks(list, activity, callback)
            }
        }

        /**
         * Splits the list by fusionType. Only-Dinger and only-Flash lists go straight to their own
         * deletion; any other mix deletes tasks first and continues through FusionDeleteCallback.
         */
        private fun deleteFusionItems(list: ArrayList<FlashItemData>, context: Context, callback: DDCallback<List<String>>?) {
            val flashItems = list.filter { it.fusionType == FusionType.FLASH }
            val dingerItems = list.filter { it.fusionType == FusionType.DINGER }
            FlashLogger.log(FlashItemOperateHelper.TAG, "[fusionDelete] flashCount: ${flashItems.size}, dingerCount: ${dingerItems.size}")
            if (dingerItems.isNotEmpty() && flashItems.isEmpty()) {
                deleteDingerFiles(dingerItems, context, true, callback)
            } else if (flashItems.isNotEmpty() && dingerItems.isEmpty()) {
                // The filtered list is copied into an ArrayList because deleteTasks takes that
                // type.
                deleteTasks(ArrayList(flashItems), context, callback)
            } else {
                // FusionDeleteCallback gets the full original list so it can pick the DINGER items
                // itself after the task deletion.
                deleteTasks(ArrayList(flashItems), context, FusionDeleteCallback(list, context, callback))
            }
        }

        /**
         * Sends only the uuid; MoveOutCallback keeps the whole item so a failure can use its
         * orgId, orgName and businessType.
         */
        fun moveOutTempStorage(activity: FragmentActivity?, data: FlashItemData) {
            FlashLogger.log(FlashItemOperateHelper.TAG, "moveOutTempStorage, uuid: ${data.uuid}")
            DentryServices.moveOutTempStorage2(MoveOutTempStorageRequest().apply {
                uuid = data.uuid
            }, MoveOutCallback(activity, data))
        }

        /**
         * Shows a non-cancelable confirmation. Confirming only calls back the caller, and no
         * request is sent from here.
         */
        fun showRemoveDialog(activity: FragmentActivity?, data: FlashItemData?, callback: FlashOperateCallback<Any>?) {
            if (activity == null || !ActivityUtils.isActivityActive(activity)) {
                FlashLogger.log(FlashItemOperateHelper.TAG, "showRemoveDialog activity is not active")
                return
            }
            if (data == null) {
                FlashLogger.log(FlashItemOperateHelper.TAG, "showRemoveDialog itemData is null")
                return
            }
            val builder = activity.let {
                DtAlertDialogFragment.Builder(it, it.supportFragmentManager).setTitle(StringIds.dt_ding_file_comment_upload_failed).setMessage(StringIds.dt_flash_home_remove_upload_failed_content).setPositiveButton(StringIds.dt_conf_waiting_room_reject
                ) { dialog, which -> onRemoveConfirm(callback, dialog, which) }.setNegativeButton(StringIds.dt_common_cancel).setCancelable(false)
            }
            // The dialog is shown only when the builder reports none showing. Canceling on outside
            // touch is turned off on the shown fragment's dialog as well as through
            // setCancelable(false).
            if (!builder.isShowing()) {
                builder.show()?.let {
                    it.dialog?.setCanceledOnTouchOutside(false)
                }
            }
            FlashLogger.log(FlashItemOperateHelper.TAG, "showRemoveDialog show")
        }

        /**
         * The caller's onSuccess with null is the only signal of confirmation; the dialog and
         * which arguments are not used.
         */
        private fun onRemoveConfirm(callback: FlashOperateCallback<Any>?, dialog: DialogInterface?, which: Int) {
            callback?.onSuccess(null)
        }

        /**
         * Tag used by every FlashLogger call in this helper.
         */
        private const val TAG = "FlashItemOperateHelper"
    }
}
