/*
 * Base for list-paragraph spans, whose subclasses supply only the label. The span indents every
 * line it covers by gapWidth and draws the label at x and the baseline, but only on the line where
 * the span starts. With ignoreSpan it neither indents nor draws, yet still keeps its data and
 * paragraph.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import com.alibaba.android.dingtalkbase.widgets.richedit.span.RTParagraphSpan;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.model.BulletData;
import com.alibaba.android.dingtalkbase.widgets.richedit.util.Paragraph;

/**
 * A list paragraph: indented by gapWidth, with its label drawn in the margin of the paragraph's
 * first line (unless the span is only kept, not shown: ignoreSpan).
 */
public abstract class BaseBulletSpan implements LeadingMarginSpan, RTParagraphSpan<BulletData> {
    private Paragraph paragraph;
    private final int gapWidth;
    private final boolean ignoreSpan;
    private final BulletData data;

    public BaseBulletSpan(int gapWidth, boolean ignoreSpan, BulletData data) {
        // Starts with an empty 0 to 0 paragraph until setParagraph is called.
        this(new Paragraph(0, 0), gapWidth, ignoreSpan, data);
    }

    public BaseBulletSpan(Paragraph paragraph, int gapWidth, BulletData data) {
        this(paragraph, gapWidth, false, data);
    }

    private BaseBulletSpan(Paragraph paragraph, int gapWidth, boolean ignoreSpan, BulletData data) {
        this.paragraph = paragraph;
        this.gapWidth = gapWidth;
        this.ignoreSpan = ignoreSpan;
        this.data = data;
    }

    public abstract String label();

    public Paragraph getParagraph() {
        return paragraph;
    }

    /** The paragraph the span now covers. */
    public Paragraph getSpanParagraph() {
        return paragraph;
    }

    public void setParagraph(Paragraph paragraph) {
        this.paragraph = paragraph;
    }

    public int getGapWidth() {
        return gapWidth;
    }

    @Override
    public BulletData getData() {
        return data;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // first is ignored, so wrapped lines stay aligned with the first line's text. The margin
        // is zero when the span is hidden.
        return ignoreSpan ? 0 : gapWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        // Android calls this for each line of the span, and matching the span start to the line
        // start limits the label to the first line. Text that is not Spanned cannot report that
        // start, so nothing is drawn.
        if (ignoreSpan || !(text instanceof Spanned) || ((Spanned) text).getSpanStart(this) != start) {
            return;
        }
        c.drawText(label(), x, baseline, p);
    }
}
