/*
 * Reads what IntEncoder writes: one boolean flag, then a four-byte int only when the flag is true.
 * A false flag decodes to null.
 */
package unnamed;

import com.alibaba.obuf.android.serialization.TypeDecoder;

import java.io.DataInput;
import java.io.IOException;

/** Integer field codec: a presence flag, then the value. */
public final class IntDecoder implements TypeDecoder {
    private static final IntDecoder INSTANCE = new IntDecoder();

    public static IntDecoder instance() {
        return INSTANCE;
    }

    private IntDecoder() {
    }

    @Override
    public Object decode(DataInput in) throws IOException {
        return in.readBoolean() ? in.readInt() : null;
    }
}
