package unnamed;

import com.alibaba.obuf.android.scheme.BaseScheme;
import com.alibaba.obuf.android.serialization.TypeDecoder;

/** The scheme decoder under the name some generated schemes call: decode(coders, scheme) reads the fields. */
public class ObufDecoder extends SchemeDecoder {
    public ObufDecoder(BaseScheme scheme, boolean lazy) {
        super(scheme, lazy);
    }

    public void decode(TypeDecoder[] coders, BaseScheme fieldScheme) {
        readFields(coders, fieldScheme);
    }
}
