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
}
