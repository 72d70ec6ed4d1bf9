/*
 * Lists the file ids to act on, along with account identifiers, an Integer state and a request id,
 * all set by decode from tags 1 to 5.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.List;

public final class DeleteFilesRequestModel implements Marshal {
    public DeleteFilesRequestModel() {
    }

    @FieldId(1)
    public Integer accountType;
    @FieldId(2)
    public String accountId;
    @FieldId(3)
    public List<String> fileIds;
    @FieldId(4)
    public Integer state;
    @FieldId(5)
    public String requestId;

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
                // The raw cast accepts any List; the ids are not checked as strings here.
                this.fileIds = (List) value;
                break;
            case 4:
                // state is boxed, so it stays null unless tag 4 arrives.
                this.state = (Integer) value;
                break;
            case 5:
                this.requestId = (String) value;
                break;
            default:
                break;
        }
    }
}
