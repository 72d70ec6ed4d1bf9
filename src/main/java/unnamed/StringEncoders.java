package unnamed;

import com.alibaba.obuf.android.serialization.TypeEncoder;

/** Hands out the String field encoder. */
public final class StringEncoders {
    private StringEncoders() {
    }

    public static TypeEncoder create() {
        return StringEncoder.instance();
    }
}
