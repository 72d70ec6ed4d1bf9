/*
 * Names one voice by id and display name. decode stores tag 1 in voiceId and tag 2 in name and
 * ignores other tags, so an unknown tag leaves the object unchanged.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * A voice an interpreting language can be spoken in.
 */
public final class AiInterpreterVoice implements Marshal {

    @FieldId(1)
    public String voiceId;

    @FieldId(2)
    public String name;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.voiceId = (String) data;
                break;
            case 2:
                this.name = (String) data;
                break;
            default:
                break;
        }
    }
}
