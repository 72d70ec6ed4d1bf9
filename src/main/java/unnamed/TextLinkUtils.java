package unnamed;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Finds web links in plain text.
 */
public final class TextLinkUtils {
    private TextLinkUtils() {
    }

    /** The web links in text, in order; includeSchemeless also takes bare addresses like "example.com/a". Empty when none. */
    public static List<TextLink> parseLinks(String text, boolean includeSchemeless) {
        List<TextLink> links = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return links;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            String url = matcher.group();
            String lower = url.toLowerCase(Locale.ROOT);
            if (includeSchemeless || lower.startsWith("http://") || lower.startsWith("https://")) {
                links.add(new TextLink(matcher.start(), matcher.end(), url));
            }
        }
        return links;
    }
}
