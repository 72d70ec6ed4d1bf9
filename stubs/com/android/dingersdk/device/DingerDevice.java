// Stands in for the recorder device itself (the A1 at the far end of the BLE link): a plain
// in-process device that answers the frames it is written (the SDK's frame format) from its own
// state. It advertises its ids, answers only a phone that proves it holds its secret, records while asked
// (silence, as 8 kHz 16-bit mono WAV: it has no microphone), keeps its recordings and properties,
// lists, deletes and sends its files, reports its status, battery and version, and takes a
// firmware image. Replies and file data go back through the link as notifications, on the device's
// own thread some 30 ms after the write (as over the air).
package com.android.dingersdk.device;

import android.util.Base64;

import com.android.dingersdk.nativeInterface.DingerAudioTools;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class DingerDevice {
    /** Where the device's notifications go (the phone's side of the link). */
    public interface Link {
        void onNotify(byte[] data);

        /** The device went away (switched off). */
        void onDisconnect();
    }

    private static final int SAMPLE_RATE = 8000;
    private static final int CHUNK = 4096;
    /** How long an answer takes over the air. */
    private static final long AIR_MS = 30;
    private static final java.util.concurrent.ExecutorService RADIO = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "dinger-device-radio");
        thread.setDaemon(true);
        return thread;
    });
    private static final DingerDevice INSTANCE = new DingerDevice(42L, 7L, "A1SN0042", UUID.randomUUID().toString());

    public final long deviceId;
    public final long devServId;
    public final String sn;
    public final String secret;
    private String version = "1.0.0";
    private int batteryPercent = 80;
    private boolean poweredOn = true;
    private Link link;
    private String random;
    private boolean authorized;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    /** fid (seconds) to duration (ms) of each recording it keeps. */
    private final TreeMap<Long, Long> recordings = new TreeMap<>();
    private final Map<String, Integer> properties = new TreeMap<>();
    private String audioStatus = "idle";
    private long recordFid;
    private long recordedMs;
    private long resumedAt;
    private final ByteArrayOutputStream firmware = new ByteArrayOutputStream();

    public DingerDevice(long deviceId, long devServId, String sn, String secret) {
        this.deviceId = deviceId;
        this.devServId = devServId;
        this.sn = sn;
        this.secret = secret;
    }

    public static DingerDevice getInstance() {
        return INSTANCE;
    }

    public synchronized String getVersion() {
        return version;
    }

    /** Switches the device on or off; off, it advertises nothing and drops its link. */
    public void setPoweredOn(boolean on) {
        Link dropped;
        synchronized (this) {
            poweredOn = on;
            dropped = on ? null : link;
        }
        if (dropped != null) {
            disconnect();
            dropped.onDisconnect();
        }
    }

    /**
     * The manufacturer data it advertises (20 bytes): bytes 3-6 the device id, 7-10 the service id,
     * 11-14 the last four characters of its sn; null while it is off.
     */
    public synchronized byte[] advertise() {
        if (!poweredOn) {
            return null;
        }
        ByteBuffer data = ByteBuffer.allocate(20);
        data.position(3);
        data.putInt((int) deviceId).putInt((int) devServId);
        data.put(sn.substring(sn.length() - 4).getBytes(StandardCharsets.US_ASCII));
        return data.array();
    }

    public synchronized boolean connect(Link link) {
        if (!poweredOn) {
            return false;
        }
        this.link = link;
        random = null;
        authorized = false;
        received.reset();
        return true;
    }

    public synchronized void disconnect() {
        link = null;
        received.reset();
    }

    /** Bytes the phone wrote; each complete frame is answered. */
    public void write(byte[] data) {
        List<byte[]> replies = new ArrayList<>();
        Link target;
        synchronized (this) {
            target = link;
            if (target == null) {
                return;
            }
            received.write(data, 0, data.length);
            byte[] all = received.toByteArray();
            int pos = 0;
            while (all.length - pos >= DingerAudioTools.HEADER_LEN) {
                ByteBuffer header = ByteBuffer.wrap(all, pos, DingerAudioTools.HEADER_LEN);
                header.get();
                int cmd = header.getShort() & 0xFFFF;
                int length = header.getInt();
                if (all.length - pos - DingerAudioTools.HEADER_LEN < length) {
                    break;
                }
                String msg = new String(all, pos + DingerAudioTools.HEADER_LEN, length, StandardCharsets.UTF_8);
                pos += DingerAudioTools.HEADER_LEN + length;
                try {
                    JSONObject frame = new JSONObject(msg);
                    handle(cmd, frame.optInt("msgId"), frame.optJSONObject("body"), replies);
                } catch (Exception e) {
                    replies.add(reply(cmd, 0, code(400)));
                }
            }
            received.reset();
            received.write(all, pos, all.length - pos);
        }
        // Answers go back over the air, a connection interval or so after the write, in order.
        RADIO.execute(() -> {
            try {
                Thread.sleep(AIR_MS);
            } catch (InterruptedException e) {
                return;
            }
            for (byte[] reply : replies) {
                target.onNotify(reply);
            }
        });
    }

    private void receiveFirmware(byte[] data) {
        firmware.write(data, 0, data.length);
    }

    /** The image is complete: the device now runs it as the given version. */
    private boolean installFirmware(String newVersion, long size) {
        boolean complete = firmware.size() == size;
        if (complete) {
            version = newVersion;
        }
        firmware.reset();
        return complete;
    }

    private static JSONObject code(int code) {
        JSONObject body = new JSONObject();
        try {
            body.put("code", code);
        } catch (Exception ignored) {
        }
        return body;
    }

    private static byte[] reply(int cmd, int msgId, JSONObject body) {
        return frame(DingerAudioTools.MAGIC_RESP, cmd, msgId, body);
    }

    private static byte[] frame(int magic, int cmd, int msgId, JSONObject body) {
        JSONObject frame = new JSONObject();
        try {
            frame.put("msgId", msgId).put("cmd", cmd).put("body", body);
        } catch (Exception ignored) {
        }
        return DingerAudioTools.encodeFrame(magic, cmd, frame.toString());
    }

    private long nowMs() {
        return System.currentTimeMillis();
    }

    private long recordingMs() {
        return recordedMs + ("recording".equals(audioStatus) ? nowMs() - resumedAt : 0);
    }

    private void handle(int cmd, int msgId, JSONObject body, List<byte[]> out) throws Exception {
        if (body == null) {
            body = new JSONObject();
        }
        JSONObject answer = code(200);
        if (!authorized && cmd != 296 && cmd != 297 && cmd != 298) {
            out.add(reply(cmd, msgId, code(401)));
            return;
        }
        switch (cmd) {
            case 296: // random for the key check
                random = UUID.randomUUID().toString().replace("-", "");
                answer.put("random", random);
                break;
            case 297: // auth (before unbind)
            case 298: // connect: the phone proves it holds the secret
                String expected = random == null ? null : DingerAudioTools.AESEncrypt(secret, random);
                authorized = expected != null && expected.equals(body.optString("data"));
                if (!authorized) {
                    answer = code(401);
                } else {
                    answer.put("cap_remark", 2).put("cap_voiceprint", 1);
                }
                break;
            case 256: // record operation
                answer = record(body.optString("operation"));
                break;
            case 257: // voiceprint enrolment: start / stop a recording of the voice
                audioStatus = "start".equals(body.optString("action")) ? "voiceprint" : "idle";
                break;
            case 258: // a note mark while recording: confirmed with the recording, time and kind
                if (!"recording".equals(audioStatus) && !"paused".equals(audioStatus)) {
                    answer = code(400);
                } else {
                    answer.put("fid", body.optLong("fid")).put("ts", body.optLong("ts")).put("type", body.optInt("type"));
                }
                break;
            case 272: // file list
                answer = fileList(body.optLong("start_fid"), body.optLong("end_fid"), body.optInt("count"));
                break;
            case 273: // file sync: 200, the file, then a second answer (not 200) with its fid ends the sync
                long fid = body.optLong("fid");
                if (!recordings.containsKey(fid)) {
                    // nothing to send (fid 0, the phone's ask for offline memos, among them): ended at once
                    answer = code(404);
                    answer.put("fid", fid);
                    out.add(reply(cmd, msgId, answer));
                    return;
                }
                out.add(reply(cmd, msgId, answer));
                sendFile(fid, out);
                out.add(reply(cmd, msgId, code(204).put("fid", fid)));
                return;
            case 274: // cancel sync: files go out whole, nothing to stop
                break;
            case 275: // delete
                if (recordings.remove(body.optLong("fid")) == null) {
                    answer = code(404);
                }
                break;
            case 290: // reset (unbind): forgets its recordings
                recordings.clear();
                properties.clear();
                break;
            case 304: // firmware version
                String latest = body.optString("latest_ver");
                answer.put("cur_ver", version).put("upgrade", latest.length() > 0 && !latest.equals(version))
                        .put("offset", firmware.size());
                break;
            case 320: // a piece of a firmware image, at its offset
                if (body.optInt("offset") == 0) {
                    firmware.reset();
                }
                if (body.optInt("offset") != firmware.size()) {
                    answer = code(416);
                    break;
                }
                receiveFirmware(Base64.decode(body.optString("data"), Base64.NO_WRAP));
                answer.put("process", firmware.size() / (double) Math.max(1, body.optInt("size")));
                break;
            case 321: // the whole image is there: install it
                if (!installFirmware(body.optString("version"), body.optLong("size"))) {
                    answer = code(500);
                }
                answer.put("version", version);
                break;
            case 306: // status
                answer.put("deviceId", deviceId).put("audio_status", audioStatus)
                        .put("fid", "idle".equals(audioStatus) ? "" : String.valueOf(recordFid))
                        .put("duration", (int) (recordingMs() / 1000)).put("battery_percent", batteryPercent)
                        .put("storage_total_size", 8192).put("storage_remain", 8192 - storageUsedMb())
                        .put("version", version);
                break;
            case 307: // system control
                break;
            case 308: // get property
                JSONArray params = new JSONArray();
                String key = body.optString("key");
                params.put(new JSONObject().put("key", key).put("val", properties.containsKey(key) ? properties.get(key) : 0));
                answer.put("params", params);
                break;
            case 309: // set properties
            case 311: // default settings: set / get
                JSONArray keys = cmd == 309 ? new JSONArray(body.optString("keys", "[]")) : null;
                if (keys != null) {
                    for (int i = 0; i < keys.length(); i++) {
                        properties.put(keys.getJSONObject(i).getString("key"), keys.getJSONObject(i).optInt("val"));
                    }
                } else if ("set".equals(body.optString("action")) && body.optJSONObject("params") != null) {
                    JSONObject set = body.getJSONObject("params");
                    for (java.util.Iterator<String> it = set.keys(); it.hasNext(); ) {
                        String name = it.next();
                        properties.put(name, set.optInt(name));
                    }
                } else {
                    answer.put("params", new JSONObject(properties));
                }
                break;
            default: // Wi-Fi AP (288/289) and others: no such radio or feature here
                answer = code(501);
                break;
        }
        out.add(reply(cmd, msgId, answer));
    }

    private int storageUsedMb() {
        long ms = 0;
        for (long duration : recordings.values()) {
            ms += duration;
        }
        return (int) (ms / 1000 * SAMPLE_RATE * 2 / (1024 * 1024));
    }

    private JSONObject record(String operation) throws Exception {
        switch (operation) {
            case "start":
                if (!"idle".equals(audioStatus)) {
                    return code(409);
                }
                long fid = nowMs() / 1000;
                recordFid = recordings.isEmpty() ? fid : Math.max(fid, recordings.lastKey() + 1);
                recordedMs = 0;
                resumedAt = nowMs();
                audioStatus = "recording";
                break;
            case "pause":
                if (!"recording".equals(audioStatus)) {
                    return code(409);
                }
                recordedMs = recordingMs();
                audioStatus = "paused";
                break;
            case "resume":
                if (!"paused".equals(audioStatus)) {
                    return code(409);
                }
                resumedAt = nowMs();
                audioStatus = "recording";
                break;
            case "stop":
                if (!"recording".equals(audioStatus) && !"paused".equals(audioStatus)) {
                    return code(409);
                }
                recordedMs = Math.max(1, recordingMs());
                recordings.put(recordFid, recordedMs);
                audioStatus = "idle";
                break;
            default:
                return code(400);
        }
        return code(200).put("fid", recordFid).put("duration", recordingMs());
    }

    /**
     * Files from start_fid up: the first count of them, oldest first; with an end_fid, the newest
     * count up to it instead.
     */
    private JSONObject fileList(long startFid, long endFid, int count) throws Exception {
        List<Long> fids = new ArrayList<>((endFid > 0 ? recordings.subMap(startFid, true, endFid, true)
                : recordings.tailMap(startFid, true)).keySet());
        if (endFid > 0) {
            java.util.Collections.reverse(fids);
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < fids.size() && i < count; i++) {
            list.put(new JSONObject().put("fid", fids.get(i)).put("duration", recordings.get(fids.get(i))));
        }
        return code(200).put("fileList", list).put("haveMore", fids.size() > count);
    }

    /** The recording as WAV, sent in chunks (cmd 277) with its fid, length, duration (s) and progress. */
    private void sendFile(long fid, List<byte[]> out) throws Exception {
        long durationMs = recordings.get(fid);
        int samples = (int) (durationMs * SAMPLE_RATE / 1000);
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        byte[] data = wav.array();
        int seq = 0;
        for (int offset = 0; offset < data.length; offset += CHUNK) {
            int len = Math.min(CHUNK, data.length - offset);
            JSONObject body = new JSONObject().put("fid", fid).put("seq", ++seq).put("fileLen", data.length)
                    .put("duration", (durationMs + 999) / 1000).put("offset", offset)
                    .put("process", (offset + len) / (double) data.length)
                    .put("data", Base64.encodeToString(data, offset, len, Base64.NO_WRAP));
            out.add(frame(DingerAudioTools.MAGIC_REQ, 277, 0, body));
        }
    }
}
