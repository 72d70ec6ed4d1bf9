// Stands in for the flash minutes server behind PortalMinutesI, the commerce services and the other minutes RPC clients: a plain in-process stand-in that keeps every call it is sent and the minutes it holds, creates a minutes with its conference room (a room of the media room server the start registers), renames, lists and filters them (whose, and where recorded), keeps recordings started, paused and ended (and the length recorded between them), the tabs, transcripts and notes of each minutes, the user's voice print and its switch, grants no minutes licence (a created minutes comes with its purchase wall), has no ads or templates, lists who has access to a minutes from the permissions set on it, makes an uploaded file (named by it) a minutes, delivers a minutes sent to chats into them as a link message through the IM stand-in's sync stream, and answers every other call as unavailable.
package com.laiwang.idl.server;

import com.alibaba.android.flash.idl.model.ListHomePageMinutesResponseModel;
import com.alibaba.android.flash.idl.model.MinutesDetailRequestV2;
import com.alibaba.android.flash.idl.model.MinutesTaskDetailModelV2;
import com.alibaba.android.flash.idl.model.PortalTaskModel;
import com.alibaba.android.flash.idl.model.QueryUserMinutesLicenseResponseModel;
import com.alibaba.android.flash.idl.model.UpdateMinutesTitleRequestModel;
import com.alibaba.android.flash.idl.model.UpdateMinutesTitleResponseModel;
import com.alibaba.android.flash.idl.service.FlashMinutesCommerceLwp;
import com.alibaba.android.flash.idl.service.FlashMinutesCommerceLwpService;
import com.alibaba.android.flash.idl.service.FlashMinutesSummaryAppI;
import com.alibaba.android.flash.idl.service.MinutesAppI;
import com.alibaba.android.flash.idl.service.MinutesEamIService;
import com.alibaba.android.flash.idl.service.MinutesExportAppI;
import com.alibaba.android.flash.idl.service.MinutesFileI;
import com.alibaba.android.flash.idl.service.MinutesNoteI;
import com.alibaba.android.flash.idl.service.MoziPersonalHotWordAppI;
import com.alibaba.android.flash.idl.service.MoziVoicePrintAppI;
import com.alibaba.android.flash.idl.service.PortalMinutesI;
import com.laiwang.idl.client.RequestHandler;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ModuleManager;

public final class FlashMinutesServer {
    public static final String ERR_UNAVAILABLE = "minutes_unavailable";
    public static final String ERR_NOT_FOUND = "minutes_not_found";

    private static final Class<?>[] SERVICES = {
            PortalMinutesI.class, FlashMinutesCommerceLwpService.class, FlashMinutesCommerceLwp.class,
            MinutesAppI.class, MinutesEamIService.class, MinutesFileI.class, MinutesNoteI.class,
            MinutesExportAppI.class, MoziVoicePrintAppI.class, MoziPersonalHotWordAppI.class,
            FlashMinutesSummaryAppI.class, com.alibaba.android.mozisdk.mozi.idl.service.FlashMinutesAppV2I.class,
            // the home's banner ads (more sheet)
            com.alibaba.android.teleconf.sdk.idl.service.CallAdminIService.class};

    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, PortalTaskModel> minutes = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Each recording task's state as its calls left it: "recording", "paused" or an end type. */
    private final Map<Long, String> records = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Each recording task's start of the span it is recording now (none while paused or ended). */
    private final Map<Long, Long> recordingSince = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The id the next minutes task created here gets. */
    private final java.util.concurrent.atomic.AtomicLong nextTaskId = new java.util.concurrent.atomic.AtomicLong(1);
    /** Per minutes: the tabs its detail page shows, its transcript paragraphs and its notes. */
    private final Map<String, com.alibaba.android.flash.idl.model.MinutesTabListModel> tabs = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, List<com.alibaba.android.flash.idl.model.MinutesParagraphModel>> paragraphs = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, List<com.alibaba.android.flash.idl.model.note.MinutesNoteDetailModel>> notes = Collections.synchronizedMap(new LinkedHashMap<>());

    /** The user's voice print: whether its switch is on, and how long the recorded voice lasts (null: none recorded). */
    private volatile boolean voicePrintEnabled;
    private volatile Long voicePrint;

