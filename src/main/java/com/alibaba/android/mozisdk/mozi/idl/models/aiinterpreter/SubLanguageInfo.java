/*
 * Names one channel by language code and voice id. decode fills these from tags 1 and 2 in
 * @FieldId order and ignores other tags, so a missing tag leaves its field null.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * One interpreting channel asked for: a language in a voice.
 */
public final class SubLanguageInfo implements Marshal {

    @FieldId(1)
    public String lang;

    @FieldId(2)
    public String voiceId;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.lang = (String) data;
                break;
            case 2:
                this.voiceId = (String) data;
                break;
            default:
                break;
        }
    }
}
