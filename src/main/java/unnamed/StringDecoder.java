/*
 * Reads a String field as StringEncoder writes it: a boolean flag, then, only when the flag is
 * true, readUTF text. A false flag decodes to null. One shared instance serves all callers.
 */
package unnamed;

import com.alibaba.obuf.android.serialization.TypeDecoder;

import java.io.DataInput;
import java.io.IOException;

/** String field codec: a presence flag, then the value. */
public final class StringDecoder implements TypeDecoder {
    private static final StringDecoder INSTANCE = new StringDecoder();

    public static StringDecoder instance() {
        return INSTANCE;
    }

    private StringDecoder() {
    }

    @Override
    public Object decode(DataInput in) throws IOException {
        return in.readBoolean() ? in.readUTF() : null;
    }
}
