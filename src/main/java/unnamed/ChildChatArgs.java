package unnamed;

import android.os.Bundle;

/**
 * The arguments that open a conversation in the child chat window (beside the main one).
 */
public final class ChildChatArgs {
    /** Set by a caller that wants the conversation in the child window. */
    private static final String KEY_OPEN_AS_CHILD = "openAsChildChat";
    private static final String KEY_WINDOW_MODE = "chatWindowMode";
    private static final String MODE_CHILD = "childChatWindow";
    private static final String KEY_BOTTOM_SHEET = "mIsBottomSheetMode";

    private ChildChatArgs() {
    }

    public static boolean shouldOpenAsChildChat(Bundle args) {
        return args != null && args.getBoolean(KEY_OPEN_AS_CHILD);
    }

    /** Turns the request into the child window's arguments. */
    public static void applyChildChatArgs(Bundle args) {
        args.remove(KEY_OPEN_AS_CHILD);
        args.putString(KEY_WINDOW_MODE, MODE_CHILD);
        args.putBoolean(KEY_BOTTOM_SHEET, true);
    }

    public static boolean hasChildChatArgs(Bundle args) {
        return args != null && (args.containsKey(KEY_OPEN_AS_CHILD) || MODE_CHILD.equals(args.getString(KEY_WINDOW_MODE)));
    }

    public static void removeChildChatArgs(Bundle args) {
        args.remove(KEY_OPEN_AS_CHILD);
        args.remove(KEY_WINDOW_MODE);
        args.remove(KEY_BOTTOM_SHEET);
    }
}
