package unnamed;

import com.alibaba.obuf.android.serialization.TypeDecoder;

/** Hands out the String field decoder. */
public final class StringDecoders {
    private StringDecoders() {
    }

    public static TypeDecoder create() {
        return StringDecoder.instance();
    }
}
