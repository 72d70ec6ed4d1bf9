package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    /** A fixed-size list backed by the array. */
    public static <T> List<T> asList(T[] array) {
        return java.util.Arrays.asList(array);
    }

    /** A new modifiable list holding the array's elements; null gives an empty list. */
    public static <T> List<T> toList(T[] array) {
        List<T> list = new ArrayList<>();
        if (array != null) {
            Collections.addAll(list, array);
        }
        return list;
    }

    /** A new modifiable list of the given elements, in order. */
    @SafeVarargs
    public static <T> List<T> toList(T first, T second, T... rest) {
        List<T> list = new ArrayList<>();
        list.add(first);
        list.add(second);
        if (rest != null) {
            Collections.addAll(list, rest);
        }
        return list;
    }
}
