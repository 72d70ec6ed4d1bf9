/*
 * Holds one language choice for minutes: a key, its text and the text to display. decode sets one
 * field per tag, 1 to 3, casting the value to String, and ignores any other tag.
 */
package com.alibaba.android.teleconf.sdk.idl;

import com.laiwang.idl.Marshal;

import java.io.Serializable;

public final class MinutesLanguageModel implements Marshal, Serializable {
    public String langKey;
    public String langText;
    public String displayLangText;

    public MinutesLanguageModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.langKey = (String) value;
                return;
            case 2:
                this.langText = (String) value;
                return;
            case 3:
                this.displayLangText = (String) value;
                return;
            default:
        }
    }
}
