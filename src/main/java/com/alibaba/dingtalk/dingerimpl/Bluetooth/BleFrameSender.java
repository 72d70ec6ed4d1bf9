package com.alibaba.dingtalk.dingerimpl.Bluetooth;

import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Splits outgoing data into frames that fit one BLE write (MTU less the 3-byte ATT header) and
 * sends them one at a time: the next frame goes out when the previous write is acknowledged.
 * Data handed in while frames are pending is queued behind them.
 */
public class BleFrameSender {
    /** ATT write header bytes taken from each MTU. */
    public static final int ATT_HEADER = 3;

    public interface BleSendCallback {
        void onSend(byte[] frame);
    }

    private final ArrayDeque<byte[]> pending = new ArrayDeque<>();
    private BleSendCallback sendCallback;
    private boolean waitingAck;

    public void setSendCallback(BleSendCallback callback) {
        sendCallback = callback;
    }

    public synchronized void sendFrames(byte[] data, int mtu) {
        int size = Math.max(1, mtu - ATT_HEADER);
        for (int offset = 0; offset < data.length; offset += size) {
            pending.add(Arrays.copyOfRange(data, offset, Math.min(data.length, offset + size)));
        }
        if (!waitingAck) {
            sendNext();
        }
    }

    /** The last frame was written; the next one goes out. */
    public synchronized void ackNextFrame() {
        waitingAck = false;
        sendNext();
    }

    private void sendNext() {
        byte[] frame = pending.poll();
        if (frame == null || sendCallback == null) {
            return;
        }
        waitingAck = true;
        sendCallback.onSend(frame);
    }
}
