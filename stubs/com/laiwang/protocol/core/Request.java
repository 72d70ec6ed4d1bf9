// Stands in for the RPC layer's request: its builder keeps the options a request is sent with.
package com.laiwang.protocol.core;

public class Request {
    /** The builder of a request. */
    public static class b {
        private long timeout;

        /** Sets the request timeout in milliseconds. */
        public b h(long timeoutMillis) {
            this.timeout = timeoutMillis;
            return this;
        }

        public long getTimeout() {
            return timeout;
        }
    }
}
