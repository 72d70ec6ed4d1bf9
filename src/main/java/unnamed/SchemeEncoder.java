/*
 * Mirrors the decoder. encode writes a presence boolean and, for a non-null value, calls
 * scheme.encodeFields, which calls back into writeFields to write each field with its coder in
 * index order. out and current are set for that callback and restored in finally, so nested
 * encodes can share one encoder.
 */
package unnamed;

import com.alibaba.obuf.android.scheme.BaseScheme;
import com.alibaba.obuf.android.serialization.TypeEncoder;

import java.io.DataOutput;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Encodes an object through its scheme: a presence flag, then each field in index order with the encoder
 * the scheme names for it.
 */
public class SchemeEncoder implements TypeEncoder {
    protected final BaseScheme scheme;
    private DataOutput out;
    private Object current;

    public SchemeEncoder(BaseScheme scheme) {
        this.scheme = scheme;
    }

    @Override
    public void encode(DataOutput out, Object value) throws IOException {
        out.writeBoolean(value != null);
        if (value == null) {
            return;
        }
        DataOutput outerOut = this.out;
        Object outer = this.current;
        this.out = out;
        this.current = value;
        try {
            scheme.encodeFields(this);
        } catch (UncheckedIOException e) {
            // An IOException wrapped by writeFields crosses encodeFields unchecked and is
            // unwrapped here, so the caller gets the original exception.
            throw e.getCause();
        } finally {
            this.out = outerOut;
            this.current = outer;
        }
    }

    public void writeFields(TypeEncoder[] coders, BaseScheme fieldScheme) {
        try {
            for (int i = 0; i < coders.length; i++) {
                coders[i].encode(out, fieldScheme.getFieldValue(current, i));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
