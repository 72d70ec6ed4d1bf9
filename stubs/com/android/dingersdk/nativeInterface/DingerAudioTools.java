// Stand-in for the recorder device SDK (com.android.dingersdk): builds request frames, decodes the
// device's frames and hands them to the registered callback. File data the device sends (cmd 277)
// is written to the record folder and reported with its path; a firmware image is sent to the
// device stand-in (com.android.dingersdk.device.DingerDevice), whose progress becomes OTA events;
// export writes the recording in the asked format (WAV as it is, PCM samples as raw "pcm", MP3);
// merge joins WAV recordings into one. Opus decoding and ASR need the native library, which this
// stand-in lacks: those answer failure.
package com.android.dingersdk.nativeInterface;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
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
     * before a known magic are dropped. Frames are taken out before any is handed on, so a
     * callback that pushes again (an in-process device answering at once) sees only its own.
     */
    public static void PushBleRecvData(byte[] data, int len) {
        java.util.List<Object[]> frames = new java.util.ArrayList<>();
        synchronized (RECV) {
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
                frames.add(new Object[]{cmd, magic, new String(all, pos + HEADER_LEN, length, StandardCharsets.UTF_8)});
                pos += HEADER_LEN + length;
            }
            RECV.reset();
            RECV.write(all, pos, all.length - pos);
        }
        for (Object[] frame : frames) {
            int cmd = (Integer) frame[0];
            int magic = (Integer) frame[1];
            String msg = (String) frame[2];
            if (cmd == 277) {
                msg = receiveFileData(msg);
            } else if ((cmd == 320 || cmd == 321) && magic == MAGIC_RESP) {
                try {
                    otaProgress(cmd, msg);
                } catch (JSONException e) {
                    // a malformed answer is dropped
                }
                continue;
            }
            RecvMsgCallback cb = callback;
            if (cb != null) {
                cb.MsgCallback(cmd, magic, msg);
            }
        }
    }

    /**
     * A chunk of a recording (body: fid, offset, fileLen, data in base64): written into
     * recordAudioPath/fid.ogg; the frame goes on without the data, and the last chunk also carries
     * the file's path (oggPath).
     */
    private static String receiveFileData(String msg) {
        try {
            JSONObject frame = new JSONObject(msg);
            JSONObject body = frame.optJSONObject("body");
            if (body == null || !body.has("data") || config == null) {
                return msg;
            }
            File file = new File(new JSONObject(config).optString("recordAudioPath"), body.getLong("fid") + ".ogg");
            byte[] data = Base64.decode((String) body.remove("data"), Base64.NO_WRAP);
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                if (body.optLong("offset") == 0) {
                    out.setLength(0);
                }
                out.seek(body.optLong("offset"));
                out.write(data);
                if (out.length() >= body.optLong("fileLen")) {
                    body.put("oggPath", file.getAbsolutePath()).put("isEncrypt", false);
                }
            }
            return frame.toString();
        } catch (Exception e) {
            RecvMsgCallback cb = callback;
            if (cb != null) {
                cb.LogCallback("file data dropped: " + e.getMessage());
            }
            return msg;
        }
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

    /**
     * Writes the recording next to it in the asked format: "wav" as it is, "pcm" as its samples,
     * "mp3" encoded by the LAME port (jump3r). Recordings here are WAV (see DingerDevice).
     */
    public static int ExportAudioWithProgress(AudioFileParam param, String type, String[] exportPath, ExportProgressCallback progressCallback) {
        try {
            byte[] wav = readAll(new File(param.audioFilePath));
            ByteBuffer header = ByteBuffer.wrap(wav).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            if (wav.length < 44 || header.getInt(0) != 0x46464952 || header.getShort(20) != 1) {
                return ExportErrorCode.FAILED.getValue();
            }
            int channels = header.getShort(22);
            int sampleRate = header.getInt(24);
            byte[] out;
            if ("wav".equals(type)) {
                out = wav;
            } else if ("pcm".equals(type)) {
                out = java.util.Arrays.copyOfRange(wav, 44, wav.length);
            } else if ("mp3".equals(type)) {
                javax.sound.sampled.AudioFormat format = new javax.sound.sampled.AudioFormat(sampleRate, 16, channels, true, false);
                de.sciss.jump3r.lowlevel.LameEncoder encoder = new de.sciss.jump3r.lowlevel.LameEncoder(format, 64,
                        de.sciss.jump3r.lowlevel.LameEncoder.CHANNEL_MODE_MONO, de.sciss.jump3r.lowlevel.LameEncoder.QUALITY_MIDDLE, false);
                ByteArrayOutputStream mp3 = new ByteArrayOutputStream();
                byte[] buffer = new byte[encoder.getMP3BufferSize()];
                for (int pos = 44; pos < wav.length; ) {
                    int len = Math.min(encoder.getPCMBufferSize(), wav.length - pos);
                    mp3.write(buffer, 0, encoder.encodeBuffer(wav, pos, len, buffer));
                    pos += len;
                    if (progressCallback != null) {
                        progressCallback.onProgress((int) (100L * pos / wav.length), param.audioFilePath);
                    }
                }
                mp3.write(buffer, 0, encoder.encodeFinish(buffer));
                encoder.close();
                out = mp3.toByteArray();
            } else {
                return ExportErrorCode.FAILED.getValue();
            }
            String path = param.audioFilePath.replaceAll("\\.[^./]*$", "") + "." + type;
            if (!path.equals(param.audioFilePath)) {
                try (FileOutputStream file = new FileOutputStream(path)) {
                    file.write(out);
                }
            }
            if (progressCallback != null) {
                progressCallback.onProgress(100, path);
            }
            exportPath[0] = path;
            return ExportErrorCode.SUCCESS.getValue();
        } catch (Exception e) {
            return ExportErrorCode.FAILED.getValue();
        }
    }

    private static byte[] readAll(File file) throws java.io.IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                all.write(buffer, 0, n);
            }
            return all.toByteArray();
        }
    }

    /**
     * Joins the recordings, in the order given, into one WAV beside the first one (named
     * merge_<time>.ogg, as recordings are); all must be WAV of one format.
     */
    public static int MergeAudioWithProgress(AudioFileParam[] params, int duration, String[] outputPath, MergeProgressCallback progressCallback) {
        try {
            ByteArrayOutputStream samples = new ByteArrayOutputStream();
            byte[] format = null;
            for (int i = 0; i < params.length; i++) {
                byte[] wav = readAll(new File(params[i].audioFilePath));
                if (wav.length < 44 || ByteBuffer.wrap(wav).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt(0) != 0x46464952
                        || (format != null && !java.util.Arrays.equals(format, java.util.Arrays.copyOfRange(wav, 20, 36)))) {
                    return ExportErrorCode.FAILED.getValue();
                }
                format = java.util.Arrays.copyOfRange(wav, 20, 36);
                samples.write(wav, 44, wav.length - 44);
                if (progressCallback != null) {
                    progressCallback.onProgress(100 * (i + 1) / params.length, params[i].audioFilePath);
                }
            }
            if (format == null) {
                return ExportErrorCode.FAILED.getValue();
            }
            File out = new File(new File(params[0].audioFilePath).getParentFile(), "merge_" + System.currentTimeMillis() + ".ogg");
            try (FileOutputStream file = new FileOutputStream(out)) {
                ByteBuffer header = ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples.size())
                        .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).put(format)
                        .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples.size());
                file.write(header.array());
                samples.writeTo(file);
            }
            outputPath[0] = out.getAbsolutePath();
            return ExportErrorCode.SUCCESS.getValue();
        } catch (Exception e) {
            return ExportErrorCode.FAILED.getValue();
        }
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

    private static volatile Thread otaThread;

    /**
     * Sends the firmware image (param: filePath, new_version or version, offset) to the device in
     * frames (cmd 320, then 321 to install it) on its own thread; the device's answers come back as
     * OTA events (event 1: updating with process, then success or failed).
     */
    public static int StartOtaV2(String param) {
        try {
            JSONObject json = new JSONObject(param);
            byte[] image = readAll(new File(json.getString("filePath")));
            String version = json.optString("new_version", json.optString("version"));
            int offset = Math.max(0, Math.min(json.optInt("offset"), image.length));
            Thread thread = new Thread(() -> {
                for (int pos = offset; pos < image.length && otaThread == Thread.currentThread(); pos += 4096) {
                    int len = Math.min(4096, image.length - pos);
                    SendCmdToDevice(320, "{\"offset\":" + pos + ",\"size\":" + image.length + ",\"data\":\"" + Base64.encodeToString(image, pos, len, Base64.NO_WRAP) + "\"}");
                }
                if (otaThread == Thread.currentThread()) {
                    SendCmdToDevice(321, "{\"version\":" + JSONObject.quote(version) + ",\"size\":" + image.length + "}");
                }
            }, "dinger-ota");
            otaThread = thread;
            thread.start();
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    public static int StartSendOtaFile(String otaId, String param) {
        return StartOtaV2(param);
    }

    /** The device's answer to an OTA frame, as the OTA event the app follows. */
    private static void otaProgress(int cmd, String msg) throws JSONException {
        RecvMsgCallback cb = callback;
        JSONObject body = new JSONObject(msg).optJSONObject("body");
        if (cb == null || body == null) {
            return;
        }
        JSONObject event = new JSONObject();
        if (body.optInt("code") != 200) {
            otaThread = null;
            event.put("status", "failed").put("code", body.optInt("code"));
        } else if (cmd == 320) {
            event.put("status", "updating").put("process", body.optDouble("process")).put("speed", body.optInt("speed"));
        } else {
            event.put("status", "success").put("version", body.optString("version"));
        }
        cb.EventCallback(1, event.toString());
    }

    public static void StopOtaV2() {
        otaThread = null;
    }

    public static void StopSendOtaFile() {
        otaThread = null;
    }

    public static void SetSendNextOta() {
    }

    public static void OtaSendDataNotify(boolean success) {
    }
}
