package unnamed;

/** Lookups in String arrays. */
public final class StringArrays {
    private StringArrays() {
    }

    /** Whether the array holds a string equal to s; a null array holds nothing. */
    public static boolean contains(String[] array, String s) {
        if (array == null) {
            return false;
        }
        for (String item : array) {
            if (item == null ? s == null : item.equals(s)) {
                return true;
            }
        }
        return false;
    }
}
