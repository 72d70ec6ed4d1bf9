/*
 * Writes a nullable Boolean as a presence flag and, only when present, the value, so null takes
 * one byte and true or false two.
 */
package unnamed;

import com.alibaba.obuf.android.serialization.TypeEncoder;

import java.io.DataOutput;
import java.io.IOException;

/** Boolean field codec: a presence flag, then the value. */
public final class BooleanEncoder implements TypeEncoder {
    private static final BooleanEncoder INSTANCE = new BooleanEncoder();

    public static BooleanEncoder instance() {
        return INSTANCE;
    }

    private BooleanEncoder() {
    }

    @Override
    public void encode(DataOutput out, Object value) throws IOException {
        out.writeBoolean(value != null);
        if (value != null) {
            // A value that is not a Boolean throws ClassCastException here, after the presence
            // flag has been written.
            out.writeBoolean((Boolean) value);
        }
    }
}
