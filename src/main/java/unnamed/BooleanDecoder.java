/*
 * Reads a Boolean written by BooleanEncoder: a flag telling whether a value follows, then the
 * value itself.
 */
package unnamed;

import com.alibaba.obuf.android.serialization.TypeDecoder;

import java.io.DataInput;
import java.io.IOException;

/** Boolean field codec: a presence flag, then the value. */
public final class BooleanDecoder implements TypeDecoder {
    private static final BooleanDecoder INSTANCE = new BooleanDecoder();

    public static BooleanDecoder instance() {
        return INSTANCE;
    }

    private BooleanDecoder() {
    }

    @Override
    public Object decode(DataInput in) throws IOException {
        // A false flag returns null without reading further, matching the one-byte null form.
        return in.readBoolean() ? in.readBoolean() : null;
    }
}
