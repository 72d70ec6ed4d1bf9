/*
 * Both calls answer the callback synchronously. fetchSecret asks DeviceServer for the secret by
 * device id and account id and wraps it in an EncryptSecretResponse; a null secret becomes a "404"
 * error.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.dingtalk.device_setting.models.SettingDTO;
import com.laiwang.idl.server.DeviceServer;

import java.util.List;

/**
 * Requests to the device settings service: the device's settings and its encryption secret.
 */
public class DeviceSettingApi {
    /**
     * The list is passed on as returned, with no error path.
     */
    public static void getSettings(long deviceId, List<String> keys, Callback<List<SettingDTO>> callback) {
        callback.onSuccess(DeviceServer.getInstance().getSettings(deviceId, keys));
    }

    public static void fetchSecret(long deviceId, String accountId, int accountType, Callback<EncryptSecretResponse> callback) {
        String secret = DeviceServer.getInstance().encryptSecret(deviceId, accountId);
        if (secret == null) {
            callback.onException("404", "device not bound to this account: " + deviceId);
            return;
        }
        callback.onSuccess(new EncryptSecretResponse(secret));
    }
}
