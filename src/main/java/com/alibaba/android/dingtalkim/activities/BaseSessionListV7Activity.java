package com.alibaba.android.dingtalkim.activities;

import android.os.Bundle;

import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.wukong.im.category.CategoryObject;

import unnamed.ListPresenter;

/**
 * A secondary session list page: its category is known up front, and its list is attached once
 * the page has read its intent (in initData), then the title is set.
 */
public abstract class BaseSessionListV7Activity extends BaseSessionListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (category == null) {
            category = loadCategory();
            setupSessionList();
        }
        setupTitleAndEntrance();
    }

    /** Sets the page title (and whatever leads back to where the list was opened from). */
    public void setupTitleAndEntrance() {
    }

    public abstract CategoryObject getCategoryObject();

    public abstract ListPresenter createSessionFragment(CategoryObject category, IMInterface.ConversationFilter filter);

    @Override
    public CategoryObject loadCategory() {
        return getCategoryObject();
    }

    @Override
    public ListPresenter createListController(CategoryObject category, IMInterface.ConversationFilter conversationFilter) {
        return createSessionFragment(category, conversationFilter);
    }
}
