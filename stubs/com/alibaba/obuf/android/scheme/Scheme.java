// Stands in for the obuf serialization SDK's scheme type: hands out the encoder and decoder of one class.
package com.alibaba.obuf.android.scheme;

import com.alibaba.obuf.android.serialization.TypeDecoder;
import com.alibaba.obuf.android.serialization.TypeEncoder;

public interface Scheme {
    interface Builder {
        Scheme build();
    }

    TypeEncoder encoder();

    TypeDecoder decoder(boolean lazy);
}
