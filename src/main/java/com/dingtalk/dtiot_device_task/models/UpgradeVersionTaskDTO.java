/*
 * Pairs the shared DeviceTaskDTO at tag 1 with a package download URL string at tag 2; decode sets
 * each by its tag and ignores the rest.
 */
package com.dingtalk.dtiot_device_task.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * A firmware upgrade task and where its package is.
 */
public final class UpgradeVersionTaskDTO implements Marshal {

    @FieldId(1)
    public com.dingtalk.dtiot_device_task.models.DeviceTaskDTO deviceTask;

    /**
     * The URL is stored as received, with no format check.
     */
    @FieldId(2)
    public String packageDownloadUrl;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.deviceTask = (com.dingtalk.dtiot_device_task.models.DeviceTaskDTO) data;
                break;
            case 2:
                this.packageDownloadUrl = (String) data;
                break;
            default:
                break;
        }
    }
}
