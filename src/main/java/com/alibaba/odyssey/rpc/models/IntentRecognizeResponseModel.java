package com.alibaba.odyssey.rpc.models;

import com.laiwang.idl.Marshal;

/** Wire model: the recognized intent and its extra (JSON, e.g. {"url": ...} for a link). */
public final class IntentRecognizeResponseModel implements Marshal {
    public String intent;
    public String extra;

    public String getIntent() {
        return intent;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public void decode(int fieldNumber, Object value) {
    }
}
