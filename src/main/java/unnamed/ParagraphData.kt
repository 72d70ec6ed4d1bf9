package unnamed

import com.alibaba.android.flash.detail.Paragraph

/**
 * One row of the transcript list: its row type and, for paragraph rows, the paragraph shown.
 */
data class ParagraphData(
    val type: Int,
    val paragraph: Paragraph? = null,
)
