/*
 * Writes an enum field as a boolean presence flag, followed for a non-null value by the constant's
 * name in modified UTF-8; this is the layout EnumDecoder reads. A single stateless instance serves
 * all callers.
 */
package unnamed;

import com.alibaba.obuf.android.serialization.TypeEncoder;

import java.io.DataOutput;
import java.io.IOException;

/** Enum field codec: a presence flag, then the constant's name. */
public final class EnumEncoder implements TypeEncoder {
    private static final EnumEncoder INSTANCE = new EnumEncoder();

    public static EnumEncoder instance() {
        return INSTANCE;
    }

    private EnumEncoder() {
    }

    @Override
    public void encode(DataOutput out, Object value) throws IOException {
        out.writeBoolean(value != null);
        if (value != null) {
            out.writeUTF(((Enum<?>) value).name());
        }
    }
}
