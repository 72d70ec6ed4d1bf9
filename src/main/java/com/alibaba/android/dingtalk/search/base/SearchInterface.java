package com.alibaba.android.dingtalk.search.base;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;

/**
 * The search plugin. This base serves what needs no search module: the pinyin of a name.
 */
public class SearchInterface extends BaseIMPlugin {

    public SearchInterface() {
    }

    public SearchInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static SearchInterface getInterfaceImpl() {
        return ModuleManager.getInstance().getInterface(SearchInterface.class);
    }

    public static SearchInterface getInstance() {
        return getInterfaceImpl();
    }

    /** The text with Chinese characters spelled in toneless pinyin, lower case. */
    public String getPinyin(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower").transliterate(text);
    }

    /** A search page to put inside another page (one that finds nothing until the search module is registered). */
    public AbsSearchFragment createSearchFragment() {
        return new AbsSearchFragment();
    }

    /** Opens the search page with the given arguments; nothing opens until the search module is registered. */
    public void startSearchActivity(android.app.Activity activity, android.os.Bundle args) {
    }

    /** Whether the new search page is used; off until the search module is registered. */
    public boolean isNewSearchEnabled() {
        return false;
    }

    /** Opens the new search page on a keyword within one conversation, from the given source. */
    public void navToSearch(android.app.Activity activity, String keyword, String conversationId, int source) {
        android.os.Bundle args = new android.os.Bundle();
        args.putString("keyword", keyword);
        args.putString("conversation_id", conversationId);
        args.putInt("source", source);
        startSearchActivity(activity, args);
    }

    // friend list search
    /** The search page with its filter bar set by args (the plain search page until the search module is registered). */
    public AbsSearchFragment newFilterSearchFragment(android.app.Activity activity, android.os.Bundle args) {
        return createSearchFragment();
    }

    public AbsSearchFragment newSearchFragment() {
        return createSearchFragment();
    }

    /** A search page that searches the "keyword" of its arguments. */
    public AbsSearchFragment newKeywordSearchFragment(android.app.Activity activity) {
        return createSearchFragment();
    }

    /** Readies the search page's data ahead of a search; nothing to ready until the search module is registered. */
    public void preloadSearch(android.app.Activity activity, android.os.Bundle args) {
    }
}
