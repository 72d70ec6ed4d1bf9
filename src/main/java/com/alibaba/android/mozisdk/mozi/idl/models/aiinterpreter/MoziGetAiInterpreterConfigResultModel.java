/*
 * Holds the languages that the config query returns. decode stores tag 1 in supportedLanguages and
 * skips other tags, so the list stays null when tag 1 never arrives.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.List;

/**
 * The languages a conference can be interpreted into.
 */
public final class MoziGetAiInterpreterConfigResultModel implements Marshal {

    @FieldId(1)
    public List<com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.AiInterpreterLanguage> supportedLanguages;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                // The cast checks only that data is a List, not its elements.
                this.supportedLanguages = (List<com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.AiInterpreterLanguage>) data;
                break;
            default:
                break;
        }
    }
}
