package unnamed;

import android.text.TextUtils;

/** A display name looked up for a member; may hold none. */
public class NameWrapper {
    private final String name;

    public NameWrapper(String name) {
        this.name = name;
    }

    public boolean hasName() {
        return !TextUtils.isEmpty(name);
    }

    public String getName() {
        return name;
    }
}
