/*
 * Writes a nullable long for LongDecoder to read back. Null becomes a single false byte, and any
 * other value becomes a true byte followed by the long's eight big-endian bytes.
 */
package unnamed;

import com.alibaba.obuf.android.serialization.TypeEncoder;

import java.io.DataOutput;
import java.io.IOException;

/** Long field codec: a presence flag, then the value. */
public final class LongEncoder implements TypeEncoder {
    private static final LongEncoder INSTANCE = new LongEncoder();

    public static LongEncoder instance() {
        return INSTANCE;
    }

    private LongEncoder() {
    }

    @Override
    public void encode(DataOutput out, Object value) throws IOException {
        out.writeBoolean(value != null);
        if (value != null) {
            out.writeLong((Long) value);
        }
    }
}
