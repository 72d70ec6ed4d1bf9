/*
 * Carries the request id, the conference and a scene for the query of interpreting languages.
 * decode maps tags 1 to 3 onto these fields in @FieldId order, and a field whose tag never arrives
 * stays null.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Asks which languages a conference can be interpreted into.
 */
public final class MoziGetAiInterpreterConfigRequestModel implements Marshal {

    @FieldId(1)
    public String requestId;

    @FieldId(2)
    public String conferenceId;

    @FieldId(3)
    public String scene;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.requestId = (String) data;
                break;
            case 2:
                this.conferenceId = (String) data;
                break;
            case 3:
                this.scene = (String) data;
                break;
            default:
                break;
        }
    }
}
