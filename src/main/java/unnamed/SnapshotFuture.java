package unnamed;

/**
 * A snapshot taken of a part of an edited project, handed over when it is ready.
 */
public class SnapshotFuture<T> {
    private final T value;

    public SnapshotFuture(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
