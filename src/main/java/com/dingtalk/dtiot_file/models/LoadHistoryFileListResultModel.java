/*
 * Decoded page of a file list. decode puts tags 1 to 4 into fileList, nextCursor, syncFileVersion
 * and hasMore and ignores other tags. A tag that never arrives leaves its field null, so check
 * hasMore and nextCursor for null before unboxing them.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.List;

/**
 * A page of a device cloud file list.
 */
public final class LoadHistoryFileListResultModel implements Marshal {

    @FieldId(1)
    public List<com.dingtalk.dtiot_file.models.FileDTO> fileList;

    @FieldId(2)
    public Long nextCursor;

    @FieldId(3)
    public String syncFileVersion;

    @FieldId(4)
    public Boolean hasMore;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.fileList = (List<com.dingtalk.dtiot_file.models.FileDTO>) data;
                break;
            case 2:
                // data must already be a Long; an Integer here throws ClassCastException rather
                // than widening.
                this.nextCursor = (Long) data;
                break;
            case 3:
                this.syncFileVersion = (String) data;
                break;
            case 4:
                this.hasMore = (Boolean) data;
                break;
            default:
                break;
        }
    }
}
