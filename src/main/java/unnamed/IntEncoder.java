/*
 * A shared, stateless instance writes a presence flag, then the four-byte int only when the value
 * is present, in the layout IntDecoder reads.
 */
package unnamed;

import com.alibaba.obuf.android.serialization.TypeEncoder;

import java.io.DataOutput;
import java.io.IOException;

/** Integer field codec: a presence flag, then the value. */
public final class IntEncoder implements TypeEncoder {
    private static final IntEncoder INSTANCE = new IntEncoder();

    public static IntEncoder instance() {
        return INSTANCE;
    }

    private IntEncoder() {
    }

    @Override
    public void encode(DataOutput out, Object value) throws IOException {
        out.writeBoolean(value != null);
        if (value != null) {
            // The value must be an Integer; anything else fails this cast.
            out.writeInt((Integer) value);
        }
    }
}
