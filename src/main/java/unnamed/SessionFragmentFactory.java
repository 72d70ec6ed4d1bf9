package unnamed;

import com.alibaba.android.dingtalkim.base.fragments.SessionFragment;

/**
 * Makes the session list fragments.
 */
public final class SessionFragmentFactory {
    private SessionFragmentFactory() {
    }

    /** A session list; a secondary one lists the conversations shown under an entrance. */
    public static SessionFragment create(boolean secondaryList) {
        SessionFragment fragment = new SessionFragment();
        fragment.secondaryList = secondaryList;
        return fragment;
    }

    /** The list of category on a session page, with filter; the followed-threads category gets its own. */
    public static ListPresenter create(com.alibaba.wukong.im.category.CategoryObject category,
            com.alibaba.android.dingtalkim.base.IMInterface.ConversationFilter filter) {
        if (category != null && category.id == CategoryFactory.CONV_THREAD) {
            return new ConvThreadListPresenter(category, filter);
        }
        return new ListPresenter(category, filter);
    }
}
