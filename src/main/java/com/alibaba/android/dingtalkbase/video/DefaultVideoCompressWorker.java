package com.alibaba.android.dingtalkbase.video;

import java.io.Serializable;

/**
 * The video compressor the album is handed (bundle key "video_compress_worker") when chosen videos
 * are to be compressed before use.
 */
public class DefaultVideoCompressWorker implements Serializable {
}
