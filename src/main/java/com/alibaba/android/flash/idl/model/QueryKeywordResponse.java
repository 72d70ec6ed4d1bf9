/*
 * Response with an Integer keywordStatus from tag 1 and a list of keyword strings from tag 2;
 * unsent fields stay null.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class QueryKeywordResponse implements Marshal {
    public QueryKeywordResponse() {
    }

    @FieldId(1)
    public Integer keywordStatus;
    @FieldId(2)
    public java.util.List<String> keywords;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.keywordStatus = (Integer) value;
                break;
            case 2:
                // Unchecked cast: the list's elements are not checked to be strings here.
                this.keywords = (java.util.List<String>) value;
                break;
            default:
                break;
        }
    }
}
