package com.alibaba.android.dingtalkim.session.v7;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkim.base.fragments.SessionFragment;
import com.alibaba.android.dingtalkim.base.session.SessionListener;
import com.alibaba.android.dingtalkim.session.v7.data.AllDataLoadListener;
import com.alibaba.android.dingtalkim.viewmodel.SessionViewModel;
import com.alibaba.wukong.im.conversation.SubDomain;

import java.util.List;

/**
 * What the lists of a session page share: the pool of item views, the page's hooks and the
 * sub-domain whose conversations they show.
 */
public class PageManager {
    /** The hooks a session page gives its lists; null for a hook the page has not. */
    public interface IPageContextCallback {
        Fragment getFragment();

        AllDataLoadListener getAllDataLoadListener();

        IContentScrollingListener getContentScrollingListener();

        List<SessionListener> getSessionListeners();

        float getCreateStateFontScale();

        SessionViewModel getSessionViewModel();

        SessionFragment.CustomConversationClickListener getCustomConversationClickListener();
    }

    public final RecyclerView.RecycledViewPool recycledViewPool;
    public final IPageContextCallback pageContext;
    public final SubDomain subDomain;

    public PageManager(RecyclerView.RecycledViewPool recycledViewPool, IPageContextCallback pageContext, SubDomain subDomain) {
        this.recycledViewPool = recycledViewPool;
        this.pageContext = pageContext;
        this.subDomain = subDomain;
    }
}
