// Stands in for the obuf serialization SDK's decoder type: reads one value from a stream.
package com.alibaba.obuf.android.serialization;

import java.io.DataInput;
import java.io.IOException;

public interface TypeDecoder {
    Object decode(DataInput in) throws IOException;
}
