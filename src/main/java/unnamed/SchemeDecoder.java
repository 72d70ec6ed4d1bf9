/*
 * Objects are rebuilt from a DataInput in the order the scheme sets. decode reads a presence flag,
 * makes a new instance and calls scheme.decodeFields, which calls back into readFields to set each
 * field by index. The in and current fields hold the stream and the object being filled for the
 * length of that callback. They are restored in finally, so a decode re-entered on this decoder
 * for a nested field gives the outer state back.
 */
package unnamed;

import com.alibaba.obuf.android.scheme.BaseScheme;
import com.alibaba.obuf.android.serialization.TypeDecoder;

import java.io.DataInput;
import java.io.IOException;
import java.io.UncheckedIOException;

/** Reads what SchemeEncoder wrote: a new instance from the scheme, each field set in index order. */
public class SchemeDecoder implements TypeDecoder {
    protected final BaseScheme scheme;
    protected final boolean lazy;
    private DataInput in;
    private Object current;

    public SchemeDecoder(BaseScheme scheme, boolean lazy) {
        this.scheme = scheme;
        this.lazy = lazy;
    }

    @Override
    public Object decode(DataInput in) throws IOException {
        if (!in.readBoolean()) {
            return null;
        }
        DataInput outerIn = this.in;
        Object outer = this.current;
        Object value = scheme.newInstance();
        this.in = in;
        this.current = value;
        try {
            scheme.decodeFields(this, lazy);
        } catch (UncheckedIOException e) {
            // readFields wraps IOException in UncheckedIOException so it can pass through
            // decodeFields; unwrapping it here lets callers see the original IOException.
            throw e.getCause();
        } finally {
            this.in = outerIn;
            this.current = outer;
        }
        return value;
    }

    public void readFields(TypeDecoder[] coders, BaseScheme fieldScheme) {
        try {
            for (int i = 0; i < coders.length; i++) {
                fieldScheme.setFieldValue(current, i, coders[i].decode(in));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
