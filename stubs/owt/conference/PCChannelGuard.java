// Stands in for the media engine's (owt) guard on how many peer-connection channels may be open at once.
package owt.conference;

public final class PCChannelGuard {
    private static final PCChannelGuard INSTANCE = new PCChannelGuard();

    private int maxChannelCount = Integer.MAX_VALUE;
    private int openCount;
    private Listener listener;

    /** The guard. */
    public static PCChannelGuard b() {
        return INSTANCE;
    }

    /** Sets the most channels that may be open; zero or less leaves no limit. */
    public synchronized void f(int maxCount) {
        maxChannelCount = maxCount > 0 ? maxCount : Integer.MAX_VALUE;
    }

    /** Sets who is told when a channel is refused. */
    public synchronized void g(Listener newListener) {
        listener = newListener;
    }

    /** Opens a channel; false (and the listener told) when the limit is reached. */
    public synchronized boolean acquire() {
        if (openCount >= maxChannelCount) {
            if (listener != null) {
                listener.onExceed(openCount, maxChannelCount);
            }
            return false;
        }
        openCount++;
        return true;
    }

    public synchronized void release() {
        if (openCount > 0) {
            openCount--;
        }
    }

    public interface Listener {
        void onExceed(int openCount, int maxCount);
    }
}
