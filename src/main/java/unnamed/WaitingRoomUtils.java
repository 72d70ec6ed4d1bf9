package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;

/**
 * The conference's waiting room ("waitingRoom" in its ext info): "1" those joining wait, "2" it refuses them.
 */
public final class WaitingRoomUtils {
    private WaitingRoomUtils() {
    }

    /** 1 open the waiting room, 2 show its message, 0 join. */
    public static int getWaitingRoomAction(String nick, MoziConfInfoModel info) {
        String value = info != null && info.extInfo != null ? info.extInfo.get("waitingRoom") : null;
        return "1".equals(value) ? 1 : "2".equals(value) ? 2 : 0;
    }

    public static String getWaitingRoomMessage(String nick, MoziConfInfoModel info) {
        return info != null && info.extInfo != null ? info.extInfo.get("waitingRoomMessage") : null;
    }

    public static void showWaitingRoomError(String message) {
        ToastNotifier.getInstance().commonStringNotify(message);
    }

    // pre-join
    /** The server's answer to a join the waiting room holds back. */
    public static final int CODE_IN_WAITING_ROOM = 50540;

    /** As getWaitingRoomAction: 1 open the waiting room, 2 show its message, 0 join. */
    public static int getWaitingRoomState(String uid, MoziConfInfoModel info) {
        return getWaitingRoomAction(uid, info);
    }

    public static boolean isWaitingRoomError(int code) {
        return code == CODE_IN_WAITING_ROOM;
    }

    public static boolean isWaitingRoomError(String code) {
        return isWaitingRoomError(IntConverter.toIntOrDefault(code, 0));
    }

    /** As showWaitingRoomError. */
    public static void showMessage(String message) {
        showWaitingRoomError(message);
    }

    // teleconf plugin: scheduled conferences
    /** The server's reason code for a scheduled conference whose start is still ahead. */
    public static final int CODE_SCHEDULE_WAITING = 50541;

    public static boolean isScheduleWaitingCode(int code) {
        return code == CODE_SCHEDULE_WAITING;
    }

    /** As getWaitingRoomAction for the user: 1 waits in the waiting room. */
    public static int getWaitingRoomFlag(String uid, MoziConfInfoModel info) {
        return getWaitingRoomAction(uid, info);
    }
}
