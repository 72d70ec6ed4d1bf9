/*
 * Uploads local files into a space of the selected organization, then creates a dentry for each
 * one once the space channel reports it uploaded. uploadFileByUri and uploadFromSystem turn URIs
 * into paths on a new thread and pass them to batchUpload, which authenticates the organization to
 * get one spaceId and wraps each path in an UploadItem. batchUploadItems then, on
 * BackgroundExecutor, records the items, subscribes to "uploadItemInfoChanged" and starts every
 * upload with one shared SpaceUploadListener. When an event entry matches a pending item by path
 * and spaceId, createDentry drops it, reports the new count, unsubscribes once none remain and
 * sends the create request. One instance is shared through getInstance, so the item list, the
 * subscriber and the enabled flag carry across batches.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo
import com.alibaba.android.flash.home.upload.IUploadChangeListener
import com.alibaba.android.flash.idl.model.DentryCreateRequest
import com.alibaba.android.flash.idl.model.DentryCreateResponse
import com.alibaba.android.flash.idl.model.DentrySpaceAuthenticationRequest
import com.alibaba.android.flash.idl.model.DentrySpaceAuthenticationResponse
import com.alibaba.android.flash.idl.sync.FlashPushEventDispatcher
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.dingtalk.cspacebase.SpaceUploadListener
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.doraemon.Doraemon
import com.alibaba.fastjson.JSONObject
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel

class FileUploadManager {
    /**
     * Items whose upload started but whose channel event has not yet arrived; its size is the
     * count given to listeners. Added in batchUploadItems, removed one by one in createDentry, and
     * cleared when an event has no list and a count of zero or less.
     */
    private val uploadingItems = ArrayList<UploadItem>()
    var uploadListeners = ArrayList<IUploadChangeListener>()

    /**
     * Lets only the first error with a message in a batch turn into a failure; batchUploadItems
     * sets it back to true each time.
     */
    private var enabled = true
    var uniqueChannel: IUniqueChannel? = null
    var subscriber: IUniSubscriber? = null

    init {
        uniqueChannel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("channel.cspace")
    }

    fun addUploadChangeListener(listener: IUploadChangeListener?) {
        if (listener != null && !uploadListeners.contains(listener))
            uploadListeners.add(listener)
    }

    fun removeUploadChangeListener(listener: IUploadChangeListener?) {
        if (listener != null)
            uploadListeners.remove(listener)
    }

    /**
     * Paths are resolved on a new thread; URIs that give a null or empty path are dropped, so
     * three URIs with one unresolvable give a batch of two, and if none resolve the callback fails
     * with "items null".
     */
    fun uploadFileByUri(uriList: List<Uri>, callback: DDCallback<Void>?) {
        FlashLogger.log(TAG, "uploadFileByUri")
        val self = this
        ActivityUtils.createThread(TAG)
            .start {
                var items = ArrayList<String>()
                uriList.forEach { uri ->
                    val path = UriUtils.getPath(uri)
                    FlashLogger.log(TAG, "uploadFileByUri: uri = $uri, path = $path")
                    if (!path.isNullOrEmpty()) {
                        items.add(path)
                    }
                }
                if (items.isNotEmpty()) {
                    self.batchUpload(items, callback)
                } else {
                    postFailure(callback, ConfError.apiErrorFactory.create(0, "items null"))
                }
            }
    }

    /**
     * Only the intent's clipData items are read; a null intent, a null clipData or an item without
     * a URI is skipped, and the batch result is only logged.
     */
    fun uploadFromSystem(intent: Intent?) {
        FlashLogger.log(TAG, "uploadFromSystem: intent = $intent")
        if (intent == null)
            return
        val clipData = intent.clipData
        if (clipData == null)
            return
        val self = this
        ActivityUtils.createThread(TAG)
            .start {
                val items = ArrayList<String>()
                 for (idx in 0 until clipData.itemCount) {
                     val item = clipData.getItemAt(idx)
                     val uri = item.uri
                     if (uri == null)
                         continue
                     val path = UriUtils.getPath(uri)
                     FlashLogger.log(TAG, "uploadFromSystem: uri = $uri, path = $path")
                     if (!path.isNullOrEmpty()) {
                         items.add(path)
                     }
                 }
                 if (items.isNotEmpty()) {
                     self.batchUpload(items, object : DDCallback<Void> {
                         override fun onFail(error: ConfError?) {
                             FlashLogger.log(TAG, "uploadFromSystem: failed， errorMsg = ${error?.errorMessage()}")
                         }

                         override fun onSuccess(result: Void?) {
                             FlashLogger.log(TAG, "uploadFromSystem: success")
                         }

                     })
                 }
            }
    }

    /**
     * Needs a non-empty path list and a selected organization id above zero, otherwise it fails at
     * once. The space authentication for that organization supplies the spaceId that every
     * UploadItem of the batch shares.
     */
    fun batchUpload(paths: List<String>?, callback: DDCallback<Void>?) {
        if (paths.isNullOrEmpty()) {
            postFailure(callback, ConfError.apiErrorFactory.create(0, "list null"))
            return
        }

        val selectedOrgId = FlashLogger.selectedOrgId()
        FlashLogger.log(TAG, "batchUpload: item size = ${paths.size}; selectedOrgId = $selectedOrgId")

        if (selectedOrgId <= 0) {
            // The "-1991" code is what makes postFailure show the no-organization tip instead of
            // another error toast.
            postFailure(callback, ConfError.apiErrorFactory.createWithCode("-1991", "selectedOrgId null"))
            return
        }

        DentryServices.dentrySpaceAuthentication2(DentrySpaceAuthenticationRequest().apply { orgId = selectedOrgId }, object : DDCallback<DentrySpaceAuthenticationResponse> {
            override fun onFail(error: ConfError?) {
                postFailure(callback, error)
            }

            override fun onSuccess(response: DentrySpaceAuthenticationResponse?) {
                if (response == null)
                    return

                if (response.spaceId.isNullOrEmpty()) {
                    FlashLogger.log(TAG, "batchUpload: spaceId null")
                    postFailure(callback, ConfError.apiErrorFactory.create(0, "spaceId null"))
                    return
                }

                FlashLogger.log(TAG, "batchUpload: spaceId = ${response.spaceId}")

                val items = paths.map { UploadItem(it, response.spaceId, selectedOrgId) }
                batchUploadItems(items, callback)
            }
        })
    }

    fun uploadItem(item: UploadItem, listener: SpaceUploadListener) {
        val reqeuest = UploadRequest().apply {
            setPath(item.path)
            setSpaceId(item.spaceId)
            setSilent(true)
        }
        FlashLogger.log(TAG, "uploadInner: item = $item")
        SpaceInterface.getInstance().uploadFile(Doraemon.getContext(), reqeuest, listener)
    }

    /**
     * Subscribes only while subscriber is null, so a second batch during uploads reuses the
     * existing subscription; unsubscribeUploadChanges resets it to null so a later batch
     * subscribes again.
     */
    private fun subscribeUploadChanges() {
        if (subscriber == null) {
            subscriber = object : IUniSubscriber {
                override fun handleEvent(channel: String?, event: String?, sticky: Boolean, source: String?, jsonObject: JSONObject?) {
                    if (!"channel.cspace".equals(channel) || !"uploadItemInfoChanged".equals(event) || jsonObject == null)
                        return

                    try {
                        val jsonArray = jsonObject.getJSONArray("uploadedList")
                        val count = jsonObject.getIntValue("count")
                        // An event with no list and no positive count means nothing is pending, so
                        // every tracked item is dropped on BackgroundExecutor and listeners get a
                        // count of 0.
                        if (jsonArray == null && count <= 0) {
                            BackgroundExecutor.execute(Runnable {
                                uploadingItems.clear()
                                notifyUploadCountChanged()
                            })
                            return
                        }

                        jsonArray?.forEach { it ->
                            if (it !is JSONObject) {
                                return@forEach
                            }
                            val spaceId = it.getString("spaceId")
                            val fileId = it.getString("id")
                            val path = it.getString("path")

                            // an entry without path, id or space ends the whole event
                            if (path.isNullOrEmpty() || fileId.isNullOrEmpty() || spaceId.isNullOrEmpty()) {
                                return
                            }

                            BackgroundExecutor.execute(Runnable {
                                val fileItem = uploadingItems.firstOrNull {
                                    // The first pending item whose path matches by
                                    // StringUtils3.matchesPath and whose spaceId is equal is
                                    // taken; an entry with no match leaves the list unchanged. The
                                    // entry's "id" becomes the dentryId.
                                    it.path?.let { itemPath -> StringUtils3.matchesPath(itemPath, path, false) } == true && (it.spaceId == spaceId)
                                }
                                fileItem?.let {
                                    createDentry(it, fileId)
                                }
                            })
                        }
                    } catch (e: Exception) {
                        FlashLogger.log(TAG, "handleEvent: exception = ${e.message}")
                    }
                }
            }
            uniqueChannel?.subscribe("uploadItemInfoChanged", false, subscriber)
            FlashLogger.log(TAG, "subscribe")
        }
    }

    private fun unsubscribeUploadChanges() {
        uniqueChannel?.unsubscribe("uploadItemInfoChanged", subscriber)
        subscriber = null
        FlashLogger.log(TAG, "unsubscribe")
    }

    /**
     * Shows a toast on the main thread picked by the error: "-1991" gives the no-organization tip,
     * a code DentryServices.isValidCode accepts with a message gives the error toast, "13026000"
     * with a message shows the message text, and anything else, a null error included, the generic
     * send-failed string. The fail dispatch to the callback runs outside the posted block.
     */
    private fun postFailure(callback: DDCallback<Void>?, error: ConfError?) {
        MainHandler.getHandler().post {
            if (error?.errorCode() == "-1991") {
                ActivityUtils.showToast(R.string.dt_flash_minutes_upload_file_no_org_tips)
            } else {
                if (DentryServices.isValidCode(error?.errorCode()) && !error?.errorMessage().isNullOrEmpty()) {
                    ActivityUtils.showErrorToast(error?.errorCode(), error?.errorMessage())
                } else if (error?.errorCode() == "13026000" && !error?.errorMessage().isNullOrEmpty()) {
                    ActivityUtils.showToastText(error?.errorMessage())
                } else {
                    ActivityUtils.showToast(R.string.dt_cspace_chatfile_send_failed)
                }
            }
        }
        CallbackDispatcher.dispatchFail(callback, error)
    }

    private fun batchUploadItems(list: List<UploadItem>?, callback: DDCallback<Void>?) {
        if (list.isNullOrEmpty()) {
            postFailure(callback, ConfError.apiErrorFactory.create(0, "items null"))
            return
        }

        val self = this
        BackgroundExecutor.execute(Runnable {
            // Re-arms error reporting so the first error of this batch can reach the callback.
            self.enabled = true
            subscribeUploadChanges()
            // One listener serves every item of the batch, so its progress flag reports success at
            // most once per batch.
            val listener = createSpaceListener(callback)
            for (item in list) {
                FlashLogger.log(TAG, "realBatchUpload: path = ${item.path}, spaceId = ${item.spaceId}, orgId = ${item.orgId}")
                // Items with an empty path are neither tracked nor uploaded and do not add to the
                // count.
                if (item.path.isNullOrEmpty()) {
                    continue
                }
                uploadingItems.add(item)
                uploadItem(item, listener)
            }
            // Listeners hear once per batch, after all items are added; a batch of three added
            // while one item is pending reports 4.
            notifyUploadCountChanged()
        })
    }

    /**
     * onProgress reports success on the first progress with a positive total from any item, so
     * success means uploads have begun, not finished; onSuccess only logs, as completion comes
     * through the channel event. onError fails the callback only for an error with a message while
     * enabled is true, so if two items fail, one toast and one fail dispatch result.
     */
    private fun createSpaceListener(callback: DDCallback<Void>?): SpaceUploadListener {
        return object : SpaceUploadListener {
            private var hasReportedProgress = false

            override fun onError(errorCode: String?, errorMsg: String?) {
                FlashLogger.log(TAG, "initListener onError: errorCode:$errorCode, errorMsg:$errorMsg")
                if (enabled && !errorMsg.isNullOrEmpty()) {
                    enabled = false
                    postFailure(callback, ConfError.apiErrorFactory.createWithCode(errorCode, errorMsg))
                }
            }

            override fun onProgress(progress: Long, total: Long) {
                if (!hasReportedProgress && total > 0) {
                    hasReportedProgress = true
                    CallbackDispatcher.dispatchSuccess(callback, null)
                }
            }

            override fun onSuccess(sd: SpaceDo?) {
                FlashLogger.log(TAG, "initListener onSuccess: path:" + sd?.path + "; fileId:" + sd?.fileId + "; spaceId:" + sd?.spaceId)
            }
        }
    }

    /**
     * The item leaves the list and listeners get the new count before the create request is sent;
     * when it was the last pending item, the subscription ends here.
     */
    private fun createDentry(item: UploadItem, dentryId: String?) {
        uploadingItems.remove(item)
        notifyUploadCountChanged()
        if (uploadingItems.isEmpty()) {
            unsubscribeUploadChanges()
        }
        val request = DentryCreateRequest().apply {
            this.dentryId = dentryId
            spaceId = item.spaceId
            orgId = item.orgId
            scene = "file_upload"
        }
        FlashLogger.log(TAG, "createDentryTask: dentryId = ${request.dentryId}, spaceId = ${request.spaceId}, orgId = ${request.orgId}")
        DentryServices.createDentryTask2(request, CreateDentryCallback())
    }

    fun getUploadingCount(): Int = uploadingItems.size

    private fun notifyUploadCountChanged() {
        // The count is read before posting, so listeners get the value at notify time rather than
        // a later one.
        val uploadingCount = getUploadingCount()
        FlashLogger.log(TAG, "notifyUploadCountChanged: uploadingCount = $uploadingCount")
        // The listeners show the count, on the main thread (the count changes on the upload's thread).
        MainHandler.getHandler().post {
            uploadListeners.forEach {
                it.onUploadCountChanged(uploadingCount)
            }
        }
    }

    /**
     * onFail has no body, so only a successful creation has an effect: the broadcast in onSuccess.
     */
    private class CreateDentryCallback : DDCallback<DentryCreateResponse> {
        override fun onFail(error: ConfError?) {

        }

        override fun onSuccess(response: DentryCreateResponse?) {
            // Broadcasts that a file was created so other parts of the app can refresh, on the main
            // thread, where they show it (the answer comes on the upload's thread).
            MainHandler.getHandler().post {
                FlashPushEventDispatcher.getInstance().dispatchEvent(FlashSyncEvent.FileCreatedEvent())
            }
        }
    }

    companion object {
        private const val TAG = "FlashImportVideoManager"

        private val instance = FileUploadManager()

        fun getInstance(): FileUploadManager {
            return instance
        }
    }
}
