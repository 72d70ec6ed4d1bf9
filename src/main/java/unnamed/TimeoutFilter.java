package unnamed;

/**
 * Request filter that sets how long the RPC layer waits for an answer.
 */
public class TimeoutFilter {
    private long timeoutMillis;

    public void setTimeout(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
