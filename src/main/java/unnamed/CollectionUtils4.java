package unnamed;

import java.util.Collection;

public class CollectionUtils4 {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
