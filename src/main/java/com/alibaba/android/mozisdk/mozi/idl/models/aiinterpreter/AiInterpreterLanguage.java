/*
 * Describes one language the conference can be interpreted into, by its code, display name and
 * voices. decode fills these from tags 1, 2 and 3, matching each field's @FieldId, and drops other
 * tags.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.List;

/**
 * A language the conference can be interpreted into, with its voices.
 */
public final class AiInterpreterLanguage implements Marshal {

    @FieldId(1)
    public String lang;

    @FieldId(2)
    public String name;

    @FieldId(3)
    public List<com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.AiInterpreterVoice> supportVoices;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.lang = (String) data;
                break;
            case 2:
                this.name = (String) data;
                break;
            case 3:
                // This unchecked cast checks only that data is a List, so an element that is not
                // an AiInterpreterVoice fails only where it is read as one.
                this.supportVoices = (List<com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.AiInterpreterVoice>) data;
                break;
            default:
                break;
        }
    }
}
