/*
 * Callbacks for an export identified by id: progress, a ready file with its path, success, or
 * failure with a ConfError.
 */
package com.alibaba.android.flash.detail.export

import unnamed.ConfError

interface IExportListener {
    fun onSuccess(id: String)

    fun onFileReady(id: String, filePath: String)

    fun onFail(id: String, error: ConfError)

    fun onProgress(id: String, progress: Int)
}
