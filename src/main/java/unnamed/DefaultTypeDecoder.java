package unnamed;

import com.alibaba.obuf.android.scheme.BaseScheme;

/** The decoder every scheme hands out; it answers to each name the generated schemes cast it to. */
public class DefaultTypeDecoder extends ObufDecoder {
    public DefaultTypeDecoder(BaseScheme scheme, boolean lazy) {
        super(scheme, lazy);
    }
}
