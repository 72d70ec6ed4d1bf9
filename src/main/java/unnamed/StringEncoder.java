/*
 * Writes a String field as a presence boolean followed, for non-null values, by writeUTF text,
 * which is the layout StringDecoder reads back. One shared instance is handed out.
 */
package unnamed;

import com.alibaba.obuf.android.serialization.TypeEncoder;

import java.io.DataOutput;
import java.io.IOException;

/** String field codec: a presence flag, then the value. */
public final class StringEncoder implements TypeEncoder {
    private static final StringEncoder INSTANCE = new StringEncoder();

    public static StringEncoder instance() {
        return INSTANCE;
    }

    private StringEncoder() {
    }

    @Override
    public void encode(DataOutput out, Object value) throws IOException {
        out.writeBoolean(value != null);
        if (value != null) {
            // The cast throws ClassCastException for a value that is not a String.
            out.writeUTF((String) value);
        }
    }
}
