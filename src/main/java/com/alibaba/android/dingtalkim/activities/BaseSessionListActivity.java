/*
 * Abstract base for activities that show a conversation list inside a container view. onCreate
 * enables async view preloading and builds a PageManager around a recycled view pool. It then
 * inflates the subclass layout and lets the subclass init its views and load a category. Once a
 * category is present, setupSessionList creates the ListPresenter through the subclass, attaches
 * it and adds its view to the container. The started flag, together with onStart and onStop, keeps
 * the presenter's start and stop in step with the activity, even when the list is attached after
 * the activity has already started. Several page-context callbacks return null or 0 here for
 * subclasses to override.
 */
package com.alibaba.android.dingtalkim.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.performance.preload.AsyncViewPreLoader;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.fragments.SessionFragment;
import com.alibaba.android.dingtalkim.base.session.SessionListener;
import com.alibaba.android.dingtalkim.session.plugin.HomeSessionPluginManager;
import com.alibaba.android.dingtalkim.session.v7.IContentScrollingListener;
import com.alibaba.android.dingtalkim.session.v7.PageManager;
import com.alibaba.android.dingtalkim.session.v7.SessionRecycleViewPool;
import com.alibaba.android.dingtalkim.session.v7.data.AllDataLoadListener;
import com.alibaba.android.dingtalkim.session.v7.holder.SessionTextItemHolder;
import com.alibaba.android.dingtalkim.viewmodel.SessionViewModel;
import com.alibaba.dingtalk.im.openservice.extensionpoint.EpSessionListWatermark;
import com.alibaba.dingtalk.projection.FocusInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.wukong.im.category.CategoryObject;
import com.alibaba.wukong.im.conversation.SubDomain;

import java.util.List;

import unnamed.FragmentFactory;
import unnamed.IdRes3;
import unnamed.ListPresenter;

public abstract class BaseSessionListActivity extends IMBaseActivity implements PageManager.IPageContextCallback {
    /**
     * Null until setupSessionList runs with a category; every use in this class checks it for null
     * first.
     */
    public ListPresenter listController;
    public CategoryObject category;
    public PageManager pageManager;
    /**
     * Guards setupSessionList so the presenter is created and its view added only once, even
     * though onCreate and initData both call it.
     */
    public boolean viewAttached;
    /**
     * True between onStart and onStop, so a presenter attached later is started immediately.
     */
    public boolean started;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The preloader flags are set before super.onCreate and before the AsyncViewPreLoader
        // instance is fetched below.
        configureViewPreLoader();
        super.onCreate(savedInstanceState);
        // 异步初始化View
        AsyncViewPreLoader preLoader = AsyncViewPreLoader.getInstance(getActivity());
        if (preLoader != null) {
            // Preloads 16 text items, the same count the recycled pool keeps for view type 3 in
            // createPageManager.
            preloadViews(preLoader, 16);
        }

        // The page manager must exist before setupSessionList attaches the presenter to it.
        createPageManager();
        setContentView(getLayoutId());

        initView();

        // On a normal first creation category is still null, so this returns at once unless the
        // subclass's initView has already set category.
        setupSessionList();

        // initData loads the category and, if one is found, calls setupSessionList again.
        initData();

