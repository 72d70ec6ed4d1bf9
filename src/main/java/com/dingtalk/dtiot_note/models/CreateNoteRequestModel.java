/*
 * Fields of a note-creation request, filled by tag: decode maps tags 1 to 10 onto the fields in
 * declaration order and ignores others. Every field is boxed, so a tag that never arrives leaves
 * null rather than zero.
 */
package com.dingtalk.dtiot_note.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * A mark the user set while recording, at relativeTime ms into it.
 */
public final class CreateNoteRequestModel implements Marshal {

    @FieldId(1)
    public String accountId;

    @FieldId(2)
    public Integer accountType;

    @FieldId(3)
    public Long deviceId;

    @FieldId(4)
    public Long fid;

    @FieldId(5)
    public Long noteTime;

    @FieldId(6)
    public Integer noteType;

    @FieldId(7)
    public Integer contentType;

    @FieldId(8)
    public String content;

    @FieldId(9)
    public Long relativeTime;

    @FieldId(10)
    public String requestId;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.accountId = (String) data;
                break;
            case 2:
                this.accountType = (Integer) data;
                break;
            case 3:
                // deviceId, fid, noteTime and relativeTime are all cast to Long; an Integer value
                // for any of them throws ClassCastException.
                this.deviceId = (Long) data;
                break;
            case 4:
                this.fid = (Long) data;
                break;
            case 5:
                this.noteTime = (Long) data;
                break;
            case 6:
                this.noteType = (Integer) data;
                break;
            case 7:
                this.contentType = (Integer) data;
                break;
            case 8:
                // content is kept as a plain String whatever contentType holds; nothing here
                // checks that the two agree.
                this.content = (String) data;
                break;
            case 9:
                this.relativeTime = (Long) data;
                break;
            case 10:
                // requestId is stored as given; nothing here checks that it is present or unique.
                this.requestId = (String) data;
                break;
            default:
                break;
        }
    }
}
