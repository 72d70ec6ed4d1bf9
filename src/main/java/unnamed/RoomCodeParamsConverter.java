package unnamed;

import android.os.Bundle;

import com.alibaba.dingtalk.telebase.models.NavToJoinConfRoomCodeParams;

/**
 * Turns the room-code join params into the bundle the join page reads ("room_code", "source").
 */
public final class RoomCodeParamsConverter {
    private RoomCodeParamsConverter() {
    }

    public static Bundle convert(NavToJoinConfRoomCodeParams params) {
        Bundle bundle = new Bundle();
        bundle.putString("room_code", params.roomCode);
        bundle.putString("source", params.source);
        return bundle;
    }
}
