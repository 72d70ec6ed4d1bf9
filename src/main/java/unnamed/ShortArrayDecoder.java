/*
 * Lazily created singleton that reads count short values from a DataReader into a new short[].
 */
package unnamed;

public class ShortArrayDecoder extends ArrayDecoder {
    public static volatile ShortArrayDecoder instance;

    /**
     * Double-checked locking. The volatile field makes the fully built instance visible to other
     * threads.
     */
    public static ShortArrayDecoder getInstance() {
        if (instance == null) {
            synchronized (ShortArrayDecoder.class) {
                if (instance == null) {
                    instance = new ShortArrayDecoder();
                }
            }
        }
        return instance;
    }

    @Override
    public Object decode(DataReader reader, int count) {
        short[] values = new short[count];
        // A negative tag leaves that slot at 0 and reads no short for it, so the array length
        // always equals count.
        for (int index = 0; index < count; index++) {
            if (reader.readTag() >= 0) {
                values[index] = reader.readShort();
            }
        }
        return values;
    }

    private ShortArrayDecoder() {
    }
}
