/*
 * Sends a minutes item to chats picked in the IM picker, after a server permission pre-check.
 * doShare registers a local broadcast receiver for the forward action and then launches the
 * picker. The receiver turns the chosen conversation into a peer user id or a parsed conversation
 * id. checkPermissionAndShare builds one permission model per target and calls preCheckPermission.
 * The result leads to submitShare, a dialog or the permission fragment. broadcastReceiver is the
 * one piece of state shared across these async steps: each new share replaces it, the receiver
 * removes itself after its first forward broadcast, and destroy clears it.
 */
package com.alibaba.android.flash.biz.share.item

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkbase.widgets.dialog.DDBigTextDialog
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool
import com.alibaba.android.flash.biz.share.FlashSharePermissionFragment
import com.alibaba.android.flash.biz.share.IFlashMinutesShareParams
import com.alibaba.android.flash.idl.FlashBizType
import com.alibaba.android.flash.idl.FlashRoleType
import com.alibaba.android.flash.idl.model.MinutesCommonResponseModel
import com.alibaba.android.flash.idl.model.MinutesEamMultiUserModel
import com.alibaba.android.flash.idl.model.MinutesEamPermissionModel
import com.alibaba.android.flash.idl.model.MinutesPermissionCheckResponseModel
import com.alibaba.android.flash.idl.model.MinutesPermissionPanelResponseModel
import com.alibaba.android.flash.idl.model.RoleSubResourceModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine
import com.google.gson.JsonParser
import unnamed.ArrayUtils
import unnamed.ActivityUtils
import unnamed.BaseShareFunction
import unnamed.ColorIds
import unnamed.ConfError
import unnamed.ConfFeatureFlags
import unnamed.ConversationIds
import unnamed.DentryServices
import unnamed.DrawableIds
import unnamed.FlashLogger
import unnamed.JsonUtils
import unnamed.ResourceUtils
import unnamed.ShareParamsParser
import unnamed.StringIds

