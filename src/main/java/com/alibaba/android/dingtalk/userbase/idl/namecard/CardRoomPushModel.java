package com.alibaba.android.dingtalk.userbase.idl.namecard;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of a card-exchange room push: the room and the user who joined it. */
public class CardRoomPushModel implements Marshal {
    @FieldId(1)
    public String roomId;
    @FieldId(2)
    public Long uid;
    @FieldId(3)
    public String nick;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.roomId = (String) value;
                break;
            case 2:
                this.uid = (Long) value;
                break;
            case 3:
                this.nick = (String) value;
                break;
            default:
                break;
        }
    }
}
