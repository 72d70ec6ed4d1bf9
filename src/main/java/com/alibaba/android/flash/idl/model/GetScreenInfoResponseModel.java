/*
 * Four Strings arrive under tags 1 to 4, and decode sets each from its own tag while ignoring
 * unknown tags. Because the class is Serializable and every field is a String, Java serialization
 * can write an instance whole, for example when it is put into an Android Bundle.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

import java.io.Serializable;

/** The screen-info notice of the minutes home: what it says and the page its button opens. */
public final class GetScreenInfoResponseModel implements Marshal, Serializable {
    public GetScreenInfoResponseModel() {
    }

    @FieldId(1)
    public String title;
    @FieldId(2)
    public String content;
    @FieldId(3)
    public String buttonText;
    @FieldId(4)
    public String jumpUrl;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.title = (String) value;
                break;
            case 2:
                this.content = (String) value;
                break;
            case 3:
                this.buttonText = (String) value;
                break;
            case 4:
                // jumpUrl is stored exactly as sent; decode does not check its form.
                this.jumpUrl = (String) value;
                break;
            default:
                break;
        }
    }
}
