package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Writes the user's nickname to the connected recorder, which shows it; the device answers with
 * event 3 (see DeviceNameHelper).
 */
public class NicknameSender {
    public static final int CMD_SET_USER_NAME = 305;

    public static int send(String nick) {
        if (TextUtils.isEmpty(nick)) {
            return 0;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("name", nick);
        JSONObject request = DingerBleProtocol.getInstance().buildCmdRequest(params);
        if (request == null) {
            return 0;
        }
        return DingerBleProtocol.getInstance().sendCmdToDevice(CMD_SET_USER_NAME, request);
    }
}
