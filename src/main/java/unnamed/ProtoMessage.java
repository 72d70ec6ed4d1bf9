package unnamed;

import java.io.IOException;

/**
 * A protobuf message: written field by field, sized, and merged from a reader; fields it does not
 * know are skipped.
 */
public abstract class ProtoMessage {
    public abstract void writeTo(com.xiaomi.push.c output) throws IOException;

    public abstract int getSerializedSize();

    public abstract int getCachedSize();

    public abstract ProtoMessage mergeFrom(ProtoReader input);

    /** Skips the field of an unknown tag; false when the input cannot go on (end or a group end). */
    protected boolean parseUnknownField(ProtoReader input, int tag) {
        return input.skipField(tag);
    }
}
