package com.alibaba.android.dingtalk.search.base;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalk.userbase.ChooseControlAdapter;

/**
 * A search page inside another page. This base finds nothing; the search module's fragment
 * does the searching.
 */
public class AbsSearchFragment extends Fragment {
    protected ChooseControlAdapter chooseControlAdapter;
    protected String keyword;

    /** Lets the search results be picked into the host page's choice. */
    public void setChooseControlAdapter(ChooseControlAdapter adapter) {
        this.chooseControlAdapter = adapter;
    }

    public void search(String keyword) {
        this.keyword = keyword;
    }
}
