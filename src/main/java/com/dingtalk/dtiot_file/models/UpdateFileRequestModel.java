/*
 * Fields of a file-update request, filled by tag: decode maps tags 1 to 11 onto the fields in
 * declaration order and ignores any other tag. A field whose tag never arrives stays null rather
 * than taking a default, so a partial message leaves the rest unset.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.Map;

public final class UpdateFileRequestModel implements Marshal {
    public UpdateFileRequestModel() {
    }

    @FieldId(1)
    public Integer accountType;
    @FieldId(2)
    public String accountId;
    @FieldId(3)
    public String fileId;
    @FieldId(4)
    public String fileName;
    @FieldId(5)
    public String md5;
    @FieldId(6)
    public String requestId;
    @FieldId(7)
    public Long groupId;
    @FieldId(8)
    public String spaceId;
    @FieldId(9)
    public String dentryUuid;
    @FieldId(10)
    public Map<String, String> attributes;
    @FieldId(11)
    public Integer source;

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
                this.fileId = (String) value;
                break;
            case 4:
                this.fileName = (String) value;
                break;
            case 5:
                this.md5 = (String) value;
                break;
            case 6:
                this.requestId = (String) value;
                break;
            case 7:
                // groupId is cast to Long, so a value boxed as Integer throws ClassCastException
                // here rather than widening.
                this.groupId = (Long) value;
                break;
            case 8:
                this.spaceId = (String) value;
                break;
            case 9:
                this.dentryUuid = (String) value;
                break;
            case 10:
                // Raw Map cast: keys and values are not checked as String until they are read, and
                // a wrong type throws ClassCastException at that point.
                this.attributes = (Map) value;
                break;
            case 11:
                this.source = (Integer) value;
                break;
            default:
                break;
        }
    }
}
