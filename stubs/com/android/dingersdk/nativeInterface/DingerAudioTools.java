// Stand-in for the recorder device SDK (com.android.dingersdk): builds request frames, decodes the
// device's frames and hands them to the registered callback. Audio work (opus, export, ASR, OTA)
// needs the native library, which this stand-in lacks: those calls answer failure.
package com.android.dingersdk.nativeInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DingerAudioTools {
    /** Frame: magic (1 byte), cmd (2 bytes), payload length (4 bytes), UTF-8 JSON payload. */
    public static final int MAGIC_REQ = 0xA5;
    public static final int MAGIC_RESP = 0x5A;
    public static final int HEADER_LEN = 7;
    public static final int FILE_TYPE_OFFLINE_MENO = 2;

    public enum ExportErrorCode {
        SUCCESS(0), FAILED(-1);

        private final int value;

        ExportErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum AudioClipErrorCode {
        SUCCESS, FAILED, CANCELLED
    }

    public enum SmartClipCallbackType {
        PROCESS, END
    }

    private static final AtomicInteger MSG_ID = new AtomicInteger(0);
    private static final ByteArrayOutputStream RECV = new ByteArrayOutputStream();
    private static volatile RecvMsgCallback callback;
    private static volatile String config;

    public static int InitConfig(String configStr) {
        if (configStr == null) {
            return -1;
        }
        config = configStr;
        return 0;
    }

    public static void RegistMsgCallback(RecvMsgCallback recvMsgCallback) {
        callback = recvMsgCallback;
    }

    public static void setGraySwitches(Map<String, Boolean> switches) {
    }

    public static void notifyEvent(int event, int arg) {
        RecvMsgCallback cb = callback;
        if (cb != null) {
            cb.LogCallback("notifyEvent " + event + " " + arg);
        }
    }

    /** Encodes a frame. */
    public static byte[] encodeFrame(int magic, int cmd, String payload) {
        byte[] body = payload.getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocate(HEADER_LEN + body.length);
        buffer.put((byte) magic);
        buffer.putShort((short) cmd);
        buffer.putInt(body.length);
        buffer.put(body);
        return buffer.array();
    }

    /**
     * Takes bytes received over BLE; each complete frame goes to the callback as
     * MsgCallback(cmd, magic, json). Bytes of an incomplete frame wait for the next push; bytes
     * before a known magic are dropped.
     */
    public static synchronized void PushBleRecvData(byte[] data, int len) {
        RECV.write(data, 0, len);
        byte[] all = RECV.toByteArray();
        int pos = 0;
        while (all.length - pos >= HEADER_LEN) {
            int magic = all[pos] & 0xFF;
            if (magic != MAGIC_REQ && magic != MAGIC_RESP) {
                pos++;
                continue;
            }
            ByteBuffer header = ByteBuffer.wrap(all, pos, HEADER_LEN);
            header.get();
            int cmd = header.getShort() & 0xFFFF;
            int length = header.getInt();
            if (length < 0 || all.length - pos - HEADER_LEN < length) {
                break;
            }
            String msg = new String(all, pos + HEADER_LEN, length, StandardCharsets.UTF_8);
            pos += HEADER_LEN + length;
            RecvMsgCallback cb = callback;
            if (cb != null) {
                cb.MsgCallback(cmd, magic, msg);
            }
        }
        RECV.reset();
        RECV.write(all, pos, all.length - pos);
    }

    /** Encodes {"msgId","cmd","body"} and hands the frame to the callback's OnSendData. */
    public static int SendCmdToDevice(int cmd, String json) {
        DingerBleRequest request = build(cmd, json);
        if (request == null) {
            return 0;
        }
        RecvMsgCallback cb = callback;
        if (cb != null) {
            cb.OnSendData(cmd, request.reqData, request.reqData.length);
        }
        return request.msgId;
    }

    private static DingerBleRequest build(int cmd, Object body) {
        try {
            int msgId = MSG_ID.incrementAndGet();
            JSONObject frame = new JSONObject();
            frame.put("msgId", msgId);
            frame.put("cmd", cmd);
            frame.put("body", body instanceof String ? new JSONObject((String) body) : body);
            return new DingerBleRequest(msgId, encodeFrame(MAGIC_REQ, cmd, frame.toString()));
        } catch (JSONException e) {
            return null;
        }
    }

    private static DingerBleRequest build(int cmd, Object... keyValues) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                body.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
            }
        } catch (JSONException e) {
            return null;
        }
        return build(cmd, (Object) body);
    }

    public static DingerBleRequest BuildRecordOptReq(String operation) {
        return build(256, "operation", operation);
    }

    public static DingerBleRequest BuildGetFileListReq(String startFid, String endFid, int count) {
        return build(272, "start_fid", startFid, "end_fid", endFid, "count", count);
    }

    public static DingerBleRequest BuildFileSyncReq(long fid, int offset, int fileIndex, int fileCount) {
        return build(273, "fid", fid, "offset", offset, "index", fileIndex, "count", fileCount);
    }

    public static DingerBleRequest BuildFileSyncCancleReq() {
        return build(274);
    }

    public static DingerBleRequest BuildFileDeleteReq(String fileId) {
        return build(275, "fid", fileId);
    }

    public static DingerBleRequest BuildGetRandom(String corpId) {
        return build(296, "corpId", corpId);
    }

    public static DingerBleRequest BuildAuthReq(String timestamp, String encryptData) {
        return build(297, "ts", timestamp, "data", encryptData);
    }

    public static DingerBleRequest BuildConnectDeviceReq(String corpId, String encryptData, String sdkId, String timestamp) {
        return build(298, "corpId", corpId, "data", encryptData, "sdkId", sdkId, "ts", timestamp);
    }

    public static DingerBleRequest BuildOpenAPReq() {
        return build(288);
    }

    public static DingerBleRequest BuildCloseAPReq() {
        return build(289);
    }

    public static DingerBleRequest BuildResetDeviceReq() {
        return build(290);
    }

    public static DingerBleRequest BuildGetFwVersionReq(String latestVersion) {
        return build(304, "latest_ver", latestVersion);
    }

    public static DingerBleRequest BuildSyncDeviceStatusReq() {
        return build(306);
    }

    public static DingerBleRequest BuildSysControlReq(int ctrlKey, int value) {
        return build(307, "key", ctrlKey, "value", value);
    }

    public static DingerBleRequest BuildGetPropertyReq(String key) {
        return build(308, "key", key);
    }

    public static DingerBleRequest BuildSetPropertyReq(String keysJson) {
        return build(309, "keys", keysJson);
    }

    /** AES/ECB/PKCS5 of data under the MD5 of the secret, hex-encoded. */
    public static String AESEncrypt(String secret, String data) {
        if (secret == null || data == null) {
            return null;
        }
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] out = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : out) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static int OpusConvertToOggV2(String fileName) {
        return -1;
    }

    public static int ExportAudioWithProgress(AudioFileParam param, String type, String[] exportPath, ExportProgressCallback progressCallback) {
        return ExportErrorCode.FAILED.getValue();
    }

    public static int MergeAudioWithProgress(AudioFileParam[] params, int duration, String[] outputPath, MergeProgressCallback progressCallback) {
        return ExportErrorCode.FAILED.getValue();
    }

    /** No export or merge runs in this stand-in, so there is nothing to cancel. */
    public static boolean CancelExport() {
        return false;
    }

    public static boolean CancelMerge() {
        return false;
    }

    /** No smart clip runs in this stand-in, so there is nothing to cancel. */
    public static void CancelSmartClip() {
    }

    public static void StartAsr(String url) {
    }

    public static void PauseAsr(boolean pause) {
    }

    public static void StopAsr() {
    }

    public static int StartOtaV2(String param) {
        return -1;
    }

    public static int StartSendOtaFile(String otaId, String param) {
        return -1;
    }

    public static void StopOtaV2() {
    }

    public static void StopSendOtaFile() {
    }

    public static void SetSendNextOta() {
    }

    public static void OtaSendDataNotify(boolean success) {
    }
}
