package unnamed;

/** Prepares a MIME header value for storage: a long value is folded at white space into lines of at most 76 characters. */
public final class HeaderValueCodec {
    private static final int MAX_LINE = 76;

    private HeaderValueCodec() {
    }

    public static String encode(String value) {
        if (value == null || value.length() <= MAX_LINE) {
            return value;
        }
        StringBuilder folded = new StringBuilder(value.length() + 8);
        int lineStart = 0;
        int lastSpace = -1;
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) == ' ') {
                lastSpace = folded.length();
            }
            folded.append(value.charAt(i));
            if (folded.length() - lineStart > MAX_LINE && lastSpace > lineStart) {
                folded.insert(lastSpace, "\r\n");
                lineStart = lastSpace + 2;
                lastSpace = -1;
            }
        }
        return folded.toString();
    }
}
