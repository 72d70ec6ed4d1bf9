package unnamed;

import java.util.Collection;

public class CollectionUtils2 {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The list kept under key, made and kept first when there is none. */
    public static <K, V> java.util.List<V> getOrCreateList(java.util.Map<K, java.util.List<V>> map, K key) {
        java.util.List<V> list = map.get(key);
        if (list == null) {
            list = new java.util.ArrayList<>();
            map.put(key, list);
        }
        return list;
    }

    // teleconf plugin
    /** A copy of the list as an ArrayList; empty for null. */
    public static <T> java.util.List<T> toList(java.util.List<T> list) {
        return list == null ? new java.util.ArrayList<T>() : new java.util.ArrayList<T>(list);
    }
}
