/*
 * Shares a flash-minutes record into IM chats after a server-side permission check on every chosen
 * target. doShare opens the conversation picker and waits for a local forward broadcast. The
 * picked conversations are split into user ids and conversation ids, and one permission model is
 * built per target and sent to checkPermission. The result then leads to one of three outcomes:
 * the card is sent straight away, a confirmation dialog decides, or the permission panel is
 * fetched and may open the set-permission dialog. The receiver field lives across the picker
 * launch and is released either by itself or by destroy, and permissionGranted carries panel state
 * into that dialog.
 */
package com.alibaba.dingtalk.flashminutes.detail.share.function

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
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
import com.alibaba.dingtalk.flashminutes.detail.share.FlashMinutesSetPermissionDialogFragment
import com.alibaba.dingtalk.flashminutes.detail.share.IFlashMinutesShareParams
import com.alibaba.dingtalk.flashminutes.detail.share.IShareParams
import com.alibaba.dingtalk.flashminutes.detail.share.OnShareDoneListener
import com.alibaba.dingtalk.flashminutes.engine.FlashMinutesBizType
import com.alibaba.dingtalk.flashminutes.engine.FlashMinutesEngine
import com.alibaba.dingtalk.flashminutes.idl.model.MinutesCommonResponseModel
import com.alibaba.dingtalk.flashminutes.idl.model.MinutesEamMultiUserModel
import com.alibaba.dingtalk.flashminutes.idl.model.MinutesEamPermissionModel
import com.alibaba.dingtalk.flashminutes.idl.model.MinutesPermissionCheckResponseModel
import com.alibaba.dingtalk.flashminutes.idl.model.MinutesPermissionPanelResponseModel
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine
import com.google.gson.JsonParser

import java.util.ArrayList

import unnamed.ResourceUtils
import unnamed.FlashMinutesShareParamsParser
import unnamed.LoadCallback
import unnamed.UiColors
import unnamed.BaseShareFunction
import unnamed.FlashMinutesShareConfig
import unnamed.FlashMinutesShareService
import unnamed.ArrayUtils
import unnamed.ActivityUtils
import unnamed.JsonUtils
import unnamed.FlashMinutesLog
import unnamed.FlashMinutesDrawables
import unnamed.FlashMinutesResources
import unnamed.NumberUtils

