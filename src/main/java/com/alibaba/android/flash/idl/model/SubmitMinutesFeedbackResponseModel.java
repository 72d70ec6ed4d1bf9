/*
 * Response of MinutesAppI.submitFeedback; it has no fields, so decode ignores every tag and value.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class SubmitMinutesFeedbackResponseModel implements Marshal {
    public SubmitMinutesFeedbackResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
