package unnamed;

import com.alibaba.laiwang.photokit.compress.CompressEventType;

/** One event of an image compression, as the compress event bus hands it to its listeners. */
public class CompressEvent {
    private final CompressEventType type;
    private final CompressResult result;

    public CompressEvent(CompressEventType type) {
        this(type, null);
    }

    public CompressEvent(CompressEventType type, CompressResult result) {
        this.type = type;
        this.result = result;
    }

    /** Which compression the event is about; null when not told. */
    public CompressResult getResult() {
        return result;
    }

    public CompressEventType getType() {
        return type;
    }
}
