/*
 * Request for MinutesAppI.submitFeedback, with no fields; decode discards every tag it is given.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class SubmitMinutesFeedbackRequestModel implements Marshal {
    public SubmitMinutesFeedbackRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
