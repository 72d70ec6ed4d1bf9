package com.alibaba.android.dingtalkbase.widgets.richedit.model

import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTImage

/** The data of a picture item of a rich text: the editor's picture it was made from. */
class ImageData : IData {
    var image: RTImage? = null

    companion object {
        private const val serialVersionUID = 1L

        @JvmStatic
        fun bindMedia(data: ImageData, image: RTImage) {
            data.image = image
        }

        /** The editor's image the item was made from. */
        @JvmStatic
        fun convert(data: ImageData?): RTImage? = data?.image
    }
}
