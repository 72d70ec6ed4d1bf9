package unnamed;

import java.util.Collections;
import java.util.Set;

/** The conference's extension keys. */
public final class ConfExtensionKeys {
    private ConfExtensionKeys() {
    }

    /** Keys any member may write, without host permission; none is known, so each needs the host. */
    public static final Set<String> NO_AUTH_KEYS = Collections.emptySet();
}
