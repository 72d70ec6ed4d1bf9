package com.alibaba.android.search.model.idl.objects;

/**
 * The server's template for an H5 search card: the page and the height (dp) it starts with.
 */
public class SearchTpH5Object {
    public String url;
    public int defaultHeight;
}
