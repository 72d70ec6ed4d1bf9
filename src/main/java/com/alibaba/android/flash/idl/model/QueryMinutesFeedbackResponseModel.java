/*
 * Response of MinutesAppI.queryFeedback with an Integer feedbackType, a url string and a list of
 * MinutesFeedbackTagModel tags, set by decode from tags 1, 2 and 3; other tags are ignored.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

import java.util.List;

public final class QueryMinutesFeedbackResponseModel implements Marshal {
    public QueryMinutesFeedbackResponseModel() {
    }

    @FieldId(1)
    public Integer feedbackType;
    @FieldId(2)
    public String url;
    @FieldId(3)
    public List<MinutesFeedbackTagModel> tags;

    @Override // com.laiwang.idl.Marshal
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.feedbackType = (Integer) value;
                break;
            case 2:
                this.url = (String) value;
                break;
            case 3:
                // Unchecked cast; elements are not verified, so a wrong element type fails only
                // when read.
                this.tags = (List<MinutesFeedbackTagModel>) value;
                break;
            default:
                break;
        }
    }
}
