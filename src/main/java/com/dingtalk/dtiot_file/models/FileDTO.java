/*
 * Describes one file with fifteen fields, set by decode from tags 1 to 15. They cover identifiers
 * such as fileId, groupId, dentryUuid and deviceId, ownership as accountType and accountId, and
 * timing as createTime and duration. The rest are state, source, keywords, an attribute map, a
 * nested MinutesDTO and a LocationDTO from the device task package. Each tag writes only its own
 * field, repeated tags overwrite, and unknown tags are ignored.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.List;
import java.util.Map;

/**
 * A recording file kept in the cloud: its attributes carry the device fid.
 */
public final class FileDTO implements Marshal {

    @FieldId(1)
    public String fileId;

    @FieldId(2)
    public Long groupId;

    @FieldId(3)
    public String dentryUuid;

    /**
     * minutes holds a single MinutesDTO, while GenerateMinutesTaskDTO holds a list of them.
     */
    @FieldId(4)
    public com.dingtalk.dtiot_file.models.MinutesDTO minutes;

    @FieldId(5)
    public Map<String, String> attributes;

    @FieldId(6)
    public Long deviceId;

    @FieldId(7)
    public String fileName;

    @FieldId(8)
    public Integer accountType;

    @FieldId(9)
    public String accountId;

    @FieldId(10)
    public Long createTime;

    @FieldId(11)
    public Long duration;

    @FieldId(12)
    public List<String> keywords;

    @FieldId(13)
    public Integer state;

    @FieldId(14)
    public Integer source;

    @FieldId(15)
    public com.dingtalk.dtiot_device_task.models.LocationDTO location;

    @Override
    @SuppressWarnings("unchecked")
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
            case 5:
                // The casts for tags 5 and 12 check only Map and List; the String key, value and
                // element types are not verified here.
                this.attributes = (Map<String, String>) data;
                break;
            case 6:
                this.deviceId = (Long) data;
                break;
            case 7:
                this.fileName = (String) data;
                break;
            case 8:
                this.accountType = (Integer) data;
                break;
            case 9:
                this.accountId = (String) data;
                break;
            case 10:
                this.createTime = (Long) data;
                break;
            case 11:
                this.duration = (Long) data;
                break;
            case 12:
                this.keywords = (List<String>) data;
                break;
            case 13:
                this.state = (Integer) data;
                break;
            case 14:
                this.source = (Integer) data;
                break;
            case 15:
                // location uses the same LocationDTO type as UpdateRecordTaskRequestModel, so one
                // object type serves both.
                this.location = (com.dingtalk.dtiot_device_task.models.LocationDTO) data;
                break;
            default:
                break;
        }
    }
}
