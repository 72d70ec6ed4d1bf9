package unnamed;

import java.lang.reflect.Field;

/** Writes a static field of a class at its raw offset. */
public final class FieldUtils {
    private FieldUtils() {
    }

    /**
     * Puts value (a long field) at offset of clazz's static storage; 0 when written, -1 when the
     * runtime offers no way to write it.
     */
    public static long writeField(Class<?> clazz, long offset, long value) {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            unsafeClass.getMethod("putLong", Object.class, long.class, long.class).invoke(unsafe, clazz, offset, value);
            return 0;
        } catch (Throwable e) {
            return -1;
        }
    }
}
