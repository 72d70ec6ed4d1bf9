/*
 * Wire model of a play-address answer, read back by GetPlayUrlRspObject.fromIdl.
 */
package com.alibaba.dingtalk.interactiveroom.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * The play address of one music.
 */
public final class GetPlayUrlRspModel implements Marshal {

    @FieldId(1)
    public String musicId;

    @FieldId(2)
    public String playUrl;

    @Override
    public void decode(int index, Object data) {
        // Index 1 sets musicId and 2 sets playUrl; other indices are ignored, and null data leaves
        // the field null.
        switch (index) {
            case 1:
                this.musicId = (String) data;
                break;
            case 2:
                this.playUrl = (String) data;
                break;
            default:
                break;
        }
    }
}