class ShareFunctionWithPermissionCheckDingtalkInner(activityContext: Activity)
    : BaseShareFunction(activityContext) {

    /**
     * The receiver for the picker session now open. It is kept here so that a later share, the
     * receiver itself, or destroy can unregister it.
     */
    private var broadcastReceiver: BroadcastReceiver? = null
    private var bigTextDialog: DDBigTextDialog? = null
    /**
     * Set to true only in handleSharePermission, for a manager whose permission info has
     * openPermission, when outside-org targets lack access.
     */
    private var permissionGranted = false
    /**
     * The host must be a FragmentActivity, because every dialog uses its supportFragmentManager;
     * any other host makes this cast throw while the object is being built.
     */
    private val activity = hostActivity() as FragmentActivity

    /**
     * Unregistering here stops a forward broadcast that arrives after teardown from starting a
     * share. Nulling each field keeps a second destroy from acting twice.
     */
    override fun destroy() {
        super.destroy()
        bigTextDialog?.run {
            dismiss()
            bigTextDialog = null
        }
        broadcastReceiver?.run {
            LocalBroadcastManager.getInstance(hostActivity()).unregisterReceiver(this)
            broadcastReceiver = null
        }
    }

    /**
     * Returns as soon as the picker is launched; the listener is called later from the async chain
     * that the receiver starts.
     */
    override fun doShare(shareParams: IShareParams, shareDoneListener: OnShareDoneListener) {
        navToChooseConversationOrUser(shareParams, shareDoneListener)
    }

    /**
     * Shown to non-managers when some outside-org targets lack access. Send submits the same
     * request unchanged, and Cancel sends nothing.
     */
    private fun showOutOrgNoPermissionSetDialog(eamMultiUserModel: MinutesEamMultiUserModel,
                                                shareDoneListener: OnShareDoneListener) {
        val builder: DtAlertDialogFragment.Builder = DtAlertDialogFragment.Builder(activity, activity.supportFragmentManager)
        builder.setMessage(ResourceUtils.getString(StringIds.dt_flash_minutes_no_permission_set_out_org_user_tip))
                .setPositiveButton(ResourceUtils.getString(StringIds.dt_flash_minutes_send)) { _, _ -> submitShare(eamMultiUserModel, shareDoneListener) }
                .setNegativeButton(ResourceUtils.getString(StringIds.dt_common_cancel))
        // The isShowing check keeps the builder from showing the same dialog a second time.
        if (!builder.isShowing) {
            builder.show()
        }
    }

    /**
     * The panel-upgrade flag switches all three icon getters together; with the upgrade the icon
     * has no background drawable (null).
     */
    override fun getIconRes(): Int {
        return if (ConfFeatureFlags.isMinuteSharePanelUpgradeEnabled()) {
            StringIds.ding_icons_GroupMessage_filled
        } else {
            StringIds.icon_message
        }
    }

    override fun getIconColorRes(): Int {
        return if (ConfFeatureFlags.isMinuteSharePanelUpgradeEnabled()) {
            ColorIds.ui_theme_primary1_color
        } else {
            ColorIds.ui_common_fg_color
        }
    }

    override fun getIconBgRes(): Int? {
        return if (ConfFeatureFlags.isMinuteSharePanelUpgradeEnabled()) {
            null
        } else {
            DrawableIds.bg_flash_blue1_12
        }
    }

    override fun getDrawableRes(): Int? = null

    override fun getStatisticsValue(): String = "click-chat"

    override fun getLabel(): String = ResourceUtils.getString(StringIds.dt_cmail_send_to_im)

    /**
     * Reached only when at least one no-permission list is non-empty. The org list is checked
     * first, so when both lists have entries only the org branch runs. A non-manager with org gaps
     * submits directly; with outside-org gaps they get a confirm dialog. A manager with org gaps
     * gets the permission fragment. With outside-org gaps, a manager gets the fragment if
     * openPermission is true, or a confirm dialog otherwise. Example: manager, org list [A],
     * outside list [B] leads to the fragment only.
     */
    private fun handleSharePermission(
            model: MinutesPermissionCheckResponseModel?,
            shareParams: IShareParams,
            requestModel: MinutesEamMultiUserModel,
            shareDoneListener: OnShareDoneListener) {
        var needShow = false
        // Index 0 exists because shareToUsersAndConversations stops when both target lists are
        // empty. Users are added before conversations, so this is the first user target if there
        // is one.
        val targetModel = requestModel.data[0]
        // Without permissionInfo the caller's role can't be judged, so a failure toast is shown
        // and the method returns.
        val permissionInfo = shareParams.permissionInfo ?:
            return ActivityUtils.showToast(ResourceUtils.getString(StringIds.dt_conf_mozi_share_fail))

        // The role comes from the first entry of currentUserPolityList; a null or empty list
        // counts as not owner or manager.
        val isManager = isOwnerOrManager(permissionInfo.currentUserPolityList?.firstOrNull())
        when {
            model?.orgNoPermissionUsers?.isNotEmpty() == true -> {
                if (!isManager) {
                    submitShare(requestModel, shareDoneListener)
                } else {
                    needShow = true
                }
            }
            model?.outOrgNoPermissionUsers?.isNotEmpty() == true -> {
                if (!isManager) {
                    showOutOrgNoPermissionSetDialog(requestModel, shareDoneListener)
                } else {
                    if (permissionInfo.openPermission == true) {
                        permissionGranted = true
                        needShow = true
                    } else {
                        showOutOrgNoPermissionDialog(requestModel, shareDoneListener)
                    }
                }
            }
        }
        if (needShow) {
            showSharePermissionFragment(targetModel, permissionInfo)
        }

        // Called right after the branch is chosen, while a dialog or fragment from that branch may
        // still be waiting for the user.
        shareDoneListener.onShareDone()
    }

    /**
     * A target already in normalUsers keeps its policyId. Any other target gets READ. Example: if
     * member 42 is listed with some policy, target 42 keeps that policy, while new target 7 gets
     * READ. User ids and conversation ids are both matched against memberId.
     */
    private fun buildPermissionModel(
            shareParams: IFlashMinutesShareParams,
            params: IShareParams,
            identifier: Long,
            identifierType: String): MinutesEamPermissionModel {
        val permissionInfo = params.permissionInfo
        val users = permissionInfo?.normalUsers
        val policyId = users?.firstOrNull { it.memberId == identifier }
                ?.policyId ?: FlashRoleType.READ.type

        return MinutesEamPermissionModel().apply {
            this.taskId = shareParams.taskId
            // A null orgId is sent as 0.
            orgId = shareParams.orgId ?: 0L
            operatorUid = UserEngineInterface.getInstance().getCurrentUid()
            taskCreator = shareParams.creatorUid
            memberId = identifier
            memberType = identifierType
            bizType = shareParams.bizType
            this.policyId = policyId
        }
    }

    /**
     * A null polity matches neither role and yields false.
     */
    private fun isOwnerOrManager(polity: Long?): Boolean {
        return polity == FlashRoleType.MANAGER.type || polity == FlashRoleType.OWNER.type
    }

    /**
     * Anchor and audience items both count as live; a null itemData or businessType counts as not
     * live.
     */
    private fun isLiveBusiness(shareParams: IShareParams): Boolean {
        return (shareParams.itemData?.businessType
                == FlashBizType.LIVE_ANCHOR.value) || (shareParams.itemData?.businessType
                == FlashBizType.LIVE_AUDIENCE.value)
    }

    /**
     * Has only an acknowledge button; nothing is sent from this path.
     */
    private fun showForbidShareOutsideLiveGroupDialog() {
        val builder: DtAlertDialogFragment.Builder = DtAlertDialogFragment.Builder(activity, activity.supportFragmentManager)
        builder.setMessage(ResourceUtils.getString(StringIds.dt_flash_minutes_forbid_share_outside_live_group))
                .setNeutralButton(ResourceUtils.getString(StringIds.dt_conf_room_i_known))
        if (!builder.isShowing) {
            builder.show()
        }
    }

    private fun navToChooseConversationOrUser(shareParams: IShareParams,
                                              shareDoneListener: OnShareDoneListener) {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.workapp.conversation.FORWARD")
        // One-shot receiver: the first matching broadcast that carries a conversation id starts
        // the lookup and then unregisters the receiver.
        val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                if ("com.workapp.conversation.FORWARD" == intent.action) {
                    // A broadcast without conversation_id is ignored, and the receiver stays
                    // registered for the next one.
                    val internalConversationId = intent.getStringExtra("conversation_id")
                            ?: return
                    // Only the one picked conversation id is looked up, so the result list has at
                    // most that conversation.
                    IMEngine.getIMService(ConversationService::class.java).getConversations(object : Callback<List<Conversation>> {
                        override fun onSuccess(conversations: List<Conversation>?) {
                            if (conversations == null) {
                                return
                            }

                            val targetUserIds: MutableList<Long> = ArrayList()
                            val targetConversationIds: MutableList<Long> = ArrayList()
                            for (conversation: Conversation? in conversations) {
                                if (conversation == null) {
                                    continue
                                }

                                // 如果是单聊，则拿此会话的单聊人ID即可
                                val peerId = conversation.peerId
                                // A single chat has a positive peerId and is shared to that user;
                                // other conversations fall through to parsing the conversation id.
                                if (peerId > 0) {
                                    targetUserIds.add(peerId)
                                    continue
                                }

                                // 否则可能是普通群聊会话或者普通单聊会话，直接根据conversationId是否合法过滤即可
                                val conversationId = conversation.conversationId()
                                // A conversation id that parseCid rejects is logged and dropped,
                                // so it is never sent.
                                val possibleCid = ConversationIds.parseCid(conversationId)
                                if (possibleCid != null) {
                                    targetConversationIds.add(possibleCid)
                                } else {
                                    FlashLogger.log(
                                            "ShareFunctionDingtalkInner",
                                            "share target conversationId illegal: conversationId = ["
                                                    + conversation.conversationId() + "]")
                                }
                            }
                            // May be called with both lists empty, for example when the one id was
                            // dropped; the callee then only calls onShareDone.
                            shareToUsersAndConversations(
                                    shareParams, targetUserIds, targetConversationIds,
                                    shareDoneListener)
                        }

                        override fun onException(code: String?, reason: String?) {
                            FlashLogger.log("ShareFunctionDingtalkInner", "getConversation.onException: code = [" + code + "], reason = [" + reason + "]")
                            // Lookup failure ends the share with no message to the user beyond the
                            // log.
                            shareDoneListener.onShareDone()
                        }

                        override fun onProgress(data: List<Conversation>?, progress: Int) {
                            // no op
                        }
                    }, ArrayUtils.toList(arrayOf(internalConversationId)))
                    // Runs as soon as the lookup is started, not when it finishes, so one picker
                    // session yields at most one share.
                    LocalBroadcastManager.getInstance(hostActivity())
                            .unregisterReceiver(this)
                    broadcastReceiver = null
                }
            }
        }
        // Any receiver still left from an earlier, unfinished pick is removed first, so only one
        // receiver is active at a time.
        broadcastReceiver?.let {
            LocalBroadcastManager.getInstance(hostActivity()).unregisterReceiver(it)
        }
        // Registering before launching the picker ensures the forward broadcast can't arrive
        // before a receiver is listening.
        LocalBroadcastManager.getInstance(hostActivity())
                .registerReceiver(mReceiver, intentFilter)
        broadcastReceiver = mReceiver
        // The picker's choice is expected back through the FORWARD broadcast handled above, not
        // through an activity result.
        val extras = Bundle()
        extras.putBoolean("is_confirm", false)
        extras.putBoolean("intent_key_selected_cancel", false)
        extras.putInt("intent_key_pick_conv_choose_mode", 1)
        IMInterface.getInstance().launchFromContext(hostActivity(), null, extras, 0)
    }

    /**
     * 点击「选完发送」后，需要根据服务判定当前是否能够分享
     */
    private fun handlePermissionCheckResult(
            shareParams: IShareParams,
            requestModel: MinutesEamMultiUserModel,
            model: MinutesPermissionCheckResponseModel?,
            shareDoneListener: OnShareDoneListener) {
        // Live items skip the org and outside-org routing. They are sent only when the response
        // lists some normalUsers; otherwise the forbid dialog is shown.
        if (isLiveBusiness(shareParams)) {
            if (model?.normalUsers?.isNotEmpty() == true) {
                submitShare(requestModel, shareDoneListener)
            } else {
                showForbidShareOutsideLiveGroupDialog()
                shareDoneListener.onShareDone()
            }
        } else {
            routePermissionCheck(model, requestModel, shareDoneListener, shareParams)
        }
    }

    private fun shareToUsersAndConversations(
            shareParams: IShareParams,
            toUserIds: List<Long>?,
            toConversationIds: List<Long>?,
            shareDoneListener: OnShareDoneListener) {
        // Null and empty lists are treated alike; the share ends with nothing sent.
        if (toUserIds.isNullOrEmpty() && toConversationIds.isNullOrEmpty()) {
            shareDoneListener.onShareDone()
            return
        }

        checkPermissionAndShare(shareParams, toUserIds, toConversationIds, shareDoneListener)
    }

    /**
     * Shown to managers when outside-org targets lack access and openPermission isn't true. Send
     * submits the request unchanged.
     */
    private fun showOutOrgNoPermissionDialog(eamMultiUserModel: MinutesEamMultiUserModel,
                                             shareDoneListener: OnShareDoneListener) {
        val builder: DtAlertDialogFragment.Builder = DtAlertDialogFragment.Builder(activity, activity.supportFragmentManager)
        builder.setMessage(ResourceUtils.getString(StringIds.dt_flash_minutes_out_org_no_permission_tip))
                .setPositiveButton(ResourceUtils.getString(StringIds.dt_flash_minutes_send)) { _, _ -> submitShare(eamMultiUserModel, shareDoneListener) }
                .setNegativeButton(ResourceUtils.getString(StringIds.dt_common_cancel))
        if (!builder.isShowing) {
            builder.show()
        }
    }

    private fun checkPermissionAndShare(
            shareParams: IShareParams,
            toUserIds: List<Long>?,
            toConversationIds: List<Long>?,
            shareDoneListener: OnShareDoneListener) {
        // Both lists must be non-null. A null list, a missing extension or an unparsable extension
        // returns with no message.
        toUserIds ?: return
        toConversationIds ?: return

        val extension = shareParams.extension ?: return
        // The parsed extension supplies taskId, orgId, creatorUid and bizType for every permission
        // model.
        val itemData = ShareParamsParser.parse(extension) ?: return

        // Users are added first, then conversations. Example: users [5] and conversations [9] give
        // data [USER 5, CONVERSATION 9].
        val permissions: MutableList<MinutesEamPermissionModel> = mutableListOf()
        toUserIds.forEach {
            val eamPermissionModel = buildPermissionModel(
                    itemData,
                    shareParams,
                    it,
                    "USER")
            permissions.add(eamPermissionModel)
        }
        toConversationIds.forEach {
            val eamPermissionModel = buildPermissionModel(
                    itemData,
                    shareParams,
                    it,
                    "CONVERSATION")
            permissions.add(eamPermissionModel)
        }
        val requestModel = MinutesEamMultiUserModel()
        requestModel.data = permissions

        DentryServices.preCheckPermission(requestModel,
                object : DDCallback<MinutesPermissionCheckResponseModel> {
                    override fun onSuccess(model: MinutesPermissionCheckResponseModel?) {
                        // Any realm no-permission user stops the whole request with a toast; none
                        // of the targets receive the share.
                        val noPermissionUsers = model?.realmNoPermissionUsers
                        if (!noPermissionUsers.isNullOrEmpty()) {
                            return ActivityUtils.showToastRes(StringIds.dt_flash_minutes_tricolor_control_tips)
                        }
                        handlePermissionCheckResult(
                                shareParams, requestModel, model, shareDoneListener)
                    }

                    override fun onFail(error: ConfError?) {
                        ActivityUtils.showError(error?.code, error?.reason)
                    }
                })
    }

    private fun routePermissionCheck(
            model: MinutesPermissionCheckResponseModel?,
            requestModel: MinutesEamMultiUserModel,
            shareDoneListener: OnShareDoneListener,
            shareParams: IShareParams) {
        // These flags are true when the response lists users that lack access. If any org or
        // outside-org target lacks it, handleSharePermission decides. Only when both lists are
        // empty is the share submitted at once.
        val hasNoOgrPermissionUsers = model?.orgNoPermissionUsers?.isNotEmpty() == true
        val hasNoOutOrgPermissionUsers = model?.outOrgNoPermissionUsers?.isNotEmpty() == true
        if (hasNoOgrPermissionUsers || hasNoOutOrgPermissionUsers) {
            handleSharePermission(model, shareParams, requestModel, shareDoneListener)
        } else {
            submitShare(requestModel, shareDoneListener)
        }
    }

    /**
     * Sends every target in one sendToChart2 request. On success the listener is called whatever
     * the status code.
     */
    private fun submitShare(eamModel: MinutesEamMultiUserModel,
                            shareDoneListener: OnShareDoneListener) {
        DentryServices.sendToChart2(eamModel, object : DDCallback<MinutesCommonResponseModel?> {
            override fun onSuccess(model: MinutesCommonResponseModel?) {
                val statusCode = model?.statusCode
                // A status code of 700 shows the server's message from the response context; any
                // other code counts as sent.
                if (statusCode == 700) {
                    showShareErrorDialog(model)
                } else {
                    ActivityUtils.showToastRes(StringIds.dt_common_has_sent)
                }
                shareDoneListener.onShareDone()
            }

            override fun onFail(error: ConfError?) {
                FlashLogger.log("ShareFunctionDingtalkInner",
                        "onException: code = [${error?.code}], reason = [${error?.reason}]")
                // For this error code, reason is read as JSON for realmOrgName. Bad JSON or a
                // missing field gives an empty name. The branch returns before showError and
                // before onShareDone.
                if (error?.code == "14000090") {
                    // reason 为 JSON，从中取出 realmOrgName
                    val realmOrgName = error?.reason?.run {
                        try {
                            JsonParser.parseString(this).asJsonObject.get("realmOrgName")?.asString
                        } catch (e: Exception) {
                            null
                        }
                    } ?: ""
                    // The tip string is formatted with realmOrgName as its single argument.
                    val desc = String.format(ResourceUtils.getString(StringIds.dt_flash_minutes_tricolor_control_tips), realmOrgName)
                    DtToastTool.show(desc, 0)
                    return
                }
                ActivityUtils.showError(error?.code, error?.reason)
                shareDoneListener.onShareDone()
            }
        })
    }

    /**
     * A null context shows nothing. A context with no title shows the generic failure toast.
     * Otherwise a dialog shows the context's title and content.
     */
    fun showShareErrorDialog(model: MinutesCommonResponseModel?) {
        val context = model?.context ?: return
        val contextMap = JsonUtils.toStringMap(context)
        val title = contextMap["title"]
        val content = contextMap["content"]
        if (StringUtils.isEmpty(title)) {
            ActivityUtils.showToastRes(StringIds.dt_flash_minutes_request_fail)
        } else {
            val builder: DtAlertDialogFragment.Builder =
                    DtAlertDialogFragment.Builder(activity, activity.supportFragmentManager)
            builder.setMessage(content)
                    .setNeutralButton(ResourceUtils.getString(StringIds.dt_conf_room_i_known))
                    .setTitle(title)
            if (!builder.isShowing) {
                builder.show()
            }
        }
    }

    /**
     * 拉起选人选群面板后，点完发送后调用
     */
    private fun showSharePermissionFragment(
            model: MinutesEamPermissionModel, permissionInfo: MinutesPermissionPanelResponseModel) {
        FlashLogger.log("ShareFunctionDingtalkInner", "showSharePermissionFragment")
        // The host must be an AppCompatActivity here, a stricter cast than the FragmentActivity
        // used for the dialogs.
        val supportFragmentManager = (hostActivity() as AppCompatActivity).supportFragmentManager

        val arguments = Bundle()
        arguments.putSerializable("eamModel", model)
        arguments.putLong(
                "policyId",
                FlashRoleType.READ_DOWNLOAD.type)
        val roleModels = ArrayList<RoleSubResourceModel>()
        permissionInfo.roleSubResources?.also {
            roleModels.addAll(it)
        }
        if (roleModels.isNotEmpty()) {
            arguments.putSerializable("roleResources", roleModels)
        }

        FlashSharePermissionFragment.open(supportFragmentManager, arguments)
    }
}
