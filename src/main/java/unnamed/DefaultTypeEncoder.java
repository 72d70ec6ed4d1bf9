package unnamed;

import com.alibaba.obuf.android.scheme.BaseScheme;

/** The encoder every scheme hands out; it answers to each name the generated schemes cast it to. */
public class DefaultTypeEncoder extends ObufEncoder {
    public DefaultTypeEncoder(BaseScheme scheme) {
        super(scheme);
    }
}