    /** the permissions the sharer has set (each as sent to addPermission) and the shares sent to chats. */
    private final List<Object> permissions = Collections.synchronizedList(new ArrayList<>());
    private final List<Object> sentToChats = Collections.synchronizedList(new ArrayList<>());

    public FlashMinutesServer() {
    }

    /** The start's form (RimetApplication.registerPlugin): a server whose clients are registered. */
    public FlashMinutesServer(boolean registerClients) {
        if (registerClients) {
            register();
        }
    }

    /** Registers a client of this server for each minutes service in ModuleManager. */
    @SuppressWarnings("unchecked")
    public FlashMinutesServer register() {
        for (Class<?> service : SERVICES) {
            ModuleManager.getInstance().register((Class<Object>) service, client(service));
        }
        return this;
    }

    /** The client the app calls: every call is answered by this server. */
    @SuppressWarnings("unchecked")
    public <T> T client(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    received.add(method.getName() + Arrays.deepToString(args));
                    RequestHandler<Object> handler = null;
                    if (args != null && args.length > 0 && args[args.length - 1] instanceof RequestHandler) {
                        handler = (RequestHandler<Object>) args[args.length - 1];
                    }
                    answer(method.getName(), args, unnamed.DevLogManager.getInstance().logRpc(
                            "/r/" + method.getDeclaringClass().getSimpleName() + "/" + method.getName(), args, handler));
                    return null;
                });
    }

    /** Minutes the server holds, as its owner created them. */
    public void keep(PortalTaskModel task) {
        minutes.put(task.uuid, task);
    }

    /** The tabs the detail page of the minutes shows (with the commerce wall of each unpaid tab). */
    public void keepTabs(String uuid, com.alibaba.android.flash.idl.model.MinutesTabListModel tabList) {
        tabs.put(uuid, tabList);
    }

    /** The transcript of the minutes, paragraph by paragraph. */
    public void keepParagraphs(String uuid, List<com.alibaba.android.flash.idl.model.MinutesParagraphModel> list) {
        paragraphs.put(uuid, new ArrayList<>(list));
    }

    /** A note taken on the minutes. */
    public void keepNote(String uuid, com.alibaba.android.flash.idl.model.note.MinutesNoteDetailModel note) {
        synchronized (notes) {
            List<com.alibaba.android.flash.idl.model.note.MinutesNoteDetailModel> list = notes.get(uuid);
            if (list == null) {
                list = new ArrayList<>();
                notes.put(uuid, list);
            }
            list.add(note);
        }
    }

    /** A new minutes of the signed-in user, started now, kept. */
    private PortalTaskModel newTask(String title, Long orgId) {
        PortalTaskModel task = new PortalTaskModel();
        task.taskId = nextTaskId.getAndIncrement();
        task.uuid = java.util.UUID.randomUUID().toString();
        task.title = title;
        task.orgId = orgId;
        task.creator = new com.alibaba.android.flash.idl.model.MinutesUserInfoModel();
        task.creator.uid = String.valueOf(unnamed.AccountManager.getInstance().getUid());
        task.gmtCreate = task.startTime = System.currentTimeMillis();
        keep(task);
        return task;
    }

    public PortalTaskModel find(String uuid) {
        return minutes.get(uuid);
    }

    public String recordState(long taskId) {
        return records.get(taskId);
    }

    /** The permissions set so far, each as it was sent. */
    public List<Object> permissions() {
        return new ArrayList<>(permissions);
    }

    /** The shares sent to conversations or users so far, each as it was sent. */
    public List<Object> sentToChats() {
        return new ArrayList<>(sentToChats);
    }

    public List<String> received() {
        return new ArrayList<>(received);
    }

    /** A filter of the home: its choices, each as an id followed by its label. */
    private static com.alibaba.android.flash.idl.model.HomePageQueryConditionModel conditions(List<String> idsAndNames) {
        com.alibaba.android.flash.idl.model.HomePageQueryConditionModel condition = new com.alibaba.android.flash.idl.model.HomePageQueryConditionModel();
        condition.items = new ArrayList<>();
        for (int i = 0; i < idsAndNames.size(); i += 2) {
            com.alibaba.android.flash.idl.model.HomePageQueryConditionItemModel item = new com.alibaba.android.flash.idl.model.HomePageQueryConditionItemModel();
            item.id = idsAndNames.get(i);
            item.name = idsAndNames.get(i + 1);
            item.mobileTrackKey = "filter_" + item.id;
            condition.items.add(item);
        }
        return condition;
    }

    private void answer(String call, Object[] args, RequestHandler<Object> handler) {
        if (handler == null) {
            return;
        }
        switch (call) {
            case "queryUserMinutesLicense": {
                // No licence is granted here.
                QueryUserMinutesLicenseResponseModel result = new QueryUserMinutesLicenseResponseModel();
                result.hasLicense = Boolean.FALSE;
                // Without a licence the purchase wall comes with the answer.
                result.commerceWallModel = new com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceWallModel();
                handler.onSuccess(result);
                return;
            }
            case "listHomePageMinutes": {
                // The filters of the home (see getHomePageQueryConditionInfo): minutes the asker created, and where they were recorded.
                com.alibaba.android.flash.idl.model.ListHomePageMinutesRequestModel request = (com.alibaba.android.flash.idl.model.ListHomePageMinutesRequestModel) args[0];
                String me = String.valueOf(unnamed.AccountManager.getInstance().getUid());
                ListHomePageMinutesResponseModel result = new ListHomePageMinutesResponseModel();
                result.itemList = new ArrayList<>();
                synchronized (minutes) {
                    for (PortalTaskModel task : minutes.values()) {
                        boolean mine = task.creator != null && me.equals(task.creator.uid);
                        String source = task.sourceInfoModel == null ? null : task.sourceInfoModel.sourceId;
                        List<String> sources = request == null ? null : request.sourceConditionIdList;
                        if ((request == null || !"created".equals(request.belongingConditionId) || mine)
                                && (sources == null || sources.isEmpty() || sources.contains("all") || sources.contains(source))) {
                            result.itemList.add(task);
                        }
                    }
                }
                result.hasMore = Boolean.FALSE;
                result.needJumpToGuidePage = Boolean.FALSE;
                handler.onSuccess(result);
                return;
            }
            case "getHomePageQueryConditionInfo": {
                // Whose minutes (any, or those the asker created) and where they were recorded (anywhere, or each place the kept minutes come from).
                com.alibaba.android.flash.idl.model.GetHomePageQueryConditionInfoResponseModel result = new com.alibaba.android.flash.idl.model.GetHomePageQueryConditionInfoResponseModel();
                result.belongingCondition = conditions(Arrays.asList("noLimit", "All minutes", "created", "Created by me"));
                List<String> sources = new ArrayList<>(Arrays.asList("all", "All sources"));
                synchronized (minutes) {
                    for (PortalTaskModel task : minutes.values()) {
                        String source = task.sourceInfoModel == null ? null : task.sourceInfoModel.sourceId;
                        if (source != null && !sources.contains(source)) {
                            sources.add(source);
                            sources.add("dd_hardware".equals(source) ? "Recorder device" : source);
                        }
                    }
                }
                result.sourceCondition = conditions(sources);
                handler.onSuccess(result);
                return;
            }
            case "getVoicePrintConfig":
                // Voice prints can be recorded here, with no settings of the org's.
                handler.onSuccess(new com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintConfigResultModel());
                return;
            case "getVoicePrintInfo": {
                com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintInfoResultModel result = new com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintInfoResultModel();
                result.enabled = voicePrintEnabled;
                result.recorded = voicePrint != null;
                handler.onSuccess(result);
                return;
            }
            case "toggleVoicePrint":
                voicePrintEnabled = Boolean.TRUE.equals(((com.alibaba.android.flash.idl.model.voice.MoziToggleVoicePrintRequestModel) args[0]).enabled);
                handler.onSuccess(new com.alibaba.android.flash.idl.model.voice.MoziToggleVoicePrintResultModel());
                return;
            case "uploadVoicePrint":
                voicePrint = ((com.alibaba.android.flash.idl.model.voice.MoziUploadVoicePrintRequestModel) args[0]).duration;
                handler.onSuccess(new com.alibaba.android.flash.idl.model.voice.MoziUploadVoicePrintResultModel());
                return;
            case "clearVoicePrint":
                voicePrint = null;
                handler.onSuccess(new com.alibaba.android.flash.idl.model.voice.MoziClearVoicePrintResultModel());
                return;
            case "getAdContent":
                // No ads are kept: the answer has none.
                handler.onSuccess(new com.alibaba.android.teleconf.sdk.idl.model.AdContentRspModel());
                return;
            case "queryTemplateBrief": {
                // No minutes templates are kept: the answer lists none.
                com.alibaba.android.flash.idl.model.MoziTemplateBriefQueryResponseModel result = new com.alibaba.android.flash.idl.model.MoziTemplateBriefQueryResponseModel();
                result.data = new ArrayList<>();
                handler.onSuccess(result);
                return;
            }
            case "updateMinutesTitle": {
                UpdateMinutesTitleRequestModel request = (UpdateMinutesTitleRequestModel) args[0];
                PortalTaskModel task = request == null ? null : minutes.get(request.taskUuid);
                if (task == null) {
                    handler.onException(ERR_NOT_FOUND, "No such minutes", null);
                    return;
                }
                task.title = request.title;
                UpdateMinutesTitleResponseModel result = new UpdateMinutesTitleResponseModel();
                result.success = Boolean.TRUE;
                result.title = task.title;
                handler.onSuccess(result);
                return;
            }
            case "minutesDetailV2": {
                MinutesDetailRequestV2 request = (MinutesDetailRequestV2) args[0];
                PortalTaskModel task = request == null ? null : minutes.get(request.uuid);
                if (task == null) {
                    handler.onException(ERR_NOT_FOUND, "No such minutes", null);
                    return;
                }
                if (task.size == null && task.playInfo != null && task.playInfo.playUrl != null && task.playInfo.playUrl.startsWith("file:")) {
                    // The size of the recording, as the server holds it.
                    task.size = new java.io.File(java.net.URI.create(task.playInfo.playUrl)).length();
                }
                MinutesTaskDetailModelV2 result = new MinutesTaskDetailModelV2();
                result.data = task;
                result.tabList = tabs.get(request.uuid);
                handler.onSuccess(result);
                return;
            }
            case "minutesParagraphList": {
                com.alibaba.android.flash.idl.model.MinutesParagraphRequestModel request = (com.alibaba.android.flash.idl.model.MinutesParagraphRequestModel) args[0];
                if (request == null || minutes.get(request.uuid) == null) {
                    handler.onException(ERR_NOT_FOUND, "No such minutes", null);
                    return;
                }
                com.alibaba.android.flash.idl.model.MinutesParagraphResponseModel result = new com.alibaba.android.flash.idl.model.MinutesParagraphResponseModel();
                List<com.alibaba.android.flash.idl.model.MinutesParagraphModel> kept = paragraphs.get(request.uuid);
                result.itemList = kept == null ? new ArrayList<>() : new ArrayList<>(kept);
                handler.onSuccess(result);
                return;
            }
            case "queryNoteList": {
                com.alibaba.android.flash.idl.model.note.MoziQueryNoteListReqModel request = (com.alibaba.android.flash.idl.model.note.MoziQueryNoteListReqModel) args[0];
                if (request == null || minutes.get(request.taskUuid) == null) {
                    handler.onException(ERR_NOT_FOUND, "No such minutes", null);
                    return;
                }
                com.alibaba.android.flash.idl.model.note.MoziQueryNoteListRspModel result = new com.alibaba.android.flash.idl.model.note.MoziQueryNoteListRspModel();
                synchronized (notes) {
                    List<com.alibaba.android.flash.idl.model.note.MinutesNoteDetailModel> kept = notes.get(request.taskUuid);
                    result.noteList = kept == null ? new ArrayList<>() : new ArrayList<>(kept);
                }
                handler.onSuccess(result);
                return;
            }
            case "createNote": {
                // the note (its picture, as sent) is kept under its minutes, where queryNoteList lists it
                com.alibaba.android.flash.idl.model.note.MoziCreateNoteReqModel request = (com.alibaba.android.flash.idl.model.note.MoziCreateNoteReqModel) args[0];
                if (request == null || minutes.get(request.taskUuid) == null) {
                    handler.onException(ERR_NOT_FOUND, "No such minutes", null);
                    return;
                }
                createdNotes.add(request);
                com.alibaba.android.flash.idl.model.note.MoziCreateNoteRspModel result = new com.alibaba.android.flash.idl.model.note.MoziCreateNoteRspModel();
                result.note = new com.alibaba.android.flash.idl.model.note.MinutesNoteDetailModel();
                result.note.noteId = java.util.UUID.randomUUID().toString();
                keepNote(request.taskUuid, result.note);
                handler.onSuccess(result);
                return;
            }
            case "queryDownloadUrl": {
                com.alibaba.android.flash.idl.model.QueryDownloadUrlRequest request = (com.alibaba.android.flash.idl.model.QueryDownloadUrlRequest) args[0];
                PortalTaskModel task = request == null ? null : minutes.get(request.uuid);
                if (task == null || task.playInfo == null || task.playInfo.playUrl == null) {
                    handler.onException(ERR_NOT_FOUND, "No such recording", null);
                    return;
                }
                // The recording is handed out from where the server keeps it.
                com.alibaba.android.flash.idl.model.QueryDownloadUrlResponse result = new com.alibaba.android.flash.idl.model.QueryDownloadUrlResponse();
                result.exportUrl = task.playInfo.playUrl;
                handler.onSuccess(result);
                return;
            }
            case "createFlashMinutes": {
                // The minutes' conference is a room of the media room server; the minutes task is kept for the home list.
                com.alibaba.android.mozisdk.mozi.idl.minutes.CreateFlashMinutesRequestModel request = (com.alibaba.android.mozisdk.mozi.idl.minutes.CreateFlashMinutesRequestModel) args[0];
                com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreCreateRoomModel room = new com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreCreateRoomModel();
                room.title = request.title;
                room.orgId = request.orgId == null ? null : String.valueOf(request.orgId);
                room.bizType = "flash_minutes";
                ModuleManager.getInstance().getService(com.alibaba.android.mozisdk.mozi.idl.service.MoziCoreAppService.class).createRoom(room,
                        new RequestHandler<com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreCreateRoomResultModel>() {
                            @Override
                            public void onSuccess(com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreCreateRoomResultModel created) {
                                PortalTaskModel task = newTask(request.title, request.orgId);
                                com.alibaba.android.mozisdk.mozi.idl.minutes.CreateFlashMinutesResultModel result = new com.alibaba.android.mozisdk.mozi.idl.minutes.CreateFlashMinutesResultModel();
                                result.moziConfCreateResultModel = new com.alibaba.android.mozisdk.mozi.idl.minutes.CreateFlashMinutesResultModel.ConfCreateResult();
                                result.moziConfCreateResultModel.conferenceId = created.roomId;
                                result.moziConfCreateResultModel.token = created.getAccessInfoResult == null ? null : created.getAccessInfoResult.token;
                                result.taskId = task.taskId;
                                result.taskUuid = task.uuid;
                                if (request.orgId != null) {
                                    result.flashMinutesInfoModel = new com.alibaba.android.mozisdk.mozi.idl.minutes.CreateFlashMinutesResultModel.MinutesInfo();
                                    result.flashMinutesInfoModel.orgId = request.orgId;
                                }
                                // No minutes licence is granted: the purchase wall comes with the minutes.
                                result.commerceResultModel = new com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceResultModel();
                                result.commerceResultModel.commerceWallModel = new com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceWallModel();
                                handler.onSuccess(result);
                            }

                            @Override
                            public void onException(String code, String reason, Throwable error) {
                                handler.onException(code, reason, error);
                            }
                        });
                return;
            }
            case "startRecord":
            case "stopRecord":
            case "endMinutes": {
                Long taskId = call.equals("startRecord") ? ((com.alibaba.android.mozisdk.mozi.idl.minutes.StartRecordRequestModel) args[0]).taskId
                        : call.equals("stopRecord") ? ((com.alibaba.android.mozisdk.mozi.idl.minutes.StopRecordRequestModel) args[0]).taskId
                        : ((com.alibaba.android.mozisdk.mozi.idl.minutes.EndMinutesRequestModel) args[0]).taskId;
                String state = records.get(taskId);
                if (taskId == null || (state != null && !state.equals("recording") && !state.equals("paused"))) {
                    handler.onException(ERR_NOT_FOUND, "No such recording", null);
                    return;
                }
                // The minutes' length is the sum of its recorded spans, each from a start to the pause or end after it.
                Long since = call.equals("startRecord") ? recordingSince.putIfAbsent(taskId, System.currentTimeMillis()) : recordingSince.remove(taskId);
                PortalTaskModel task = new ArrayList<>(minutes.values()).stream().filter(kept -> taskId.equals(kept.taskId)).findFirst().orElse(null);
                if (!call.equals("startRecord") && since != null && task != null) {
                    task.duration = (task.duration == null ? 0L : task.duration) + System.currentTimeMillis() - since;
                }
                if (task != null) {
                    // The minutes' status: recording (1) from its start, paused or not, until it is ended (4, finished).
                    task.status = call.equals("endMinutes") ? 4 : 1;
                }
                if (call.equals("startRecord")) {
                    records.put(taskId, "recording");
                    handler.onSuccess(new com.alibaba.android.mozisdk.mozi.idl.minutes.StartRecordResultModel());
                } else if (call.equals("stopRecord")) {
                    records.put(taskId, "paused");
                    handler.onSuccess(new com.alibaba.android.mozisdk.mozi.idl.minutes.StopRecordResultModel());
                } else {
                    records.put(taskId, ((com.alibaba.android.mozisdk.mozi.idl.minutes.EndMinutesRequestModel) args[0]).endType);
                    handler.onSuccess(new com.alibaba.android.mozisdk.mozi.idl.minutes.EndMinutesResultModel());
                }
                return;
            }
            case "preCheck": {
                // a target with a permission set on this minutes already has access; any other has none yet
                com.alibaba.android.flash.idl.model.MinutesPermissionCheckResponseModel result = new com.alibaba.android.flash.idl.model.MinutesPermissionCheckResponseModel();
                result.orgNormalUsers = new ArrayList<>();
                result.orgNoPermissionUsers = new ArrayList<>();
                List<com.alibaba.android.flash.idl.model.MinutesEamPermissionModel> targets = ((com.alibaba.android.flash.idl.model.MinutesEamMultiUserModel) args[0]).data;
                for (com.alibaba.android.flash.idl.model.MinutesEamPermissionModel target : targets == null ? Collections.<com.alibaba.android.flash.idl.model.MinutesEamPermissionModel>emptyList() : targets) {
                    boolean has = false;
                    for (Object kept : permissions()) {
                        com.alibaba.android.flash.idl.model.MinutesEamPermissionModel p = (com.alibaba.android.flash.idl.model.MinutesEamPermissionModel) kept;
                        has |= java.util.Objects.equals(p.taskId, target.taskId) && java.util.Objects.equals(p.memberId, target.memberId);
                    }
                    (has ? result.orgNormalUsers : result.orgNoPermissionUsers).add(target.memberId);
                }
                handler.onSuccess(result);
                return;
            }
            case "permissionPanel": {
                // who has access to this minutes, from the permissions set on it; the asker holds the
                // permission set for them, or owns the minutes when they created it
                com.alibaba.android.flash.idl.model.MinutesEamPermissionModel request = (com.alibaba.android.flash.idl.model.MinutesEamPermissionModel) args[0];
                com.alibaba.android.flash.idl.model.MinutesPermissionPanelResponseModel panel = new com.alibaba.android.flash.idl.model.MinutesPermissionPanelResponseModel();
                panel.normalUsers = new ArrayList<>();
                panel.conversationUsers = new ArrayList<>();
                panel.currentUserPolityList = new ArrayList<>();
                if (request.memberId != null && String.valueOf(request.memberId).equals(request.taskCreator)) {
                    panel.currentUserPolityList.add(1L);
                }
                for (Object kept : permissions()) {
                    com.alibaba.android.flash.idl.model.MinutesEamPermissionModel p = (com.alibaba.android.flash.idl.model.MinutesEamPermissionModel) kept;
                    if (!java.util.Objects.equals(p.taskId, request.taskId)) {
                        continue;
                    }
                    ("CONVERSATION".equals(p.memberType) ? panel.conversationUsers : panel.normalUsers).add(p);
                    if (panel.currentUserPolityList.isEmpty() && java.util.Objects.equals(p.memberId, request.memberId) && p.policyId != null) {
                        panel.currentUserPolityList.add(p.policyId);
                    }
                }
                handler.onSuccess(panel);
                return;
            }
            case "addPermission":
            case "sendToChart": {
                // the permission (or the share) is kept as sent; a share is delivered into its chats
                (call.equals("addPermission") ? permissions : sentToChats).add(args[0]);
                if (call.equals("sendToChart")) {
                    deliver((com.alibaba.android.flash.idl.model.MinutesEamMultiUserModel) args[0]);
                }
                handler.onSuccess(new com.alibaba.android.flash.idl.model.MinutesCommonResponseModel());
                return;
            }
            case "dentrySpaceAuthentication": {
                // each organisation's minutes files lie in its own space
                com.alibaba.android.flash.idl.model.DentrySpaceAuthenticationRequest request = (com.alibaba.android.flash.idl.model.DentrySpaceAuthenticationRequest) args[0];
                com.alibaba.android.flash.idl.model.DentrySpaceAuthenticationResponse result = new com.alibaba.android.flash.idl.model.DentrySpaceAuthenticationResponse();
                result.spaceId = "minutes-space-" + request.orgId;
                handler.onSuccess(result);
                return;
            }
            case "createDentryTask": {
                // the uploaded file (space entry) is made a minutes task, named by the file, that the home lists
                com.alibaba.android.flash.idl.model.DentryCreateRequest request = (com.alibaba.android.flash.idl.model.DentryCreateRequest) args[0];
                createdDentries.add(request);
                String path = com.laiwang.idl.cspace.SpaceUploadServer.getInstance().getPath(Long.parseLong(request.dentryId));
                if (path == null) {
                    handler.onException(ERR_NOT_FOUND, "No such file", null);
                    return;
                }
                newTask(path.substring(path.lastIndexOf('/') + 1), request.orgId);
                handler.onSuccess(new com.alibaba.android.flash.idl.model.DentryCreateResponse());
                return;
            }
            default:
                handler.onException(ERR_UNAVAILABLE, "Not available", null);
        }
    }

    /**
     * Brings each chat of the share (a group by its id, a person in the sharer's single chat with them) the card of
     * the held minutes, as a link message (its title and url) from the sharer, on the IM sync stream.
     */
    private void deliver(com.alibaba.android.flash.idl.model.MinutesEamMultiUserModel share) {
        for (com.alibaba.android.flash.idl.model.MinutesEamPermissionModel target : share.data) {
            PortalTaskModel task = new ArrayList<>(minutes.values()).stream()
                    .filter(kept -> java.util.Objects.equals(kept.taskId, target.taskId)).findFirst().orElse(null);
            if (task == null) {
                continue;
            }
            com.alibaba.wukong.idl.im.models.MessageModel message = new com.alibaba.wukong.idl.im.models.MessageModel();
            message.baseMessage = new com.alibaba.wukong.idl.im.models.BaseMessageModel();
            message.baseMessage.messageId = com.alibaba.wukong.im.impl.IMServer.getInstance().nextMessageId();
            message.baseMessage.conversationId = "CONVERSATION".equals(target.memberType) ? String.valueOf(target.memberId)
                    : com.alibaba.wukong.im.impl.IMServer.singleChatId(target.memberId);
            message.baseMessage.senderId = target.operatorUid;
            message.baseMessage.createdAt = System.currentTimeMillis();
            message.baseMessage.content = new com.alibaba.wukong.idl.im.models.MessageContentModel();
            message.baseMessage.content.title = task.title;
            message.baseMessage.content.url = "https://app.example/app/transcribes/" + task.uuid;
            com.alibaba.wukong.sync.SyncStream.getInstance().push("3", Collections.singletonList(new com.alibaba.wukong.sync.SyncData(1000, message)), 0, 0);
        }
    }

    /** the notes created on minutes, as sent. */
    public final List<com.alibaba.android.flash.idl.model.note.MoziCreateNoteReqModel> createdNotes = Collections.synchronizedList(new ArrayList<>());

    /** the space entries that minutes tasks were made of, as sent. */
    public final List<com.alibaba.android.flash.idl.model.DentryCreateRequest> createdDentries = Collections.synchronizedList(new ArrayList<>());
}
