package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Reads protobuf wire format from bytes: tags (0 at the end), varint ints and longs, and
 * length-delimited strings.
 */
public class ProtoReader {
    private final byte[] buffer;
    private int position;

    public ProtoReader(byte[] buffer) {
        this.buffer = buffer;
    }

    public int readTag() {
        return position >= buffer.length ? 0 : (int) readVarint();
    }

    public int readInt() {
        return (int) readVarint();
    }

    public long readLong() {
        return readVarint();
    }

    public String readString() {
        int length = (int) readVarint();
        String value = new String(buffer, position, length, StandardCharsets.UTF_8);
        position += length;
        return value;
    }

    /** Skips the value after tag; false for a group end or a wire type it cannot skip. */
    public boolean skipField(int tag) {
        switch (tag & 7) {
            case 0:
                readVarint();
                return true;
            case 1:
                position += 8;
                return true;
            case 2:
                position += (int) readVarint();
                return true;
            case 5:
                position += 4;
                return true;
            default:
                return false;
        }
    }

    private long readVarint() {
        long result = 0;
        for (int shift = 0; shift < 64 && position < buffer.length; shift += 7) {
            byte b = buffer[position++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                break;
            }
        }
        return result;
    }
}
