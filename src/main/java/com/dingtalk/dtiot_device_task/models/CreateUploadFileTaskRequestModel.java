/*
 * Holds four identifiers for an upload-file request (account type, account id, device id and
 * request id), set by decode from the matching tags 1 to 4.
 */
package com.dingtalk.dtiot_device_task.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Wire model of the device service.
 */
public final class CreateUploadFileTaskRequestModel implements Marshal {

    @FieldId(1)
    public Integer accountType;

    @FieldId(2)
    public String accountId;

    @FieldId(3)
    public Long deviceId;

    @FieldId(4)
    public String requestId;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.accountType = (Integer) data;
                break;
            case 2:
                this.accountId = (String) data;
                break;
            // Here deviceId is tag 3 and requestId is tag 4, the reverse of their order in the
            // translate and upgrade requests.
            case 3:
                this.deviceId = (Long) data;
                break;
            case 4:
                this.requestId = (String) data;
                break;
            default:
                break;
        }
    }
}
