package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * The recent volume values of a waveform, newest first.
 */
public class WaveQueue<T> extends LinkedList<T> {
    public WaveQueue(Collection<? extends T> initial) {
        super(initial);
    }

    /** A copy of the values, newest first. */
    public List<T> toList() {
        return new ArrayList<>(this);
    }
}
