package com.alibaba.android.ding.data.object;

import com.alibaba.android.ding.consts.DingPopupWindowStatus;
import com.alibaba.android.ding.data.idl.DingPopupWindowModel;

/**
 * A Ding popup: which Ding, which version of the popup, and whether it is to be shown.
 */
public class DingPopupWindowObject {
    public long dingId;
    public long version;
    public DingPopupWindowStatus status;

    /** The popup of a pushed model; null when the model names no Ding. */
    public static DingPopupWindowObject fromModel(DingPopupWindowModel model) {
        if (model == null || model.dingId == null || model.dingId <= 0) {
            return null;
        }
        DingPopupWindowObject popup = new DingPopupWindowObject();
        popup.dingId = model.dingId;
        popup.version = model.version == null ? 0L : model.version;
        popup.status = model.status != null && model.status == 1 ? DingPopupWindowStatus.SHOW : DingPopupWindowStatus.CLOSE;
        return popup;
    }

    /** Takes the newer version and status of the same popup. */
    public void update(DingPopupWindowObject newer) {
        this.version = newer.version;
        this.status = newer.status;
    }

    @Override
    public String toString() {
        return "DingPopupWindowObject{dingId=" + dingId + ", version=" + version + ", status=" + status + "}";
    }
}
