package com.alibaba.android.user.contact.organization.base;

import android.os.Bundle;
import android.view.View;
import android.widget.SearchView;

import com.alibaba.android.user.UserBaseActivity;

/**
 * Base of the contact list screens: the screen's layout with a search box whose text is handed
 * to onSearchKeywordChanged.
 */
public abstract class BaseContactActivity extends UserBaseActivity {
    /** Hides the screen's menu items. */
    protected boolean mHideMenu;

    public abstract int getLayoutId();

    public abstract int getSearchViewId();

    /** The search text changed (empty when cleared). */
    public void onSearchKeywordChanged(String newText) {
    }

    /** The action bar's view. */
    public int getToolbarId() {
        return androidx.appcompat.R.id.action_bar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        View search = findViewById(getSearchViewId());
        if (search instanceof SearchView) {
            ((SearchView) search).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    onSearchKeywordChanged(newText);
                    return false;
                }
            });
        }
    }
}
