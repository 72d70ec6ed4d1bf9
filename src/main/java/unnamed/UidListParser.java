package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a list of user ids written as text, separated by commas (e.g. "1,2,3"); entries that are
 * not positive numbers are left out, and empty text gives an empty list.
 */
public final class UidListParser {
    private UidListParser() {
    }

    public static List<Long> parse(String text) {
        List<Long> uids = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return uids;
        }
        for (String part : text.split(",")) {
            long uid = NumberParser.parseLong(part.trim());
            if (uid > 0) {
                uids.add(uid);
            }
        }
        return uids;
    }
}
