package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * A recording file kept in the cloud.
 */
public final class FileDTO implements Marshal {

    @FieldId(1)
    public String fileId;

    @FieldId(2)
    public Long groupId;

    @FieldId(3)
    public String dentryUuid;

    @FieldId(4)
    public com.dingtalk.dtiot_file.models.MinutesDTO minutes;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.fileId = (String) data;
                break;
            case 2:
                this.groupId = (Long) data;
                break;
            case 3:
                this.dentryUuid = (String) data;
                break;
            case 4:
                this.minutes = (com.dingtalk.dtiot_file.models.MinutesDTO) data;
                break;
            default:
                break;
        }
    }
}