class ShareFunctionWithPermissionCheckDingtalkInner(activityContext: Activity) :
    BaseShareFunction(activityContext) {
    /**
     * Pending forward-broadcast listener; non-null only between opening the picker and the first
     * matching broadcast or destroy.
     */
    @JvmField
    var receiver: BroadcastReceiver? = null
    @JvmField
    var dialog: DDBigTextDialog? = null
    /**
     * Passed to the set-permission dialog; it is set true only in the out-of-org branch of
     * loadPermissionPanel, and it is reset at the start of each panel result, so it does not carry
     * over to later shares on this instance.
     */
    @JvmField
    var permissionGranted = false
    override val label: String
        get() = ResourceUtils.getString(FlashMinutesResources.dt_cmail_send_to_im)
    override val iconRes: Int?
        get() = FlashMinutesResources.icon_message
    override val iconColorRes: Int
        get() = UiColors.ui_common_fg_color
    override val iconBgRes: Int?
        get() = FlashMinutesDrawables.flash_minutes_share_item_blue1_color_bg

    override fun getDrawableRes(): Int? {
        return null
    }

    /**
     * Only starts the picker; all checking and sending happen later, in callbacks driven by the
     * forward broadcast.
     */
    public override fun doShare(
        params: IShareParams,
        listener: OnShareDoneListener
    ) {
        navToChooseConversationOrUser(params, listener)
    }

    override fun destroy() {
        super.destroy()
        if (dialog != null) {
            dialog?.dismiss()
            dialog = null
        }
        // Unregistering here keeps a listener that is still waiting for the picker from outliving
        // the host activity.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getHostActivity()).unregisterReceiver(receiver as BroadcastReceiver)
            receiver = null
        }
    }

    /**
     * Lets the sharer send anyway after being told out-of-org targets lack permission; cancelling
     * sends nothing and does not signal onShareDone.
     */
    fun showOutOrgNoPermissionDialog(
        shareTargetList: MinutesEamMultiUserModel,
        listener: OnShareDoneListener
    ) {
        val builder = DtAlertDialogFragment.Builder(activity, activity.supportFragmentManager)
        builder.setMessage(ResourceUtils.getString(FlashMinutesResources.dt_flash_minutes_out_org_no_permission_tip))
            .setPositiveButton(
                ResourceUtils.getString(FlashMinutesResources.dt_flash_minutes_send),
                DialogInterface.OnClickListener { _, _ ->
                    sendCard(shareTargetList, listener)
                })
            .setNegativeButton(ResourceUtils.getString(FlashMinutesResources.dt_common_cancel))
        if (!builder.isShowing()) {
            builder.show()
        }
    }

    /**
     * Returns without calling the listener when either list is null or the share extension is
     * missing or fails to parse, so such shares end silently.
     */
    fun checkSharePermission(
        shareParams: IShareParams,
        userList: List<Long>?,
        convIdList: List<Long>?,
        listener: OnShareDoneListener
    ) {
        if (userList == null) {
            return
        }
        if (convIdList == null) {
            return
        }
        val shareExt = shareParams.extension ?: return
        val shareFlashMinutesParams = FlashMinutesShareParamsParser.parse(shareExt) ?: return
        val memberList: MutableList<MinutesEamPermissionModel> = ArrayList()
        // Users are added before conversations, so the first entry of the model list is the first
        // picked user when there is one; loadPermissionPanel relies on that first entry.
        for (uid in userList) {
            memberList.add(
                buildPermissionModel(
                    shareFlashMinutesParams,
                    shareParams,
                    uid,
                    "USER"
                )
            )
        }
        for (cid in convIdList) {
            memberList.add(
                buildPermissionModel(
                    shareFlashMinutesParams,
                    shareParams,
                    cid,
                    "CONVERSATION"
                )
            )
        }
        val shareMemberList = MinutesEamMultiUserModel()
        shareMemberList.data = memberList
        FlashMinutesShareService().checkPermission(
            shareMemberList,
            object : LoadCallback<MinutesPermissionCheckResponseModel> {
                override fun onLoadSuccess(data: MinutesPermissionCheckResponseModel?) {
                    // Any member blocked by the realm control stops the whole share with a toast
                    // naming realmOrgName, and onShareDone is not called on this path.
                    if (data?.realmNoPermissionUsers != null && data.realmNoPermissionUsers.isNotEmpty()) {
                        DtToastTool.show(
                            String.format(
                                ResourceUtils.getString(FlashMinutesResources.dt_flash_minutes_tricolor_control_tips),
                                data?.realmOrgName
                            ),
                            0
                        )
                        return
                    }
                    handlePermissionCheckResult(shareParams, shareMemberList, data, listener)
                }

                // Failures only log and toast; the listener is not told the share ended.
                override fun onException(code: String?, reason: String?, cause: Throwable?) {
                    FlashMinutesLog.log(
                        TAG,
                        "onException: code = [$code], reason = [$reason], cause = [$cause]"
                    )
                    ActivityUtils.showErrorToast(code, reason)
                }
            })
    }

    /**
     * The permission panel is consulted as soon as either no-permission list (in-org or
     * out-of-org) is non-empty; the whole target list is sent as one card only when both are
     * empty or the response is null.
     */
    fun dispatchPermissionResult(
        checkResponse: MinutesPermissionCheckResponseModel?,
        shareTargetList: MinutesEamMultiUserModel,
        listener: OnShareDoneListener,
        shareParams: IShareParams
    ) {
        if (checkResponse != null && !checkResponse.orgNoPermissionUsers.isNullOrEmpty() || checkResponse != null && !checkResponse!!.outOrgNoPermissionUsers.isNullOrEmpty()) {
            loadPermissionPanel(checkResponse, shareParams, shareTargetList, listener)
        } else {
            sendCard(shareTargetList, listener)
        }
    }

    /**
     * Sends one card to every member of shareTargetList in a single request, whatever their
     * individual permission results were.
     */
    fun sendCard(
        shareTargetList: MinutesEamMultiUserModel,
        listener: OnShareDoneListener
    ) {
        FlashMinutesShareService().sendCardInner(
            shareTargetList,
            object : LoadCallback<MinutesCommonResponseModel> {
                override fun onLoadSuccess(data: MinutesCommonResponseModel?) {
                    // A missing statusCode counts as 0, so only a response whose code converts to
                    // 700 opens the server-provided dialog; every other success shows the "has
                    // sent" toast.
                    val status = if (data != null && data.statusCode != null) data.statusCode!!.toInt() else 0
                    if (data != null && status == 700) {
                        showContextDialog(data)
                    } else {
                        ActivityUtils.showToast(FlashMinutesResources.dt_common_has_sent)
                    }
                    listener.onShareDone()
                }

                override fun onException(code: String?, reason: String?, cause: Throwable?) {
                    FlashMinutesLog.log(
                        TAG,
                        "onException: code = [$code], reason = [$reason], cause = [$cause]"
                    )
                    // This error code is handled like a realm block: a toast with the organisation
                    // name, falling back to an empty name when none is found or the reason does not
                    // parse, and an early return without calling onShareDone.
                    if (code == "14000090") {
                        val orgName = try {
                            if (reason != null) JsonParser().parse(
                                reason
                            ).asJsonObject.get("realmOrgName")?.asString else null
                        } catch (e: Exception) {
                            null
                        }
                        DtToastTool.show(
                            String.format(
                                ResourceUtils.getString(FlashMinutesResources.dt_flash_minutes_tricolor_control_tips),
                                orgName ?: ""
                            ),
                            0
                        )
                        return
                    }
                    ActivityUtils.showErrorToast(code, reason)
                    listener.onShareDone()
                }
            })
    }

    /**
     * Expects data.context to convert to a string map holding title and content; a missing title
     * turns the dialog into a request-failed toast, while a missing content still shows a
     * title-only dialog.
     */
    fun showContextDialog(data: MinutesCommonResponseModel?) {
        if (data?.context == null) {
            return
        }
        val contextMap = JsonUtils.toStringMap(data.context)
        val title = contextMap["title"]
        val content = contextMap["content"]
        if (StringUtils.isEmpty(title)) {
            ActivityUtils.showToast(FlashMinutesResources.dt_flash_minutes_request_fail)
            return
        }
        val builder = DtAlertDialogFragment.Builder(activity, activity.supportFragmentManager)
        builder.setMessage(content).setPositiveText(ResourceUtils.getString(FlashMinutesResources.dt_i_know)).setTitle(title)
        if (!builder.isShowing()) {
            builder.show()
        }
    }

    /**
     * Fetches the current user's permission panel for this task and picks a dialog from it
     * together with the earlier check result.
     */
    fun loadPermissionPanel(
        checkResponse: MinutesPermissionCheckResponseModel?,
        shareParams: IShareParams,
        shareTargetList: MinutesEamMultiUserModel,
        listener: OnShareDoneListener
    ) {
        // Assumes at least one target; handleShareTargets only continues when one of the lists is
        // non-empty, so data has at least one entry here.
        val sourceTarget = shareTargetList.data[0]
        val shareExt = shareParams.extension ?: return
        val shareFlashMinutesParams = FlashMinutesShareParamsParser.parse(shareExt) ?: return
        FlashMinutesShareService().getPermissionInfo(
            MinutesEamPermissionModel().apply {
                orgId = shareFlashMinutesParams.orgId
                memberId = UserEngineInterface.getInstance().getCurrentUid()
                taskId = shareFlashMinutesParams.taskId
                taskCreator = shareFlashMinutesParams.creatorUid
                bizType = shareFlashMinutesParams.bizType
            },
            object : LoadCallback<MinutesPermissionPanelResponseModel> {
                override fun onLoadSuccess(model: MinutesPermissionPanelResponseModel?) {
                    // Only the first entry of currentUserPolityList is considered; a null model or
                    // an empty list gives null, which isValidPolity rejects.
                    val myPolity = model?.currentUserPolityList?.firstOrNull()
                    val isCreatorPolity = isValidPolity(myPolity)
                    // The check is on the list being non-empty, so only out-of-org targets
                    // without permission trigger the forbid dialog when the config disallows
                    // sharing outside the org; that path returns without calling onShareDone.
                    if (!checkResponse?.outOrgNoPermissionUsers.isNullOrEmpty() &&
                        !FlashMinutesShareConfig.canShareToOutsideOrg()) {
                        showForbidOutsideOrgDialog()
                        return
                    }
                    var isShowTipDialog = false
                    permissionGranted = false
                    // In-org members without permission: a polity outside 0, 1 or 2 sends the card
                    // directly, while a matching polity opens the set-permission dialog instead of
                    // sending.
                    if (checkResponse != null && !checkResponse.orgNoPermissionUsers.isNullOrEmpty()) {
                        if (!isCreatorPolity) {
                            sendCard(shareTargetList, listener)
                        } else {
                            isShowTipDialog = true
                        }
                    } else if (checkResponse != null && !checkResponse.outOrgNoPermissionUsers.isNullOrEmpty()) {
                        if (!isCreatorPolity) {
                            showOutOrgUserDialog(shareTargetList, listener)
                        } else {
                            // openPermission must be exactly true; null counts as false, so the
                            // out-of-org no-permission dialog is shown.
                            if (model == null || model.openPermission != true) {
                                showOutOrgNoPermissionDialog(shareTargetList, listener)
                            } else {
                                permissionGranted = true
                                isShowTipDialog = true
                            }
                        }
                    }
                    // The dialog gets the first target and the current permissionGranted value;
                    // the card itself is not sent on this path.
                    if (isShowTipDialog) {
                        val builder = FlashMinutesSetPermissionDialogFragment()
                        builder.showDialog(
                            (getHostActivity() as AppCompatActivity).supportFragmentManager,
                            TAG,
                            sourceTarget,
                            permissionGranted
                        )
                    }
                    // Called even when a dialog was just shown or a send started, so listeners
                    // learn that the flow ended, not that a card went out.
                    listener.onShareDone()
                }

                override fun onException(code: String?, reason: String?, cause: Throwable?) {
                    ActivityUtils.showErrorToast(code, reason)
                    FlashMinutesLog.log(
                        TAG,
                        "loadFlashMinutesDetail.onException: code = [$code], reason = [$reason], cause = [$cause]"
                    )
                    listener.onShareDone()
                }
            })
    }

    /**
     * Builds one permission-check entry for a single user or conversation id, with the current
     * user as operator.
     */
    fun buildPermissionModel(
        shareParams: IFlashMinutesShareParams,
        shareNormalUsersParams: IShareParams,
        uidOrCid: Long,
        type: String
    ): MinutesEamPermissionModel {
        val orgNormalUsers = shareNormalUsersParams.normalUsers
        // Default policy id when the target is not found among shareParams.normalUsers or its
        // entry has no policyId.
        var memberPolicyId: Long = 4
        if (orgNormalUsers != null) {
            // The first entry whose memberId equals the id wins and stops the scan. Example:
            // normalUsers [{memberId 10, policyId 2}] gives policyId 2 for id 10 and 4 for id 11.
            // User and conversation ids are matched against the same list.
            for (users in orgNormalUsers) {
                if (users.memberId != null) {
                    if (uidOrCid == users.memberId) {
                        if (users.policyId != null) {
                            memberPolicyId = users.policyId!!
                        }
                        break
                    }
                }
            }
        }
        return MinutesEamPermissionModel().apply {
            taskId = shareParams.taskId
            orgId = shareParams.orgId
            operatorUid = UserEngineInterface.getInstance().getCurrentUid()
            taskCreator = shareParams.creatorUid
            memberId = uidOrCid
            memberType = type
            bizType = shareParams.bizType
            policyId = memberPolicyId
        }
    }

    fun showForbidOutsideOrgDialog() {
        val builder = DtAlertDialogFragment.Builder(activity, activity.supportFragmentManager)
        builder.setMessage(ResourceUtils.getString(FlashMinutesResources.dt_flash_minutes_forbid_share_to_outside_of_org_hint))
            .setPositiveText(ResourceUtils.getString(FlashMinutesResources.dt_i_know))
        if (!builder.isShowing()) {
            builder.show()
        }
    }

    /**
     * True only for the values 0, 1 and 2; null and any other value give false.
     */
    fun isValidPolity(myPolity: Long?): Boolean {
        return myPolity != null && myPolity == 0L || myPolity != null && myPolity == 1L || myPolity != null && myPolity == 2L
    }

    /**
     * Reads the global engine's current record, not the share params, so it reflects whatever
     * record the engine holds at check time.
     */
    fun isLiveReplayType(): Boolean {
        val bizType: FlashMinutesBizType? =
            FlashMinutesEngine.getInstance().flashMinutes?.uniqueInfo?.bizType
        return bizType == FlashMinutesBizType.LiveReplayByAnchor ||
            FlashMinutesEngine.getInstance().flashMinutes?.uniqueInfo?.bizType == FlashMinutesBizType.LiveReplayByAudience
    }

    fun showOutsideLiveGroupDialog() {
        val builder = DtAlertDialogFragment.Builder(activity, activity.supportFragmentManager)
        builder.setMessage(ResourceUtils.getString(FlashMinutesResources.dt_flash_minutes_forbid_share_outside_live_group))
            .setPositiveText(ResourceUtils.getString(FlashMinutesResources.dt_i_know))
        if (!builder.isShowing()) {
            builder.show()
        }
    }

    /**
     * Registers the listener before launching the picker so the forward broadcast sent after
     * selection cannot arrive while nobody is listening.
     */
    fun navToChooseConversationOrUser(
        shareParams: IShareParams,
        listener: OnShareDoneListener
    ) {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getHostActivity()).unregisterReceiver(receiver as BroadcastReceiver)
            receiver = null
        }
        val filter = IntentFilter()
        filter.addAction("com.workapp.conversation.FORWARD")
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                // A broadcast without conversation_id returns before the unregister below, so the
                // listener stays registered and waits for the next one.
                if ("com.workapp.conversation.FORWARD" == intent.action) {
                    val cid = intent.getStringExtra("conversation_id") ?: return
                    IMEngine.getIMService(ConversationService::class.java)
                        .getConversations(
                            object : Callback<List<Conversation>> {
                                override fun onSuccess(conversations: List<Conversation>?) {
                                    if (conversations == null) {
                                        return
                                    }
                                    val userMemberList: MutableList<Long> = ArrayList()
                                    val convIdList: MutableList<Long> = ArrayList()
                                    // A positive peerId marks a single chat and adds the peer's
                                    // user id. Otherwise the conversation id must parse as a Long:
                                    // "678" adds 678, while a non-numeric id is logged and
                                    // dropped.
                                    for (conversation in conversations) {
                                        conversation ?: continue
                                        val peerId = conversation.peerId
                                        if (peerId > 0L) {
                                            userMemberList.add(peerId)
                                        } else {
                                            val convLongId =
                                                NumberUtils.parseLongOrNull(conversation.conversationId())
                                            if (convLongId != null) {
                                                convIdList.add(convLongId)
                                            } else {
                                                FlashMinutesLog.log(
                                                    TAG,
                                                    "share target conversationId illegal: conversationId = [" + conversation.conversationId() + "]"
                                                )
                                            }
                                        }
                                    }
                                    handleShareTargets(shareParams, userMemberList, convIdList, listener)
                                }

                                // A failed lookup is logged and ends the share with onShareDone.
                                override fun onException(code: String?, reason: String?) {
                                    FlashMinutesLog.log(
                                        TAG,
                                        "getConversation.onException: code = [$code], reason = [$reason]"
                                    )
                                    listener.onShareDone()
                                }

                                override fun onProgress(data: List<Conversation>?, progress: Int) {
                                }
                            }, ArrayUtils.toList(arrayOf(cid))
                        )
                    // Runs right after the asynchronous lookup starts, without waiting for its
                    // result, so each picker launch handles only the first forward broadcast that
                    // carries an id.
                    LocalBroadcastManager.getInstance(getHostActivity()).unregisterReceiver(this)
                    receiver = null
                }
            }
        }
        LocalBroadcastManager.getInstance(getHostActivity())
            .registerReceiver(
                receiver as BroadcastReceiver,
                filter
            )
        // Picker options; they are read by the IM launcher, whose handling of these keys is not
        // part of this class.
        val bundle = Bundle()
        bundle.putBoolean("is_confirm", false)
        bundle.putBoolean("intent_key_selected_cancel", false)
        bundle.putInt(
            "intent_key_pick_conv_choose_mode",
            1
        )
        IMInterface.getInstance().launchFromContext(getHostActivity(), null, bundle, 0)
    }

    /**
     * Shown when the sharer's polity is not 0, 1 or 2 and out-of-org targets lack permission; only
     * the positive button sends.
     */
    fun showOutOrgUserDialog(
        shareTargetList: MinutesEamMultiUserModel,
        listener: OnShareDoneListener
    ) {
        val builder = DtAlertDialogFragment.Builder(activity, activity.supportFragmentManager)
        builder.setMessage(ResourceUtils.getString(FlashMinutesResources.dt_flash_minutes_no_permission_set_out_org_user_tip))
            .setPositiveButton(
                ResourceUtils.getString(FlashMinutesResources.dt_flash_minutes_send),
                DialogInterface.OnClickListener { _, _ ->
                    sendCard(shareTargetList, listener)
                })
            .setNegativeButton(ResourceUtils.getString(FlashMinutesResources.dt_common_cancel))
        if (!builder.isShowing()) {
            builder.show()
        }
    }

    /**
     * Live replay records, whether by anchor or audience, skip the in-org/out-of-org routing: the
     * card is sent only if some target is a normal user, otherwise the live-group dialog explains
     * the refusal.
     */
    fun handlePermissionCheckResult(
        shareParams: IShareParams,
        shareTargetList: MinutesEamMultiUserModel,
        data: MinutesPermissionCheckResponseModel?,
        listener: OnShareDoneListener
    ) {
        if (isLiveReplayType()) {
            if (data != null && data.normalUsers != null && !data.normalUsers.isNullOrEmpty()) {
                sendCard(shareTargetList, listener)
            } else {
                showOutsideLiveGroupDialog()
                listener.onShareDone()
            }
        } else {
            dispatchPermissionResult(data, shareTargetList, listener, shareParams)
        }
    }

    fun handleShareTargets(
        shareParams: IShareParams,
        userMemberList: List<Long>?,
        convIdList: List<Long>?,
        listener: OnShareDoneListener
    ) {
        // At least one non-empty list moves on to the permission check; with none the share ends
        // at once.
        if (!userMemberList.isNullOrEmpty() || !convIdList.isNullOrEmpty()) {
            checkSharePermission(shareParams, userMemberList, convIdList, listener)
        } else {
            listener.onShareDone()
        }
    }

    companion object {
        private const val TAG = "ShareFunctionDingtalkInner"
    }

    /**
     * Initialized at construction by casting the host, so building this class with a host that is
     * not a FragmentActivity throws ClassCastException. The dialog helpers use it for their
     * fragment manager.
     */
    @JvmField
    val activity: FragmentActivity = getHostActivity() as FragmentActivity
}
