/*
 * Builds a string map of details for each kind of recorder alarm and sends it with the alarm key
 * through reportAlarm, which writes one "[key] {details}" line under the DingerAlarm tag. ExtraKey
 * holds the map keys shared by several alarms, and enableUnbindAlarm reads a feature switch that
 * defaults to off.
 */
package com.alibaba.dingtalk.dingerimpl.util;

import java.util.HashMap;
import java.util.Map;

import unnamed.NotifyLogger;

/**
 * Alarms of the recorder link (retries exhausted, send failures, bonding, scan timeouts), written
 * to the module log with their key and details.
 */
public class DingerAlarmUtil {
    public enum ExtraKey {
        KEY_ERROR_CODE("error_code"), KEY_DEVICE_ID("device_id");

        private final String value;

        ExtraKey(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    public static void reportAlarm(Map<String, String> extras, String key) {
        // The map prints in HashMap order, e.g. "[key_ble_bonded] {}" for alarmBonded.
        NotifyLogger.log("DingerAlarm", "[" + key + "] " + extras);
    }

    public static void alarm(String key, String message) {
        Map<String, String> extras = new HashMap<>();
        extras.put("message", message);
        reportAlarm(extras, key);
    }

    public static void alarmBleRetryLimited(long deviceId) {
        Map<String, String> extras = new HashMap<>();
        extras.put(ExtraKey.KEY_DEVICE_ID.value(), String.valueOf(deviceId));
        reportAlarm(extras, "key_ble_retry_limited");
    }

    public static void alarmBonded() {
        reportAlarm(new HashMap<>(), "key_ble_bonded");
    }

    public static void alarmSendFailed(Map<String, String> extras, String message) {
        // Writes into the caller's map, so the map must accept puts, and any "message" entry
        // already in it is replaced.
        extras.put("message", message);
        reportAlarm(extras, "key_ble_send_failed");
    }

    /** Unbind failures are alarmed while the switch is on. */
    public static boolean enableUnbindAlarm() {
        return unnamed.A1FeatureConfig.getBooleanConfig("enable_a1_unbind_alarm_android", false, false);
    }

    public static void alarmUnbind(org.json.JSONObject params, String errorCode) {
        Map<String, String> extras = new HashMap<>();
        extras.put(ExtraKey.KEY_ERROR_CODE.value(), errorCode);
        // String.valueOf turns null params into "null" instead of failing.
        extras.put("params", String.valueOf(params));
        reportAlarm(extras, "key_unbind_failed");
    }
}
