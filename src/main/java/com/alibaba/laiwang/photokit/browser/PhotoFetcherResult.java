package com.alibaba.laiwang.photokit.browser;

import java.util.List;

/**
 * The photos a browser fetcher found.
 */
public class PhotoFetcherResult {
    public List<Object> objects;
}
