package unnamed;

/**
 * The sticky sender bar that follows the message order.
 */
public final class MessageSequenceUtils {
    private MessageSequenceUtils() {
    }

    public static boolean isEnabled() {
        return SequenceConfig.isEnabled();
    }
}
