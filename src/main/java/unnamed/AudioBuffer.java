package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

/**
 * The recorded voice of one conversation waiting to be sent: written as it is recorded, cut into
 * numbered fragments of at most limit bytes, and tracked until each fragment is sent.
 */
public class AudioBuffer {
    /** 100 ms of 16 kHz 16-bit mono sound. */
    public static final int DEFAULT_LIMIT = 3200;

    /** One numbered piece of voice to send. */
    public static class Fragment {
        public final int sequence;
        public final byte[] data;

        public Fragment(int sequence, byte[] data) {
            this.sequence = sequence;
            this.data = data;
        }
    }

    public final String cid;
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private final Queue<Fragment> ready = new ArrayDeque<>();
    private final Map<Integer, Fragment> inFlight = new HashMap<>();
    private int limit = DEFAULT_LIMIT;
    private int nextSequence;
    private long sentLength;

    public AudioBuffer(String cid) {
        this.cid = cid;
    }

    /** Recorded voice, as the recorder hands it over. */
    public synchronized void write(byte[] pcm) {
        written.write(pcm, 0, pcm.length);
    }

    public synchronized void setLimit(int limit) {
        this.limit = limit;
    }

    /** Cuts the voice written so far into full fragments. */
    public synchronized void prepare() {
        byte[] bytes = written.toByteArray();
        int offset = 0;
        while (bytes.length - offset >= limit) {
            ready.offer(cut(bytes, offset, limit));
            offset += limit;
        }
        written.reset();
        written.write(bytes, offset, bytes.length - offset);
    }

    /** The next fragment to send; with force, a last short fragment too. Null when none is left. */
    public synchronized Fragment poll(boolean force) {
        if (ready.isEmpty() && force && written.size() > 0) {
            byte[] bytes = written.toByteArray();
            written.reset();
            ready.offer(cut(bytes, 0, bytes.length));
        }
        Fragment fragment = ready.poll();
        if (fragment != null) {
            inFlight.put(fragment.sequence, fragment);
        }
        return fragment;
    }

    private Fragment cut(byte[] bytes, int offset, int length) {
        byte[] data = new byte[length];
        System.arraycopy(bytes, offset, data, 0, length);
        return new Fragment(nextSequence++, data);
    }

    public synchronized void markSent(int sequence) {
        inFlight.remove(sequence);
    }

    public synchronized void addSentLength(int length) {
        sentLength += length;
    }

    public synchronized long getSentLength() {
        return sentLength;
    }

    /** Bytes recorded but not yet sent. */
    public synchronized long pendingSize() {
        long size = written.size();
        for (Fragment fragment : ready) {
            size += fragment.data.length;
        }
        for (Fragment fragment : inFlight.values()) {
            size += fragment.data.length;
        }
        return size;
    }

    public synchronized boolean isAllSent() {
        return written.size() == 0 && ready.isEmpty() && inFlight.isEmpty();
    }
}
