/*
 * bindUser stores the uid and the first code point of the nick, then invalidates the view. onDraw
 * then paints a circle whose radius is half the smaller side and centres that letter in white on
 * it.
 */
package com.alibaba.android.teleconf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A user's round avatar: a filled circle with the first letter of the user's nick. */
public class CircleAvatarImageView extends ImageView {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long uid;
    private String initial = "";

    public CircleAvatarImageView(Context context) {
        this(context, null);
    }

    public CircleAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(0xFF3296FA);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows the user: the nick's first letter (empty for no nick). */
    public void bindUser(long uid, String nick) {
        this.uid = uid;
        // offsetByCodePoints keeps a surrogate pair together, so a nick that starts with an emoji
        // yields both chars.
        initial = nick == null || nick.isEmpty() ? "" : nick.substring(0, nick.offsetByCodePoints(0, 1));
        setContentDescription(nick);
        invalidate();
    }

    public long getUid() {
        return uid;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, circlePaint);
        textPaint.setTextSize(r);
        // The sum descent plus ascent is negative, so subtracting half of it lowers the baseline
        // and centres the glyphs vertically. For example, ascent -28 and descent 8 move the
        // baseline down by 10.
        canvas.drawText(initial, getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
