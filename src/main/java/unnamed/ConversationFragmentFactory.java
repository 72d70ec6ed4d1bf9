package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Makes the conversation list pages: all conversations, or (childList) the conversations under
 * the parent conversation given as "p_conversation".
 */
public final class ConversationFragmentFactory {
    private ConversationFragmentFactory() {
    }

    public static Fragment newFragment(boolean childList) {
        return ConversationListFragment.newInstance(childList);
    }
}
