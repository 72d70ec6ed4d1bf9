package unnamed;

import com.alibaba.obuf.android.scheme.BaseScheme;
import com.alibaba.obuf.android.serialization.TypeEncoder;

/** The scheme encoder under the name some generated schemes call: encode(coders, scheme) writes the fields. */
public class ObufEncoder extends SchemeEncoder {
    public ObufEncoder(BaseScheme scheme) {
        super(scheme);
    }

    public void encode(TypeEncoder[] coders, BaseScheme fieldScheme) {
        writeFields(coders, fieldScheme);
    }
}
