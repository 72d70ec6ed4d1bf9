package com.alibaba.android.user.vip365.avatar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactFeatureFlags;

/**
 * What the motion avatar steps share: the source picture, the prompt, the task submitted for it
 * and the user's quota.
 */
public class MotionAvatarMakeModel {
    private String avatarPath;
    private String fallbackAvatarPath;
    private String prompt;
    private String batchId;
    private TrainingTaskState trainStatus;
    private String taskId;
    private String modelId;
    private String referenceId;
    private String trainRecordId;
    private int totalQuota;
    private int usedQuota;
    private int spendCount = 1;
    private List<AvatarStyle> styleList;

    /** The source picture (a media id or URL); null until one is chosen. */
    public String avatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    /** The picture to use when none is chosen; none is handed in yet. */
    public String fallbackAvatarPath() {
        return fallbackAvatarPath;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getPromptText() {
        return prompt;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setTrainStatus(TrainingTaskState trainStatus) {
        this.trainStatus = trainStatus;
    }

    public TrainingTaskState getTrainingState() {
        return trainStatus;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setTrainRecordId(String trainRecordId) {
        this.trainRecordId = trainRecordId;
    }

    public int getTotalQuota() {
        return totalQuota;
    }

    public int getUsedQuota() {
        return usedQuota;
    }

    /** How much of the quota one more making spends. */
    public int getSpendCount() {
        return spendCount;
    }

    /** The style presets the config offers ("stylePresets" of the AI motion avatar config). */
    public List<AvatarStyle> getStyleList() {
        if (styleList == null) {
            styleList = new ArrayList<>();
            JSONObject config = JSONObject.parseObject(ContactFeatureFlags.getAiMotionAvatarConfig());
            JSONArray presets = config == null ? null : config.getJSONArray("stylePresets");
            if (presets != null) {
                for (int i = 0; i < presets.size(); i++) {
                    JSONObject p = presets.getJSONObject(i);
                    styleList.add(new AvatarStyle(p.getString("name"), p.getString("styleCode"),
                            p.getString("iconUrl"), p.getBoolean("isDefault")));
                }
            }
        }
        return styleList;
    }
}
