/*
 * Answer to setting interpreting channels. decode keeps only tag 1, the conference id, and ignores
 * any other tag.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Answer to setting the interpreting channels.
 */
public final class MoziSubscribeAiInterpreterChannelResultModel implements Marshal {

    @FieldId(1)
    public String conferenceId;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.conferenceId = (String) data;
                break;
            default:
                break;
        }
    }
}
