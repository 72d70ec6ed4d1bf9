/*
 * Identifies a paragraph by a uuid and a Long startTime; create builds one locally, and decode
 * fills the same two fields from tags 1 and 2.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class ParagraphID implements Marshal {
    public ParagraphID() {
    }

    @FieldId(1)
    public String uuid;
    @FieldId(2)
    public Long startTime;

    /** The id of the paragraph of minutes uuid that starts at startTime. */
    public static ParagraphID create(String uuid, Long startTime) {
        // create does no checking, so null arguments give an id with null fields.
        ParagraphID id = new ParagraphID();
        id.uuid = uuid;
        id.startTime = startTime;
        return id;
    }

    @Override // com.laiwang.idl.Marshal
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.uuid = (String) value;
                break;
            case 2:
                this.startTime = (Long) value;
                break;
            default:
                break;
        }
    }
}
