/*
 * Builds and sends device task requests (minutes generation, recording, file sync, live
 * translation, version upgrade, file upload, and task or recording updates) through a
 * DeviceTaskIService looked up from ServiceLocator on every call, and passes the outcome to a
 * caller-supplied Callback. Most methods follow one path: look up the service and log and return
 * if it is absent, check inputs, fill a request model with account type and id from
 * DeviceInfoManager, a fresh random UUID requestId and call-specific fields, then hand over a
 * LoadCallback. That callback's onLoadSuccess unwraps the result model, and its onException
 * forwards the code and reason. Results arrive only through the callbacks, since every method
 * returns void. The only state kept here is the static logTag, and the code also reads the
 * DeviceInfoManager and RecordingManager singletons.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.data.GenMinutesRspObject;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.dingtalk.dtiot_device_task.client.DeviceTaskIService;
import com.dingtalk.dtiot_device_task.models.CreateGenerateMinutesTaskRequestModel;
import com.dingtalk.dtiot_device_task.models.CreateGenerateMinutesTaskResultModel;
import com.dingtalk.dtiot_device_task.models.CreateRecordTaskRequestModel;
import com.dingtalk.dtiot_device_task.models.CreateRecordTaskResultModel;
import com.dingtalk.dtiot_device_task.models.CreateSyncFileTaskRequestModel;
import com.dingtalk.dtiot_device_task.models.CreateSyncFileTaskResultModel;
import com.dingtalk.dtiot_device_task.models.CreateTranslateTaskRequestModel;
import com.dingtalk.dtiot_device_task.models.CreateTranslateTaskResultModel;
import com.dingtalk.dtiot_device_task.models.CreateUpgradeVersionTaskRequestModel;
import com.dingtalk.dtiot_device_task.models.CreateUpgradeVersionTaskResultModel;
import com.dingtalk.dtiot_device_task.models.CreateUploadFileTaskRequestModel;
import com.dingtalk.dtiot_device_task.models.CreateUploadFileTaskResultModel;
import com.dingtalk.dtiot_device_task.models.RecordTaskDTO;
import com.dingtalk.dtiot_device_task.models.SyncFileTaskDTO;
import com.dingtalk.dtiot_device_task.models.UpdateDeviceTaskRequestModel;
import com.dingtalk.dtiot_device_task.models.UpdateDeviceTaskResultModel;
import com.dingtalk.dtiot_device_task.models.UpdateRecordTaskRequestModel;
import com.dingtalk.dtiot_device_task.models.UpdateRecordTaskResultModel;
import com.dingtalk.dtiot_device_task.models.UpgradeVersionTaskDTO;
import com.dingtalk.dtiot_file.models.MinutesDTO;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceTaskClient {
    /**
     * Public and mutable. The anonymous callbacks read it through getLogTag when they run, so
     * reassigning it also changes the tag used by callbacks still pending from earlier requests.
     */
    public static String logTag = "DeviceTaskService";

    /**
     * Requests minutes generation for the entry's single file. It needs a non-empty fileId and a
     * positive deviceId; otherwise it only logs. On success the callback receives the minutes
     * list. A null model, task or list is reported as failure "1201".
     */
    public static void createGenerateMinutesTask(final DingerEntryObject entryObject, final Map<String, String> attributeMap,
        final Callback<List<MinutesDTO>> resultCallback) {
        // The service is looked up again on every call. When it is null the method returns after
        // logging and resultCallback is not invoked, so a caller waiting on the callback gets
        // nothing.
        DeviceTaskIService taskService = ServiceLocator.getService(DeviceTaskIService.class);
        if (taskService == null) {
            NotifyLogger.log(logTag, "[CreateGenerateMinutesTask] service is null!");
            return;
        }
        if (entryObject == null) {
            NotifyLogger.log(logTag, "[CreateGenerateMinutesTask] entryObject is null!");
            return;
        }
        // Both values come from the stored entry. The deviceId chosen here keys the account
        // lookups below and is also written into the request.
        String fileId = entryObject.fileId;
        long deviceId = entryObject.deviceId;
        // Both conditions must hold to send anything. For example, fileId "" or deviceId 0 falls
        // through to the else branch, which only logs and does not call resultCallback.
        if (!TextUtils.isEmpty(fileId) && deviceId > 0) {
            CreateGenerateMinutesTaskRequestModel taskRequestModel = new CreateGenerateMinutesTaskRequestModel();
            // The flag picks how the account is resolved. With it on, DeviceInfoManager values win
            // when usable, and a negative type or empty id falls back to the entry's own stored
            // values. For example, a manager type of -1 with entry accountType 2 sends 2. With it
            // off, the manager values are sent as returned, even when negative or empty.
            if (A1FeatureConfig.isMinutesAccountTypeErrorFixEnabled()) {
                int createAccountType = DeviceInfoManager.getInstance().getAccountType(deviceId);
                String createAccountId = DeviceInfoManager.getInstance().getAccountId(deviceId);
                taskRequestModel.accountType = createAccountType < 0 ? entryObject.accountType : createAccountType;
                taskRequestModel.accountId = TextUtils.isEmpty(createAccountId) ? entryObject.accountId : createAccountId;
            } else {
                taskRequestModel.accountType = DeviceInfoManager.getInstance().getAccountType(entryObject.deviceId);
                taskRequestModel.accountId = DeviceInfoManager.getInstance().getAccountId(entryObject.deviceId);
            }
            taskRequestModel.deviceId = deviceId;
            // A new requestId is made for each call, so calling again for the same entry produces
            // a request with a different id.
            taskRequestModel.requestId = UUID.randomUUID().toString();
            // The request always carries exactly one file id, the entry's own.
            taskRequestModel.fileIds = new ArrayList<>();
            taskRequestModel.fileIds.add(fileId);
            taskRequestModel.attributes = new HashMap<>();
            // attributeMap must not be null, because keySet() is called on it directly. Entries
            // are copied one by one into the request's own HashMap, so later changes to the
            // caller's map do not reach this request.
            Set<String> keySet = attributeMap.keySet();
            for (String key : keySet) {
                taskRequestModel.attributes.put(key, attributeMap.get(key));
            }
            // Logs the whole request as JSON, including account id and attributes, before it is
            // sent.
            NotifyLogger.log(logTag, "[createGenerateMinutesTask] model: " + new Gson().toJson(taskRequestModel));
            taskService.createGenerateMinutesTask(taskRequestModel, new LoadCallback<CreateGenerateMinutesTaskResultModel>() {
                @Override
                public void onLoadSuccess(CreateGenerateMinutesTaskResultModel createGenerateMinutesTaskResultModel) {
                    NotifyLogger.log(getLogTag(), "[createGenerateMinutesTask] success! " + createGenerateMinutesTaskResultModel);
                    // The three checks run left to right, so a null result model is caught before
                    // its fields are read. Any of the three being null ends with failure code
                    // "1201".
                    if (createGenerateMinutesTaskResultModel == null || createGenerateMinutesTaskResultModel.generateMinutesTask == null || createGenerateMinutesTaskResultModel.generateMinutesTask.minutes == null) {
                        CallbackUtils.fail(resultCallback, "1201", "response null");
                        return;
                    }
                    NotifyLogger.log(getLogTag(), "[createGenerateMinutesTask] minutesId: " + new Gson().toJson(createGenerateMinutesTaskResultModel.generateMinutesTask.minutes));
                    // An empty but non-null minutes list still counts as success here. The
                    // WithResult variant below treats the same case as a failure unless the task
                    // is async.
                    if (resultCallback != null) {
                        resultCallback.onSuccess(createGenerateMinutesTaskResultModel.generateMinutesTask.minutes);
                    }
                }

                @Override
                public void onException(String code, String reason, Throwable throwable) {
                    NotifyLogger.log(getLogTag(), "createGenerateMinutesTask onException s: " + code + " s1: " + reason + " throwable: " + throwable);
                    if (resultCallback != null) {
                        resultCallback.onException(code, reason);
                    }
                }
            });
        } else {
            NotifyLogger.log(logTag, "[CreateGenerateMinutesTask] param error! fileId: " + fileId + " deviceId: " + deviceId);
        }
    }

    /**
     * Builds and sends the same request as createGenerateMinutesTask, with the same checks,
     * account fallback and attribute copy. It reduces the response to one GenMinutesRspObject
     * holding the async flag and the minutesId and mobileMinutesUrl of the minute whose fileId
     * matches the entry's file.
     */
    public static void createGenerateMinutesTaskWithResult(final DingerEntryObject entryObject, final Map<String, String> attributeMap,
        final Callback<GenMinutesRspObject> resultCallback) {
        DeviceTaskIService taskService = ServiceLocator.getService(DeviceTaskIService.class);
        if (taskService == null) {
            NotifyLogger.log(logTag, "[CreateGenerateMinutesTask] service is null!");
            return;
        }
        if (entryObject == null) {
            NotifyLogger.log(logTag, "[CreateGenerateMinutesTask] entryObject is null!");
            return;
        }
        long deviceId = entryObject.deviceId;
        // Declared final because the anonymous callback compares it against each returned minute's
        // fileId.
        final String fileId = entryObject.fileId;
        if (!TextUtils.isEmpty(fileId) && deviceId > 0) {
            CreateGenerateMinutesTaskRequestModel taskRequestModel = new CreateGenerateMinutesTaskRequestModel();
            if (A1FeatureConfig.isMinutesAccountTypeErrorFixEnabled()) {
                int accountType = DeviceInfoManager.getInstance().getAccountType(deviceId);
                String accountId = DeviceInfoManager.getInstance().getAccountId(deviceId);
                taskRequestModel.accountType = accountType < 0 ? entryObject.accountType : accountType;
                taskRequestModel.accountId = TextUtils.isEmpty(accountId) ? entryObject.accountId : accountId;
            } else {
                taskRequestModel.accountType = DeviceInfoManager.getInstance().getAccountType(entryObject.deviceId);
                taskRequestModel.accountId = DeviceInfoManager.getInstance().getAccountId(entryObject.deviceId);
            }

            taskRequestModel.deviceId = deviceId;
            taskRequestModel.requestId = UUID.randomUUID().toString();
            taskRequestModel.fileIds = new ArrayList<>();
            taskRequestModel.fileIds.add(fileId);
            taskRequestModel.attributes = new HashMap<>();
            Set<String> keySet = attributeMap.keySet();
            for (String key : keySet) {
                taskRequestModel.attributes.put(key, attributeMap.get(key));
            }
            NotifyLogger.log(logTag, "[createGenerateMinutesTask] model: " + new Gson().toJson(taskRequestModel));
            taskService.createGenerateMinutesTask(taskRequestModel, new LoadCallback<CreateGenerateMinutesTaskResultModel>() {
                @Override
                public void onException(String code, String reason, Throwable throwable) {
                    NotifyLogger.log(getLogTag(), "createGenerateMinutesTask onException s: " + code + " s1: " + reason + " throwable: " + throwable);
                    if (resultCallback != null) {
                        resultCallback.onException(code, reason);
                    }
                }

                @Override
                public void onLoadSuccess(CreateGenerateMinutesTaskResultModel taskResultModel) {
                    // These defaults stay empty when no returned minute matches the requested
                    // file. The check at the end then depends on the async flag alone.
                    String minutesId = "";
                    String mobileMinutesUrl = "";
                    // Unlike the plain variant, a null minutes list is not an error at this point.
                    // Only a missing model or generateMinutesTask fails early with "1201".
                    if (taskResultModel == null || taskResultModel.generateMinutesTask == null) {
                        DingerLogger.log(getLogTag(), "[ERROR][createGenerateMinutesTask] success, but generateMinutesTask null");
                        CallbackUtils.fail(resultCallback, "1201", "response null");
                        return;
                    }
                    DingerLogger.log(getLogTag(), "[createGenerateMinutesTask] success");
                    // Converted with NumberParser.toBoolean, so the response's raw async value
                    // decides whether an empty match can still succeed.
                    boolean async = NumberParser.toBoolean(taskResultModel.generateMinutesTask.async);
                    List<MinutesDTO> minutes = taskResultModel.generateMinutesTask.minutes;
                    // Scans in order and stops at the first non-null minute whose fileId equals
                    // the requested one, so later duplicates are ignored. TextUtils.equals also
                    // treats two null ids as equal.
                    if (!CollectionUtils4.isEmpty(minutes)) {
                        for (MinutesDTO minute : minutes) {
                            if (minute != null && TextUtils.equals(fileId, minute.fileId)) {
                                minutesId = minute.minutesId;
                                mobileMinutesUrl = minute.mobileMinutesUrl;
                                break;
                            }
                        }
                    }
                    GenMinutesRspObject rspObject = new GenMinutesRspObject();
                    rspObject.async = async;
                    rspObject.minutesId = minutesId;
                    rspObject.mobileMinutesUrl = mobileMinutesUrl;

                    DingerLogger.log(getLogTag(), "[createGenerateMinutesTask] rspObject: ", GsonSerializer.toJson(rspObject));

                    // && binds tighter than ||, so this succeeds when both strings are non-empty,
                    // or whenever async is true. For example, async true with no match succeeds
                    // with empty id and url. async false with minutesId "m1" but an empty url
                    // fails with "minutes empty".
                    if (!TextUtils.isEmpty(minutesId) && !TextUtils.isEmpty(mobileMinutesUrl) || async) {
                        CallbackUtils.success(resultCallback, rspObject);
                    } else {
                        CallbackUtils.fail(resultCallback, "1201", "minutes empty");
                    }
                }
            });
        } else {
            NotifyLogger.log(logTag, "[CreateGenerateMinutesTask] param error! fileId: " + fileId + " deviceId: " + deviceId);
        }
    }

    /**
     * The attributes map is put into the request as the same instance, and it may be changed in
     * place first by the merge below, so the caller sees any merged entries. deviceId is not a
     * parameter: it comes from DeviceInfoManager's current device.
     */
    public static void createRecordTask(final long startTime, int state, final Map<String, String> attributes, final Callback<RecordTaskDTO> resultCallback) {
        DeviceTaskIService taskService = ServiceLocator.getService(DeviceTaskIService.class);
        if (taskService == null) {
            NotifyLogger.log(logTag, "[CreateRecordTask] service is null!");
            return;
        }
        // The merge needs the flag, a non-null attributes map, a cmdInfo with a non-empty
        // attribute map, and a matching createTime. All four must hold, or the attributes are sent
        // unchanged.
        if (A1FeatureConfig.isRecCmdOptEnabled()) {
            CmdInfo cmdInfo = RecordingManager.getInstance().getRecordCmdInfo();
            if (attributes != null && cmdInfo != null && cmdInfo.attributes != null && !cmdInfo.attributes.isEmpty()) {
                //需要确保是当前这次rec指令产生的
                long createTime = NumberParser.toLong(attributes.get("createTime"));
                // Compared as longs. For example, attributes "createTime" = "123" against
                // cmdInfo.createTime 123 merges, while 124 skips the merge.
                if (cmdInfo.createTime == createTime) {
                    // putAll overwrites keys already present in attributes with the cmdInfo
                    // values.
                    attributes.putAll(cmdInfo.attributes);
                    DingerLogger.log(logTag, "CreateRecordTask add cmdInfo attributes: ", attributes);
                }
            }
        }
        final CreateRecordTaskRequestModel taskRequestModel = new CreateRecordTaskRequestModel();
        // The account type and id below are resolved from this device id, so all three describe
        // the same current device.
        taskRequestModel.deviceId = DeviceInfoManager.getInstance().getDeviceId();
        taskRequestModel.accountType = DeviceInfoManager.getInstance().getAccountType(taskRequestModel.deviceId);
        taskRequestModel.accountId = DeviceInfoManager.getInstance().getAccountId(taskRequestModel.deviceId);
        taskRequestModel.requestId = UUID.randomUUID().toString();
        taskRequestModel.startTime = startTime;
        taskRequestModel.state = state;
        // stateCode is always sent as 0, and only state varies between calls.
        taskRequestModel.stateCode = 0;
        taskRequestModel.attributes = attributes;
        // This is the local clock at build time, kept separate from the caller's startTime.
        taskRequestModel.timestamp = System.currentTimeMillis();
        // Taken from RecordingManager, the same source updateRecordTask reads, so creating and
        // updating a recording send the fid held there at each call.
        taskRequestModel.fid = RecordingManager.getInstance().getFid();
        NotifyLogger.log(logTag, "[CreateRecordTask] model: " + new Gson().toJson(taskRequestModel));
        taskService.createRecordTask(taskRequestModel, new LoadCallback<CreateRecordTaskResultModel>() {
            @Override
            public void onLoadSuccess(CreateRecordTaskResultModel taskResultModel) {
                NotifyLogger.log(getLogTag(), "[CreateRecordTask] success: " + taskResultModel);
                // A null result model becomes onException with code "2". A non-null model whose
                // recordTask is null is still passed to onSuccess as null.
                if (taskResultModel == null) {
                    if (resultCallback != null) {
                        resultCallback.onException("2", "CreateRecordTaskResultModel is null");
                    }
                    return;
                }
                if (resultCallback != null) {
                    resultCallback.onSuccess(taskResultModel.recordTask);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                NotifyLogger.log(getLogTag(), "[CreateRecordTask] onException s: " + code + " s1: " + reason);
                if (resultCallback != null) {
                    resultCallback.onException(code, reason);
                }
            }
        });
    }

    /**
     * Both collections go into the request as given, with no null or size checks, and device and
     * account come from the current device as in createRecordTask.
     */
    public static void createSyncFileTask(List<String> fileNameList, Map<String, Long> fileDurationMap, final Callback<SyncFileTaskDTO> resultCallback) {
        DeviceTaskIService taskService = ServiceLocator.getService(DeviceTaskIService.class);
        if (taskService == null) {
            NotifyLogger.log(logTag, "[CreateRecordTask] service is null!");
            return;
        }
        CreateSyncFileTaskRequestModel taskRequestModel = new CreateSyncFileTaskRequestModel();
        taskRequestModel.deviceId = DeviceInfoManager.getInstance().getDeviceId();
        taskRequestModel.accountType = DeviceInfoManager.getInstance().getAccountType(taskRequestModel.deviceId);
        taskRequestModel.accountId = DeviceInfoManager.getInstance().getAccountId(taskRequestModel.deviceId);
        taskRequestModel.requestId = UUID.randomUUID().toString();
        taskRequestModel.fileNames = fileNameList;
        taskRequestModel.timestamp = System.currentTimeMillis();
        // fileDurations is keyed by file name, alongside the fileNames list set above.
        taskRequestModel.fileDurations = fileDurationMap;

        NotifyLogger.log(logTag, "[createSyncFileTask] model: " + new Gson().toJson(taskRequestModel));
        taskService.createSyncFileTask(taskRequestModel, new LoadCallback<CreateSyncFileTaskResultModel>() {
            @Override
            public void onLoadSuccess(CreateSyncFileTaskResultModel taskResultModel) {
                NotifyLogger.log(getLogTag(), "[createSyncFileTask] success: " + taskResultModel);
                // Same handling as createRecordTask: a null model gives code "2", otherwise
                // syncFileTask is forwarded even if null.
                if (taskResultModel == null) {
                    if (resultCallback != null) {
                        resultCallback.onException("2", "taskResultModel is null");
                    }
                    return;
                }
                if (resultCallback != null) {
                    resultCallback.onSuccess(taskResultModel.syncFileTask);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                NotifyLogger.log(getLogTag(), "[createSyncFileTask] onException s: " + code + " s1: " + reason);
                if (resultCallback != null) {
                    resultCallback.onException(code, reason);
                }
            }
        });
    }

    /**
     * 创建实时转写任务
     * attributes: Format:"opus"
     * params:
     * {
     * "sourceLanguage": "en",
     * "targetLanguages": "zh"
     * }
     */
    public static void createTranslateTask(String params, final long deviceId, final Callback<String> resultCallback) {
        DeviceTaskIService taskService = ServiceLocator.getService(DeviceTaskIService.class);
        if (taskService == null) {
            NotifyLogger.log(logTag, "[CreateTranslateTask] service is null!");
            return;
        }
        // A null or empty params string returns after logging without calling resultCallback.
        if (TextUtils.isEmpty(params)) {
            NotifyLogger.log(logTag, "[CreateTranslateTask] param is null!");
            return;
        }
        CreateTranslateTaskRequestModel taskRequestModel = new CreateTranslateTaskRequestModel();
        taskRequestModel.accountType = DeviceInfoManager.getInstance().getAccountType(deviceId);
        taskRequestModel.accountId = DeviceInfoManager.getInstance().getAccountId(deviceId);
        taskRequestModel.requestId = UUID.randomUUID().toString();
        taskRequestModel.deviceId = deviceId;
        // The four fixed audio attributes are always present, even when params cannot be parsed.
        taskRequestModel.attributes = new HashMap<String, String>();
        taskRequestModel.attributes.put("Format", "opus");
        taskRequestModel.attributes.put("SampleRate", "16000");
        taskRequestModel.attributes.put("SpeakerCount", "1");
        taskRequestModel.attributes.put("Protocol", "5");
        // optString returns an empty string for a missing key, so absent language fields are sent
        // as "". For example, {"sourceLanguage":"en","targetLanguages":"zh"} gives SourceLanguage
        // "en", TargetLanguages "zh" and LanguageHints "zh".
        try {
            JSONObject jsonObj = new JSONObject(params);
            taskRequestModel.attributes.put("SourceLanguage", jsonObj.optString("sourceLanguage"));
            taskRequestModel.attributes.put("TargetLanguages", jsonObj.optString("targetLanguages"));
            // LanguageHints copies targetLanguages only when params has no "languageHints" key.
            // When the key is present, its value is not copied, and the request carries no
            // LanguageHints attribute.
            if (!jsonObj.has("languageHints")) {
                taskRequestModel.attributes.put("LanguageHints", jsonObj.optString("targetLanguages"));
            }
        } catch (JSONException e) {
            NotifyLogger.log(logTag, "CreateTranslateTask param error: " + params);
        }
        NotifyLogger.log(logTag, "[CreateTranslateTask] param: " + params + " model: " + taskRequestModel);
        taskService.createTranslateTask(taskRequestModel, new LoadCallback<CreateTranslateTaskResultModel>() {
            @Override
            public void onLoadSuccess(CreateTranslateTaskResultModel taskResultModel) {

                NotifyLogger.log(getLogTag(), "CreateTranslateTask success!");
                // A null model or null translateTask returns without calling resultCallback, so
                // the caller is not told.
                if (taskResultModel == null || taskResultModel.translateTask == null) {
                    return;
                }
                NotifyLogger.log(getLogTag(), "CreateTranslateTask audioStreamWssUrl: " + taskResultModel.translateTask.audioStreamWssUrl
                    + " protocolTaskId: " + taskResultModel.translateTask.protocolTaskId
                    + " deviceTask.taskId: " + taskResultModel.translateTask.deviceTask.taskId);
                if (resultCallback != null) {
                    // Only the audio stream WebSocket URL reaches the caller; protocolTaskId and
                    // the task id are just logged.
                    resultCallback.onSuccess(taskResultModel.translateTask.audioStreamWssUrl);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                NotifyLogger.log(getLogTag(), "CreateTranslateTask onException s: " + code + " s1: " + " throwable: " + throwable);
                if (resultCallback != null) {
                    resultCallback.onException(code, reason);
                }
            }
        });
    }

    /**
     * forceUpgrade and upgradeVersion are sent exactly as passed, with no check on deviceId or
     * targetVersion.
     */
    public static void createUpgradeVersionTask(long deviceId, boolean force, String targetVersion, final Callback<UpgradeVersionTaskDTO> resultCallback) {
        DeviceTaskIService taskService = ServiceLocator.getService(DeviceTaskIService.class);
        if (taskService == null) {
            NotifyLogger.log(logTag, "[CreateUpgradeVersionTask] service is null!");
            return;
        }
        CreateUpgradeVersionTaskRequestModel taskRequestModel = new CreateUpgradeVersionTaskRequestModel();
        taskRequestModel.accountType = DeviceInfoManager.getInstance().getAccountType(deviceId);
        taskRequestModel.accountId = DeviceInfoManager.getInstance().getAccountId(deviceId);
        taskRequestModel.requestId = UUID.randomUUID().toString();
        taskRequestModel.deviceId = deviceId;
        taskRequestModel.forceUpgrade = force;
        taskRequestModel.upgradeVersion = targetVersion;
        NotifyLogger.log(logTag, "[CreateUpgradeVersionTask] model: " + taskRequestModel);
        taskService.createUpgradeVersionTask(taskRequestModel, new LoadCallback<CreateUpgradeVersionTaskResultModel>() {
            @Override
            public void onLoadSuccess(CreateUpgradeVersionTaskResultModel resultModel) {
                NotifyLogger.log(getLogTag(), "[CreateUpgradeVersionTask] onLoadSuccess resultModel: " + resultModel);
                // A missing model or upgradeVersionTask ends silently, as in createTranslateTask.
                if (resultModel == null || resultModel.upgradeVersionTask == null) {
                    return;
                }

                if (resultCallback != null) {
                    resultCallback.onSuccess(resultModel.upgradeVersionTask);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                NotifyLogger.log(getLogTag(), "[CreateUpgradeVersionTask] onException s: " + code + ", s1: " + reason);
                if (resultCallback != null) {
                    resultCallback.onException(code, reason);
                }

            }
        });
    }

    /**
     * Unlike the other create methods, the request is built before the service lookup. entryObject
     * is dereferenced here without a check, so it must not be null.
     */
    public static void createUploadFileTask(final DingerEntryObject entryObject, final Callback<CreateUploadFileTaskResultModel> resultCallback) {
        CreateUploadFileTaskRequestModel createUploadFileTaskRequestModel = new CreateUploadFileTaskRequestModel();
        // Uses the same account fallback as the minutes methods: the manager values when usable,
        // otherwise the entry's own accountType and accountId.
        if (A1FeatureConfig.isMinutesAccountTypeErrorFixEnabled()) {
            int createAccountType = DeviceInfoManager.getInstance().getAccountType(entryObject.deviceId);
            String createAccountId = DeviceInfoManager.getInstance().getAccountId(entryObject.deviceId);
            createUploadFileTaskRequestModel.accountType = createAccountType < 0 ? entryObject.accountType : createAccountType;
            createUploadFileTaskRequestModel.accountId = TextUtils.isEmpty(createAccountId) ? entryObject.accountId : createAccountId;
        } else {
            createUploadFileTaskRequestModel.accountType = DeviceInfoManager.getInstance().getAccountType(entryObject.deviceId);
            createUploadFileTaskRequestModel.accountId = DeviceInfoManager.getInstance().getAccountId(entryObject.deviceId);
        }
        createUploadFileTaskRequestModel.deviceId = entryObject.deviceId;
        createUploadFileTaskRequestModel.requestId = UUID.randomUUID().toString();
        NotifyLogger.log(logTag, "[CreateUploadFileTask] model: " + createUploadFileTaskRequestModel);
        DeviceTaskIService taskService = ServiceLocator.getService(DeviceTaskIService.class);
        if (taskService == null) {
            NotifyLogger.log(logTag, "[CreateUploadFileTask] service is null!");
            return;
        }
        // The whole result model is passed to onSuccess, including null, with no unwrapping or
        // null check.
        taskService.createUploadFileTask(createUploadFileTaskRequestModel, new LoadCallback<CreateUploadFileTaskResultModel>() {
            @Override
            public void onLoadSuccess(CreateUploadFileTaskResultModel createUploadFileTaskResultModel) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(createUploadFileTaskResultModel);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                NotifyLogger.log(getLogTag(), "createUploadFileTask onException s: " + code + " s1: " + reason + " throwable: " + throwable);
                if (resultCallback != null) {
                    resultCallback.onException(code, reason);
                }
            }
        });
    }

    /**
     * taskId must be non-empty. Account values come from DeviceInfoManager's current device, not
     * from a parameter.
     */
    public static void updateDeviceTask(String taskId, int state, Map<String, String> attributes, final Callback<UpdateDeviceTaskResultModel> resultCallback) {
        DeviceTaskIService service = ServiceLocator.getService(DeviceTaskIService.class);
        if (service == null) {
            NotifyLogger.log(logTag, "[UpdateDeviceTask] service is null!");
            return;
        }
        if (TextUtils.isEmpty(taskId)) {
            NotifyLogger.log(logTag, "[UpdateDeviceTask] taskId is empty!");
            return;
        }
        long deviceId = DeviceInfoManager.getInstance().getDeviceId();
        UpdateDeviceTaskRequestModel requestModel = new UpdateDeviceTaskRequestModel();
        requestModel.taskId = taskId;
        requestModel.accountType = DeviceInfoManager.getInstance().getAccountType(deviceId);
        requestModel.accountId = DeviceInfoManager.getInstance().getAccountId(deviceId);
        requestModel.state = state;
        // As in createRecordTask, only state varies, and stateCode is fixed at 0.
        requestModel.stateCode = 0;
        requestModel.requestId = UUID.randomUUID().toString();
        requestModel.timestamp = System.currentTimeMillis();
        // updateParams is left unset when attributes is null or empty, so an empty map and null
        // send the same request.
        if (attributes != null && !attributes.isEmpty()) {
            requestModel.updateParams = attributes;
        }
        // The result model is forwarded as is, including null, and this method does not log the
        // request.
        service.updateDeviceTask(requestModel, new LoadCallback<UpdateDeviceTaskResultModel>() {
            @Override
            public void onLoadSuccess(UpdateDeviceTaskResultModel updateDeviceTaskResultModel) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(updateDeviceTaskResultModel);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                NotifyLogger.log(getLogTag(), "UpdateDeviceTask onException s: " + code + " s1: " + " throwable: " + throwable);
                if (resultCallback != null) {
                    resultCallback.onException(code, reason);
                }
            }
        });
    }

    /**
     * Updates a device task when remarks are on; the task update itself is the same.
     */
    public static void updateDeviceTaskWithMark(String taskId, int state, Map<String, String> attributes, final Callback<UpdateDeviceTaskResultModel> resultCallback) {
        // Passes all four arguments straight through, so its checks and callback behaviour are
        // exactly those of updateDeviceTask.
        updateDeviceTask(taskId, state, attributes, resultCallback);
    }

    /**
     * taskId must be non-empty. fid comes from RecordingManager, and device and account come from
     * DeviceInfoManager's current device.
     */
    public static void updateRecordTask(String taskId, int state, Map<String, String> params, final Callback<UpdateRecordTaskResultModel> resultCallback) {
        DeviceTaskIService service = ServiceLocator.getService(DeviceTaskIService.class);
        if (service == null) {
            NotifyLogger.log(logTag, "[UpdateRecordTask] service is null!");
            return;
        }
        if (TextUtils.isEmpty(taskId)) {
            NotifyLogger.log(logTag, "[UpdateRecordTask] taskId is empty!");
            return;
        }
        long deviceId = DeviceInfoManager.getInstance().getDeviceId();
        UpdateRecordTaskRequestModel taskRequestModel = new UpdateRecordTaskRequestModel();
        taskRequestModel.accountType = DeviceInfoManager.getInstance().getAccountType(deviceId);
        taskRequestModel.accountId = DeviceInfoManager.getInstance().getAccountId(deviceId);
        taskRequestModel.fid = RecordingManager.getInstance().getFid();
        taskRequestModel.deviceId = deviceId;
        taskRequestModel.state = state;
        taskRequestModel.stateCode = 0;
        // As in updateDeviceTask, null or empty params leave updateParams unset.
        if (params != null && !params.isEmpty()) {
            taskRequestModel.updateParams = params;
        }
        taskRequestModel.requestId = UUID.randomUUID().toString();
        taskRequestModel.timestamp = System.currentTimeMillis();
        // Location is added only when the flag is on; otherwise the field keeps whatever default
        // the model has.
        if (A1FeatureConfig.isRecordLocationEnabled()) {
            taskRequestModel.location = DeviceInfoManager.getInstance().getLocation();
        }
        NotifyLogger.log(logTag, "[UpdateRecordTask] model: " + new Gson().toJson(taskRequestModel));
        service.updateRecordTask(taskRequestModel, new LoadCallback<UpdateRecordTaskResultModel>() {
            @Override
            public void onLoadSuccess(UpdateRecordTaskResultModel updateRecordTaskResultModel) {
                NotifyLogger.log(getLogTag(), "[UpdateRecordTask] onSuccess");
                if (resultCallback != null) {
                    resultCallback.onSuccess(updateRecordTaskResultModel);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                NotifyLogger.log(getLogTag(), "UpdateRecordTask onException s: " + code + " s1: " + " throwable: " + throwable);
                if (resultCallback != null) {
                    resultCallback.onException(code, reason);
                }
            }
        });
    }

    /**
     * The anonymous LoadCallback classes call this to read the current logTag when they log.
     */
    public static String getLogTag() {
        return logTag;
    }
}
