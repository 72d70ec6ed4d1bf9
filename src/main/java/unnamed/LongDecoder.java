/*
 * Decodes the layout LongEncoder writes. A false flag yields null with no further bytes read; a
 * true flag is followed by an eight-byte long, returned boxed.
 */
package unnamed;

import com.alibaba.obuf.android.serialization.TypeDecoder;

import java.io.DataInput;
import java.io.IOException;

/** Long field codec: a presence flag, then the value. */
public final class LongDecoder implements TypeDecoder {
    private static final LongDecoder INSTANCE = new LongDecoder();

    public static LongDecoder instance() {
        return INSTANCE;
    }

    private LongDecoder() {
    }

    @Override
    public Object decode(DataInput in) throws IOException {
        return in.readBoolean() ? in.readLong() : null;
    }
}
