/*
 * compressGIF reports a job's outcome by calling one of these two methods on the calling thread
 * before it returns.
 */
package com.dingtalk.nest.image_process;

import com.dingtalk.nest.core.NestError;

public interface NestGIFCompressCallback {
    void onFailure(NestError error);

    void onSucceed(NestGIFCompressResult result);
}
