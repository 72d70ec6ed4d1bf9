/*
 * Holds the data for a new file: account and device identifiers, file name, source, md5, create
 * time, duration, request id, an attribute map, a group id and a list of Long note times. decode
 * fills them from tags 1 to 12. Each tag sets the field whose @FieldId matches, and unknown tags
 * are ignored.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.Map;
import java.util.List;

public final class CreateFileRequestModel implements Marshal {
    public CreateFileRequestModel() {
    }

    @FieldId(1)
    public Integer accountType;
    @FieldId(2)
    public String accountId;
    @FieldId(3)
    public String fileName;
    @FieldId(4)
    public Long deviceId;
    @FieldId(5)
    public Integer source;
    @FieldId(6)
    public String md5;
    @FieldId(7)
    public Long createTime;
    @FieldId(8)
    public Long duration;
    @FieldId(9)
    public String requestId;
    @FieldId(10)
    public Map<String, String> attributes;
    @FieldId(11)
    public Long groupId;
    @FieldId(12)
    public List<Long> noteRelativeTimeList;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.accountType = (Integer) value;
                break;
            case 2:
                this.accountId = (String) value;
                break;
            case 3:
                this.fileName = (String) value;
                break;
            case 4:
                this.deviceId = (Long) value;
                break;
            // A value of another boxed type, such as a Long for source, throws ClassCastException
            // rather than being converted.
            case 5:
                this.source = (Integer) value;
                break;
            case 6:
                this.md5 = (String) value;
                break;
            case 7:
                this.createTime = (Long) value;
                break;
            case 8:
                this.duration = (Long) value;
                break;
            case 9:
                this.requestId = (String) value;
                break;
            case 10:
                // The raw casts on tags 10 and 12 check only that the value is a Map or a List;
                // wrong entry types show up only when the entries are read.
                this.attributes = (Map) value;
                break;
            case 11:
                this.groupId = (Long) value;
                break;
            case 12:
                this.noteRelativeTimeList = (List) value;
                break;
            default:
                break;
        }
    }
}
