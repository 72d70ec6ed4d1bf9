package unnamed;

import android.text.TextUtils;

import com.dingtalk.device.models.DeviceModel;
import com.dingtalk.dtiot_device_task.models.LocationDTO;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The recorder devices bound to the user (as the server last listed them) and which one is in
 * use. A device is bound either to the user (bind target type 0, account type 0, account id the
 * user) or to an organisation (bind target type 1, account type 1, account id the corp id); the
 * bind target id is that account id. The current device is the one last switched to, else the
 * first one listed; -1 when none is bound.
 */
public class DeviceInfoManager {
    public static final int BIND_TARGET_USER = 0;
    public static final int BIND_TARGET_ORG = 1;

    private static final DeviceInfoManager INSTANCE = new DeviceInfoManager();

    private final List<DeviceModel> devices = new ArrayList<>();
    private final Map<String, String> connectionIds = new ConcurrentHashMap<>();
    private final Map<String, String> appDeviceNames = new ConcurrentHashMap<>();
    private final Map<Long, String> secretMd5Cache = new ConcurrentHashMap<>();
    private volatile long selectedDeviceId = -1;
    private volatile long connectingDeviceId = -1;
    private volatile LocationDTO location;

    public static DeviceInfoManager getInstance() {
        return INSTANCE;
    }

    /** Replaces the bound devices with the server's list. */
    public synchronized void saveDeviceModelList(List<DeviceModel> list, String reason) {
        devices.clear();
        if (list != null) {
            for (DeviceModel model : list) {
                if (model != null && model.deviceId != null) {
                    devices.add(model);
                }
            }
        }
        if (getDevice(selectedDeviceId) == null) {
            selectedDeviceId = devices.isEmpty() ? -1 : devices.get(0).deviceId;
        }
    }

    public synchronized List<DeviceModel> getDeviceModelList() {
        return new ArrayList<>(devices);
    }

    public List<DeviceModel> getDeviceModels() {
        return getDeviceModelList();
    }

    public List<DeviceModel> getDeviceList() {
        return getDeviceModelList();
    }

    public synchronized DeviceModel getDevice(long deviceId) {
        for (DeviceModel model : devices) {
            if (model.deviceId == deviceId) {
                return model;
            }
        }
        return null;
    }

    public DeviceModel getDeviceModel(long deviceId) {
        return getDevice(deviceId);
    }

    public synchronized void removeDevice(long deviceId) {
        DeviceModel model = getDevice(deviceId);
        if (model != null) {
            devices.remove(model);
        }
        if (selectedDeviceId == deviceId) {
            selectedDeviceId = devices.isEmpty() ? -1 : devices.get(0).deviceId;
        }
    }

    /** Makes the device the one in use, when it is bound. */
    public synchronized void switchDevice(long deviceId) {
        if (getDevice(deviceId) != null) {
            selectedDeviceId = deviceId;
        }
    }

    public void setConnectingDeviceId(long deviceId) {
        connectingDeviceId = deviceId;
    }

    public long getCurrentDeviceId() {
        return selectedDeviceId;
    }

    public long getDeviceId() {
        return selectedDeviceId;
    }

    public int getIntDeviceId() {
        return (int) selectedDeviceId;
    }

    public int getLastSelectedDeviceId() {
        return (int) selectedDeviceId;
    }

    public DeviceModel getCurrentDeviceModel() {
        return getDevice(selectedDeviceId);
    }

    public DeviceModel getCurrentDevice() {
        return getCurrentDeviceModel();
    }

    /** The device whose account the user now acts in (the current device). */
    public long getCurrentUser() {
        return selectedDeviceId;
    }

    public int getAccountTypeByBindTarget(Integer bindTargetType) {
        return bindTargetType != null && bindTargetType == BIND_TARGET_ORG ? 1 : 0;
    }

    public int getAccountType(int bindTargetType) {
        return getAccountTypeByBindTarget(bindTargetType);
    }

    public int getAccountType(long deviceId) {
        DeviceModel model = getDevice(deviceId);
        return model == null ? 0 : getAccountTypeByBindTarget(model.bindTargetType);
    }

    public String getAccountIdByDevice(DeviceModel model) {
        return model == null ? null : model.bindTargetId;
    }

    public String getAccountId(DeviceModel model) {
        return getAccountIdByDevice(model);
    }

    public String getAccountId(long deviceId) {
        return getAccountIdByDevice(getDevice(deviceId));
    }

    public boolean isOrgDevice() {
        DeviceModel model = getCurrentDeviceModel();
        return model != null && getAccountTypeByBindTarget(model.bindTargetType) == 1;
    }

    /** The account a device is bound to (the organisation, or the user): the key check sends it. */
    public String getCorpId(long deviceId) {
        DeviceModel model = getDevice(deviceId);
        return model == null ? null : model.bindTargetId;
    }

    public String getDeviceProperty(Map<String, String> properties, String key) {
        return properties == null ? null : properties.get(key);
    }

    private String property(long deviceId, String key) {
        DeviceModel model = getDevice(deviceId);
        return model == null ? null : getDeviceProperty(model.deviceProperties, key);
    }

    public String getDeviceSecret(long deviceId) {
        return property(deviceId, "secret");
    }

    public String getDeviceVersion(long deviceId) {
        return property(deviceId, "version");
    }

    public String getDeviceSn(long deviceId) {
        DeviceModel model = getDevice(deviceId);
        return model == null ? null : model.sn;
    }

    /** The key a device's recordings are encrypted under: the device secret. */
    public String getDeviceKey(long deviceId) {
        return getDeviceSecret(deviceId);
    }

    /** MD5 (hex) of the device secret; null when the device has none. */
    public String getSecretMd5(long deviceId) {
        String secret = getDeviceSecret(deviceId);
        if (TextUtils.isEmpty(secret)) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            secretMd5Cache.put(deviceId, sb.toString());
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** The MD5 last computed for the device, without computing it. */
    public String getCachedSecretMd5(long deviceId) {
        return secretMd5Cache.get(deviceId);
    }

    public void saveConnectionId(String appDeviceId, String connectionId) {
        if (appDeviceId != null && connectionId != null) {
            connectionIds.put(appDeviceId, connectionId);
        }
    }

    public void saveAppDeviceName(String appDeviceId, String name) {
        if (appDeviceId != null && name != null) {
            appDeviceNames.put(appDeviceId, name);
        }
    }

    public void saveLocation(LocationDTO locationDTO) {
        location = locationDTO;
    }

    public LocationDTO getLocation() {
        return location;
    }
}
