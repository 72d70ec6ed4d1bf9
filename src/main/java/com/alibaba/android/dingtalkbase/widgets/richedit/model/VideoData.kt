package com.alibaba.android.dingtalkbase.widgets.richedit.model

import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTVideo

/** The data of a video item of a rich text: the editor's video it was made from. */
class VideoData : IData {
    var video: RTVideo? = null

    companion object {
        private const val serialVersionUID = 1L

        @JvmStatic
        fun bindMedia(data: VideoData, video: RTVideo) {
            data.video = video
        }

        /** The editor's video the item was made from. */
        @JvmStatic
        fun convert(data: VideoData?): RTVideo? = data?.video
    }
}
