/*
 * Holds seven request fields, from device and account identifiers to a list of file names and a
 * String-to-Long map of durations, filled by decode one tag at a time. Tag n sets the field
 * annotated @FieldId(n), a repeated tag overwrites the earlier value, and tags outside 1 to 7 are
 * dropped.
 */
package com.dingtalk.dtiot_device_task.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.List;
import java.util.Map;

/**
 * Wire model of the device service.
 */
public final class CreateSyncFileTaskRequestModel implements Marshal {

    @FieldId(1)
    public Long deviceId;

    @FieldId(2)
    public Integer accountType;

    @FieldId(3)
    public String accountId;

    @FieldId(4)
    public String requestId;

    @FieldId(5)
    public List<String> fileNames;

    @FieldId(6)
    public Long timestamp;

    @FieldId(7)
    public Map<String, Long> fileDurations;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.deviceId = (Long) data;
                break;
            case 2:
                this.accountType = (Integer) data;
                break;
            case 3:
                this.accountId = (String) data;
                break;
            case 4:
                this.requestId = (String) data;
                break;
            case 5:
                // Only the List type is checked; element types are erased, as are the String keys
                // and Long values of fileDurations at tag 7.
                this.fileNames = (List<String>) data;
                break;
            case 6:
                this.timestamp = (Long) data;
                break;
            case 7:
                this.fileDurations = (Map<String, Long>) data;
                break;
            default:
                break;
        }
    }
}
