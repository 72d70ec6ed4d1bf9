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

    /** Starts the device module; the base has no device to start. */
    public void init() {
    }

    public void init(android.app.Application application) {
    }

    /** Opens the recording page from a conversation; the base has no device page. */
    public void createDingerFromConversation(android.app.Activity activity, String extra) {
    }

    /** The H5 container of the device pages was closed. */
    public void destroyContainer() {
    }

    public boolean enableWifiTransfer() {
        return false;
    }

    public boolean isMinutesIdEnabled() {
        return false;
    }

    public void setTransferMode(String transferMode) {
    }

    public void stopAudioPlayerIfNeed() {
    }

    public void stopRealStreamIfNeed() {
    }

    public void registerPushHandler(PushHandler pushHandler) {
    }

    public void unregisterPushHandler(PushHandler pushHandler) {
    }

    public void registerStatusCallback(DingerCallback<unnamed.DingerHeader> callback) {
    }

    public void unregisterStatusCallback(DingerCallback<unnamed.DingerHeader> callback) {
    }

    /** The device bar's state; null without a device. */
    public unnamed.DingerHeader getCurrentStatus() {
        return null;
    }

    public void wifiTransfer(Callback<JSONObject> callback) {
        fail(callback);
    }

    public void generateMinute(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    public void getFileInfo(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    public void otaOperation(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    public void getFileListFromDinger(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    public void getFwVersion(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    public void queryPathByMinute(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    public void settings(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    public void voiceprintOperation(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    public void audio(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    public void connectOperation(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    public void dingerFileOperation(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    public void queryFileCount(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    public void grayConfig(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    public void realStreamOperation(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    public void recordOperation(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    public void navToClip(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    public void noteOperation(JSONObject params, Callback<JSONObject> callback) {
        fail(callback);
    }

    private static void fail(Callback<JSONObject> callback) {
        if (callback != null) {
            callback.onException(NO_DEVICE, "no recorder device");
        }
    }
}
