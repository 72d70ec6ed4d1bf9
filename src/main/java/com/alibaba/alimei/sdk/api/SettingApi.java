package com.alibaba.alimei.sdk.api;

import com.alibaba.alimei.framework.SDKListener;

/**
 * The mail settings of one account, kept in memory.
 */
public class SettingApi {

    private int autoDownloadMailDetailStatus = 2;
    private int mailItemSwipAction;

    /**
     * Status 0 downloads on Wi-Fi only, 1 on Wi-Fi and mobile data, 2 never.
     */
    public void setAutoDownloadMailDetail(int status, SDKListener<SDKListener.Result> listener) {
        autoDownloadMailDetailStatus = status;
        if (listener != null) {
            listener.onSuccess(new SDKListener.Result(true));
        }
    }

    public int getAutoDownloadMailDetailStatus() {
        return autoDownloadMailDetailStatus;
    }

    public int queryMailItemSwipAction() {
        return mailItemSwipAction;
    }

    /**
     * Keeps the mail list's swipe actions (packed: the low 16 bits for one direction, the high 16
     * bits for the other) and tells the settings' observers.
     */
    public void setMailItemSwipAction(int action) {
        mailItemSwipAction = action;
        unnamed.AppServices.notifyChange(com.alibaba.alimei.sdk.model.SettingGroupModel.class,
                new com.alibaba.alimei.sdk.model.SettingGroupModel(action));
    }
}
