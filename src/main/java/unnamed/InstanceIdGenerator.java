package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out ids that tell apart the H5 cards of one process.
 */
public final class InstanceIdGenerator {
    private static final AtomicInteger NEXT = new AtomicInteger();

    private InstanceIdGenerator() {
    }

    public static int nextId() {
        return NEXT.incrementAndGet();
    }
}
