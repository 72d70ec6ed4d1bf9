/*
 * Request describing a file by fileName, Long fileSize, mediaType and taskUuid; decode sets each
 * from the tag equal to its @FieldId, 1 to 4, and ignores other tags. A fileSize value that is not
 * a Long, such as an Integer, throws ClassCastException.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class UploadFileAuthRequest implements Marshal {
    public UploadFileAuthRequest() {
    }

    @FieldId(1)
    public String fileName;
    @FieldId(2)
    public Long fileSize;
    @FieldId(3)
    public String mediaType;
    @FieldId(4)
    public String taskUuid;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.fileName = (String) value;
                break;
            case 2:
                this.fileSize = (Long) value;
                break;
            case 3:
                this.mediaType = (String) value;
                break;
            case 4:
                this.taskUuid = (String) value;
                break;
            default:
                break;
        }
    }
}
