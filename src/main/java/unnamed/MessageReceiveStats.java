package unnamed;

import com.alibaba.wukong.im.message.MessageImpl;

import java.util.concurrent.atomic.AtomicLong;

/** Statistics of received messages: how many arrived and their total delay from sending to arrival. */
public final class MessageReceiveStats {
    private static final AtomicLong COUNT = new AtomicLong();
    private static final AtomicLong TOTAL_DELAY = new AtomicLong();

    private MessageReceiveStats() {
    }

    public static void record(MessageImpl message) {
        COUNT.incrementAndGet();
        if (message.createdAt() > 0) {
            TOTAL_DELAY.addAndGet(Math.max(0L, System.currentTimeMillis() - message.createdAt()));
        }
    }

    public static long count() {
        return COUNT.get();
    }
}
