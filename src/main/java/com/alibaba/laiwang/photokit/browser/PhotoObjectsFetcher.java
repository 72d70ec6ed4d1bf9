package com.alibaba.laiwang.photokit.browser;

import com.alibaba.wukong.Callback;

import java.io.Serializable;

public interface PhotoObjectsFetcher extends Serializable {
    /** Hands the photos the browser pages through to the callback. */
    void fetchPhotoObjects(Callback<PhotoFetcherResult> callback);
}
