package unnamed;

import com.alibaba.laiwang.photokit.compress.CompressEventType;

/** One event of an image compression, as the compress event bus hands it to its listeners. */
public class CompressEvent {
    private final CompressEventType type;

    public CompressEvent(CompressEventType type) {
        this.type = type;
    }

    public CompressEventType getType() {
        return type;
    }
}
