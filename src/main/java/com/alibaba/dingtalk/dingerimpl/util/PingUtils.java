/*
 * Runs a TCP connect to host and port on a new daemon thread for each call and reports the outcome
 * to the callback on that thread, not on the caller's.
 */
package com.alibaba.dingtalk.dingerimpl.util;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Checks that a host answers on a TCP port, off the caller's thread.
 */
public class PingUtils {
    public interface PingCallback {
        void onResult(PingResult pingResult);
    }

    public static class PingResult {
        public final boolean reachable;
        public final long costMillis;
        public final String error;

        public PingResult(boolean reachable, long costMillis, String error) {
            this.reachable = reachable;
            this.costMillis = costMillis;
            this.error = error;
        }

        @Override
        public String toString() {
            return "PingResult{reachable=" + reachable + ", cost=" + costMillis + "ms" + (error == null ? "" : ", error=" + error) + "}";
        }
    }

    public static void ping(final String host, final int port, final PingCallback callback) {
        Thread thread = new Thread(() -> {
            long start = System.currentTimeMillis();
            try (Socket socket = new Socket()) {
                // Waits at most 3000 ms; an unknown host, a refusal or a timeout all end as an
                // IOException and so as an unreachable result.
                socket.connect(new InetSocketAddress(host, port), 3000);
                callback.onResult(new PingResult(true, System.currentTimeMillis() - start, null));
            } catch (IOException e) {
                // The cost is measured on failure too, and error may be null when the exception
                // has no message.
                callback.onResult(new PingResult(false, System.currentTimeMillis() - start, e.getMessage()));
            }
        }, "dinger-ping");
        thread.setDaemon(true);
        thread.start();
    }
}
