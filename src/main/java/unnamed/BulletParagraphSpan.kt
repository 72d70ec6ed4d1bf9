/*
 * Defines a bullet paragraph span for the rich editor, registered in SpanRegistry under the same
 * string that label returns. The companion's init performs that registration once, when the
 * companion is first initialized. createClone builds a new span from this span's paragraph,
 * gapWidth and data. Both constructors pass straight through to BaseBulletSpan.
 */
package unnamed

import com.alibaba.android.dingtalkbase.widgets.richedit.span.RTParagraphSpan
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.model.BulletData
import com.alibaba.android.dingtalkbase.widgets.richedit.util.Paragraph
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

class BulletParagraphSpan : BaseBulletSpan {
    companion object {
        private var surgeonFlag: ISurgeon? = null
        init {
            // The registry key is the same string that label returns below.
            SpanRegistry.register("[钉子]", BulletParagraphSpan::class.java)
        }
    }
    override fun createClone(): RTParagraphSpan<BulletData> {
        if (InstrumentAPI.support(surgeonFlag, "-1375504108")) {
            return surgeonFlag?.`surgeon$dispatch`(
                "-1375504108",
                arrayOf<Any?>(this)
            ) as RTParagraphSpan<BulletData>
        }
        // The clone is built with the paragraph-taking constructor, using this span's paragraph,
        // gapWidth and data.
        val span = BulletParagraphSpan(paragraph, gapWidth, data)
        // The clone's paragraph is then set again from its own spanParagraph.
        span.setParagraph(span.spanParagraph)
        return span
    }

    constructor(gapWidth: Int, ignoreSpan: Boolean, bulletData: BulletData?) : super(
        gapWidth,
        ignoreSpan,
        bulletData
    )

    constructor(paragraph: Paragraph, gapWidth: Int, bulletData: BulletData?) : super(
        paragraph,
        gapWidth,
        bulletData
    )

    override fun label(): String {
        if (InstrumentAPI.support(surgeonFlag, "1595600399")) {
            return surgeonFlag?.`surgeon$dispatch`(
                "1595600399",
                arrayOf<Any?>(
                    this
                )
            ) as String
        }
        return "[钉子]"
    }
}
