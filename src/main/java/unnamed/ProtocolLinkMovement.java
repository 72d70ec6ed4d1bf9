package unnamed;

import android.text.method.LinkMovementMethod;

/** Lets the agreement links in a text be tapped. */
public final class ProtocolLinkMovement extends LinkMovementMethod {
    private static final ProtocolLinkMovement INSTANCE = new ProtocolLinkMovement();

    public static ProtocolLinkMovement getInstance() {
        return INSTANCE;
    }
}
