// Stands in for the device server (the devices bound to the user, the phones connected to a device,
// device settings and properties): an in-process server that keeps what it is sent. The recorder
// stand-in (com.android.dingersdk.device.DingerDevice) comes bound to the signed-in user, as after
// the bind page, with its secret and version; unbinding removes it.
package com.laiwang.idl.server;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.android.dingersdk.device.DingerDevice;
import com.dingtalk.device.models.DeviceModel;
import com.dingtalk.device.models.QueryUserBindDevicesResultModel;
import com.dingtalk.device_connection.models.DeviceConnectionDTO;
import com.dingtalk.device_setting.models.SettingDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class DeviceServer {
    /** DeviceConnectionDTO.state of a phone that uses the device, and of one that was refused. */
    public static final int CONNECTED = 4;
    public static final int DISABLED = 3;

    private static final DeviceServer INSTANCE = new DeviceServer();

    private final Map<Long, DeviceModel> bound = new LinkedHashMap<>();
    private final Map<String, DeviceConnectionDTO> connections = new LinkedHashMap<>();
    private final Map<Long, List<SettingDTO>> settings = new HashMap<>();

    private DeviceServer() {
        DingerDevice device = DingerDevice.getInstance();
        DeviceModel model = new DeviceModel();
        model.deviceId = device.deviceId;
        model.devServId = device.devServId;
        model.sn = device.sn;
        model.deviceNick = "A1 " + device.sn.substring(device.sn.length() - 4);
        model.bindTargetType = 0;
        model.deviceProperties = new HashMap<>();
        model.deviceProperties.put("secret", device.secret);
        model.deviceProperties.put("version", device.getVersion());
        bound.put(model.deviceId, model);
    }

    public static DeviceServer getInstance() {
        return INSTANCE;
    }

    public synchronized QueryUserBindDevicesResultModel queryUserBindDevices() {
        QueryUserBindDevicesResultModel result = new QueryUserBindDevicesResultModel();
        result.deviceModel = new ArrayList<>();
        for (DeviceModel model : bound.values()) {
            model.bindTargetId = String.valueOf(UserContext.getInstance().getCurrentUid());
            result.deviceModel.add(model);
        }
        return unnamed.DevLogManager.getInstance().logAnswer("/r/DeviceServer/queryUserBindDevices", result);
    }

    /**
     * The key a bound device's recordings are encrypted under (the MD5, hex, of its secret), for the
     * account it is bound to; null when it is not bound to that account.
     */
    public synchronized String encryptSecret(long deviceId, String accountId) {
        DeviceModel model = bound.get(deviceId);
        if (model == null || !String.valueOf(UserContext.getInstance().getCurrentUid()).equals(accountId)) {
            return unnamed.DevLogManager.getInstance().logAnswer("/r/DeviceServer/encryptSecret", null, deviceId, accountId);
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(
                    model.deviceProperties.get("secret").getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return unnamed.DevLogManager.getInstance().logAnswer("/r/DeviceServer/encryptSecret", hex.toString(), deviceId, accountId);
        } catch (java.security.NoSuchAlgorithmException e) {
            return unnamed.DevLogManager.getInstance().logAnswer("/r/DeviceServer/encryptSecret", null, deviceId, accountId);
        }
    }

    /** Whether a device is bound to the user (the bound devices are the signed-in user's). */
    public synchronized boolean hasBoundDevice(long uid) {
        return uid != 0 && uid == UserContext.getInstance().getCurrentUid() && !bound.isEmpty();
    }

    /** False when the device is not bound. */
    public synchronized boolean unbind(long deviceId) {
        return unnamed.DevLogManager.getInstance().logAnswer("/r/DeviceServer/unbind", bound.remove(deviceId) != null, deviceId);
    }

    /** The bound device's properties after the update; null when it is not bound. */
    public synchronized Map<String, String> updateProperties(long deviceId, Map<String, String> properties) {
        DeviceModel model = bound.get(deviceId);
        if (model == null) {
            return unnamed.DevLogManager.getInstance().logAnswer("/r/DeviceServer/updateProperties", null, deviceId, properties);
        }
        model.deviceProperties.putAll(properties);
        return unnamed.DevLogManager.getInstance().logAnswer("/r/DeviceServer/updateProperties", model.deviceProperties, deviceId, properties);
    }

    /** A setting the user chose for a device on the server's device settings page (an H5 page). */
    public synchronized void putSetting(long deviceId, String key, String value) {
        List<SettingDTO> list = settings.computeIfAbsent(deviceId, id -> new ArrayList<>());
        list.removeIf(setting -> key.equals(setting.key));
        SettingDTO setting = new SettingDTO();
        setting.key = key;
        setting.value = value;
        list.add(setting);
    }

    public synchronized List<SettingDTO> getSettings(long deviceId, List<String> keys) {
        List<SettingDTO> list = new ArrayList<>();
        for (SettingDTO setting : settings.getOrDefault(deviceId, new ArrayList<>())) {
            if (keys == null || keys.contains(setting.key)) {
                list.add(setting);
            }
        }
        return unnamed.DevLogManager.getInstance().logAnswer("/r/DeviceServer/getSettings", list, deviceId, keys);
    }

    /** The phone's connection to a bound device, in the given state; null when it is not bound. */
    public synchronized DeviceConnectionDTO setConnection(long deviceId, String appDeviceId, int state) {
        if (!bound.containsKey(deviceId)) {
            return unnamed.DevLogManager.getInstance().logAnswer("/r/DeviceServer/setConnection", null, deviceId, appDeviceId, state);
        }
        DeviceConnectionDTO connection = connections.get(deviceId + "/" + appDeviceId);
        if (connection == null) {
            connection = new DeviceConnectionDTO();
            connection.connectionId = UUID.randomUUID().toString();
            connection.deviceId = deviceId;
            connection.appDeviceId = appDeviceId;
            connections.put(deviceId + "/" + appDeviceId, connection);
        }
        connection.state = state;
        return unnamed.DevLogManager.getInstance().logAnswer("/r/DeviceServer/setConnection", connection, deviceId, appDeviceId, state);
    }

    public synchronized List<DeviceConnectionDTO> queryConnections(Long deviceId) {
        List<DeviceConnectionDTO> list = new ArrayList<>();
        for (DeviceConnectionDTO connection : connections.values()) {
            if (deviceId == null || deviceId.equals(connection.deviceId)) {
                list.add(connection);
            }
        }
        return unnamed.DevLogManager.getInstance().logAnswer("/r/DeviceServer/queryConnections", list, deviceId);
    }
}
