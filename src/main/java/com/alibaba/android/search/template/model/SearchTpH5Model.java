package com.alibaba.android.search.template.model;

import android.text.TextUtils;

import com.alibaba.android.search.model.idl.AISearchParam;
import com.alibaba.android.search.model.idl.objects.SearchTpH5Object;

import java.util.Map;
import java.util.Objects;

import unnamed.ItemLogModel;
import unnamed.SearchCardBorder;

/**
 * One H5 search card in a result list: its template, the keyword searched, the page's current
 * height (dp, 0 until the page reports one) and what the page is told besides.
 */
public class SearchTpH5Model {
    private final SearchTpH5Object tmplObject;
    private String keyword;
    private int height;
    private Map<String, String> params;
    private SearchCardBorder searchCardBorder;
    private ItemLogModel itemLogModel = new ItemLogModel();
    private AISearchParam aiSearchParam;

    public SearchTpH5Model(SearchTpH5Object tmplObject, String keyword) {
        this.tmplObject = tmplObject;
        this.keyword = keyword;
        this.height = tmplObject == null ? 0 : tmplObject.defaultHeight;
    }

    public Object getTmplObject() {
        return tmplObject;
    }

    public String getUrl() {
        return tmplObject == null ? null : tmplObject.url;
    }

    public String getKeyword() {
        return keyword;
    }


    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Map<String, String> getParams() {
        return params;
    }


    public SearchCardBorder getSearchCardBorder() {
        return searchCardBorder;
    }


    public ItemLogModel getItemLogModel() {
        return itemLogModel;
    }

    public AISearchParam getAiSearchParam() {
        return aiSearchParam;
    }


    /** The same card: same page, keyword and extra params. */
    public boolean isEqual(SearchTpH5Model other) {
        return other != null && TextUtils.equals(getUrl(), other.getUrl())
                && TextUtils.equals(keyword, other.keyword) && Objects.equals(params, other.params);
    }
}
