/*
 * Settings are stored per device as a plain string map, rebuilt whole on each update, and read
 * through typed helpers: "true" flags, an integer minute count, and the transcription parameters
 * with their prefix removed. A missing device, a null id or a missing key reads as false, as the
 * parser's result for null, or as an empty map.
 */
package unnamed;

import com.dingtalk.device_setting.models.SettingDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each device's settings as the settings service last returned them (key to value): whether its
 * recordings go to cloud storage ("cloud_storage"), whether long recordings are transcribed
 * automatically ("auto_transcribe", "auto_transcribe_minutes") and the transcription parameters
 * (keys starting with "transcribe_").
 */
public class DeviceSettingCache {
    private static final DeviceSettingCache INSTANCE = new DeviceSettingCache();
    /**
     * The outer map is concurrent so that readers see each device's map swapped in whole; an inner
     * map is never changed after it is put.
     */
    private final Map<Long, Map<String, String>> settings = new ConcurrentHashMap<>();

    public static DeviceSettingCache getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces rather than merges, so keys absent from list are dropped. Null entries and null
     * keys are skipped, and a later duplicate key overwrites an earlier one.
     */
    public void updateSettings(long deviceId, List<SettingDTO> list) {
        Map<String, String> values = new HashMap<>();
        if (list != null) {
            for (SettingDTO dto : list) {
                if (dto != null && dto.key != null) {
                    values.put(dto.key, dto.value);
                }
            }
        }
        settings.put(deviceId, values);
    }

    public void remove(long deviceId) {
        settings.remove(deviceId);
    }

    private String get(Long deviceId, String key) {
        Map<String, String> values = deviceId == null ? null : settings.get(deviceId);
        return values == null ? null : values.get(key);
    }

    public boolean isCloudStorage(Long deviceId) {
        // Only the exact lowercase string "true" counts; "TRUE" or "1" read as false.
        return "true".equals(get(deviceId, "cloud_storage"));
    }

    public boolean isAutoTranscribeOn(Long deviceId) {
        return "true".equals(get(deviceId, "auto_transcribe"));
    }

    public int getAutoTranscribeMinutes(Long deviceId) {
        return NumberParser.parseInt(get(deviceId, "auto_transcribe_minutes"));
    }

    public Map<String, String> getTranscribeParams(Long deviceId) {
        Map<String, String> params = new HashMap<>();
        Map<String, String> values = deviceId == null ? null : settings.get(deviceId);
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                if (entry.getKey().startsWith("transcribe_")) {
                    // The prefix is cut off, so "transcribe_lang" is returned under the key
                    // "lang".
                    params.put(entry.getKey().substring("transcribe_".length()), entry.getValue());
                }
            }
        }
        return params;
    }
}
