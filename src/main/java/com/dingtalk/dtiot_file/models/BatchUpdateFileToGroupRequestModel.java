/*
 * Names a group id and a list of file ids together with request and account identifiers; decode
 * fills them from tags 1 to 5 in declaration order.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.List;

public final class BatchUpdateFileToGroupRequestModel implements Marshal {
    public BatchUpdateFileToGroupRequestModel() {
    }

    @FieldId(1)
    public String requestId;
    @FieldId(2)
    public Integer accountType;
    @FieldId(3)
    public String accountId;
    @FieldId(4)
    public Long groupId;
    @FieldId(5)
    public List<String> fileIds;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.requestId = (String) value;
                break;
            case 2:
                this.accountType = (Integer) value;
                break;
            case 3:
                this.accountId = (String) value;
                break;
            case 4:
                this.groupId = (Long) value;
                break;
            case 5:
                // The raw List cast checks only the container type, so the file ids are not
                // verified as strings until they are read.
                this.fileIds = (List) value;
                break;
            default:
                break;
        }
    }
}
