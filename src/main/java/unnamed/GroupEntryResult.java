package unnamed;

import java.util.Locale;

/** How one enters a paid group: its price in cents. */
public class GroupEntryResult {
    public long price;

    public long getPrice() {
        return price;
    }

    /** Cents as a price text, e.g. 1990 as "19.90". */
    public static String formatPrice(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }
}
