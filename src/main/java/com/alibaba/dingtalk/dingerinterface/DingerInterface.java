package com.alibaba.dingtalk.dingerinterface;

import android.os.Bundle;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import org.json.JSONObject;

import unnamed.ModuleManager;

/**
 * The recorder device plugin. This base answers "no device" (not connected, no bound device) and
 * fails every device request until the device implementation is registered in ModuleManager.
 */
public class DingerInterface {
    /** Receives the device module's pushes to its H5 pages (channel, action, JSON data). */
    public interface PushHandler {
        void handlePush(String type, String action, String data);
    }

    private static final String NO_DEVICE = "no_device";

    public static DingerInterface getInterfaceImpl() {
        return ModuleManager.getInstance().getInterface(DingerInterface.class);
    }

    public static DingerInterface getInstance() {
        return getInterfaceImpl();
    }

    /** Whether a recorder device is connected now. */
    public boolean checkDingerConnected() {
        return false;
    }

    /** The connected device as JSON, or null when none is connected. */
    public JSONObject getConnectedDevice() {
        return null;
    }

    public void registerEventObserver(IDingerEventObserver observer) {
    }

    public void unregisterEventObserver(IDingerEventObserver observer) {
    }

    public void getDeviceList(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    public void getDeviceStatus(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    public void getFileList(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    public void fileOperation(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    public void renameFile(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    public void bleOperation(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    /** Unbinds the device given by "deviceId". */
    public void unbind(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    /** Exports a hardware recording's audio to a local file; the path arrives in onDataReceived. */
    public void getAudioFile(Bundle params, ApiEventListener<String> listener) {
        if (listener != null) {
            listener.onException(NO_DEVICE, "no recorder device");
        }
    }

    /** The size in bytes of a hardware recording's exported audio. */
    public void getAudioFileSize(Bundle params, ApiEventListener<Long> listener) {
        if (listener != null) {
            listener.onException(NO_DEVICE, "no recorder device");
        }
    }

    private static void fail(Callback<JSONObject> callback) {
        if (callback != null) {
            callback.onException(NO_DEVICE, "no recorder device");
        }
    }
}
