/*
 * Immutable, serializable record of an audio file's id, device, path, name and encryption flag.
 */
package com.alibaba.dingtalk.dingerimpl.clip.data

import java.io.Serializable

data class AudioExtra(
    val fid: Long,
    val deviceId: String,
    val filePath: String,
    val fileName: String,
    val isEncrypted: Boolean
) : Serializable