        showWatermark();
    }

    public final void showWatermark() {
        // A new plugin manager is asked for the watermark; if there is none, the watermark view
        // keeps the visibility set in the layout.
        EpSessionListWatermark displayWatermark = new HomeSessionPluginManager(new HomeSessionPluginManager.Config()).getWatermark();
        if (displayWatermark != null) {
            View mView = findViewById(IdRes3.iv_water_mark);
            if (mView != null) {
                mView.setVisibility(View.VISIBLE);
                displayWatermark.draw(getActivity(), mView);
            }
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (listController != null) {
            // Releases the presenter created in setupSessionList; if no category ever loaded,
            // there is nothing to release.
            listController.destroy();
        }
    }

    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onStart()
     */
    @Override
    public void onStart() {
        super.onStart();

        resumePresenter();
    }

    public void resumePresenter() {
        focusProjectionContainer();

        // started is set even when there is no presenter yet, so setupSessionList starts it when
        // it attaches.
        started = true;
        if (listController != null) {
            listController.start(2);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onStop()
     */
    @Override
    public void onStop() {
        super.onStop();

        pausePresenter();
    }

    public void pausePresenter() {
        started = false;
        if (listController != null) {
            listController.stop(2);
        }
    }

    public final void focusProjectionContainer() {
        // The projection container is optional in subclass layouts, and it is bound again on every
        // start.
        FrameLayout projectionContainer = (FrameLayout) findViewById(IdRes3.prj_container);
        if (projectionContainer != null) {
            FocusInterface.getInstance().bindContainer(projectionContainer);
        }
    }

    public final void configureViewPreLoader() {
        setEnableAsyncViewPreLoader(true);
        // Debug output and the tag are enabled only in debug running mode.
        if (Doraemon.getRunningMode() == Doraemon.MODE_DEBUG) {
            this.setEnableAsyncViewPreLoaderDebug(true);
            this.setAsyncViewPreLoaderTag("BaseSessionList");
        }
    }

    public final void setupSessionList() {
        if (category == null) {
            return;
        }

        if (viewAttached) {
            return;
        }

        viewAttached = true;

        // The subclass builds the presenter from the category and the conversation filter, which
        // is null unless getConversationFilter is overridden.
        listController = createListController(category, getConversationFilter());
        listController.attach(getActivity(), pageManager);

        // getContainerId must name a FrameLayout in the layout, and the list view fills it in both
        // directions.
        FrameLayout container = (FrameLayout) this.findViewById(getContainerId());
        container.addView(listController.getView(), FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Covers an attach that happens after onStart, which already ran resumePresenter without a
        // presenter.
        if (started) {
            listController.start(2);
        }
    }

    public final void createPageManager() {
        RecyclerView.RecycledViewPool recycledViewPool = new SessionRecycleViewPool();
        // View type 3 may keep up to 16 recycled views in the pool shared through the page
        // manager.
        recycledViewPool.setMaxRecycledViews(3, 16);
        // The sub-domain is resolved from the name returned by getBaseSubDomain.
        pageManager = new PageManager(recycledViewPool, BaseSessionListActivity.this , SubDomain.fromName(getBaseSubDomain()));
    }

    public final void preloadViews(AsyncViewPreLoader preLoader, int preloadSize) {
        // Zero or negative sizes skip preloading entirely.
        if (preloadSize <= 0) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // A local vertical RecyclerView with a linear layout manager is handed to the preloader
        // together with the text item type.
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        preLoader.preload(getTextItemType(), recyclerView, preloadSize);
    }

    /**
     * 会话文本条目的视图类型，用于预加载
     */
    public int getTextItemType() {
        return SessionTextItemHolder.getViewType();
    }

    public void initData() {
        // A null category leaves the list unattached; a later call can still attach it, since
        // setupSessionList guards only with viewAttached.
        category = loadCategory();
        if (category != null) {
            setupSessionList();
        }
    }

    public final Activity getActivity() {
        return this;
    }

    @Override
    public Fragment getFragment() {
        return FragmentFactory.getFragment(this);
    }

    @Override
    public AllDataLoadListener getAllDataLoadListener() {
        return null;
    }

    @Override
    public IContentScrollingListener getContentScrollingListener() {
        return null;
    }

    @Override
    public List<SessionListener> getSessionListeners() {
        return null;
    }

    @Override
    public float getCreateStateFontScale() {
        return 0;
    }

    public abstract int getLayoutId();

    @Override
    public SessionViewModel getSessionViewModel() {
        return null;
    }

    @Override
    public SessionFragment.CustomConversationClickListener getCustomConversationClickListener() {
        return null;
    }

    public abstract void initView();

    public abstract ListPresenter createListController(CategoryObject category, IMInterface.ConversationFilter conversationFilter);

    public abstract CategoryObject loadCategory();

    /**
     * Returning null means no filter is passed to createListController.
     */
    public IMInterface.ConversationFilter getConversationFilter() {
        return null;
    }

    public abstract int getContainerId();

}
