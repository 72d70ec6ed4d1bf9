package unnamed;

/**
 * String ids the conversation navigation shows.
 */
public final class R_string {
    private R_string() {
    }

    public static final int and_create_con_error = R.string.and_create_con_error;
    public static final int and_ding_conversation_not_exist = R.string.and_ding_conversation_not_exist;
}
