/*
 * Subclasses fill in measuring, view creation, rendering and recycling. The shared code here keeps
 * measured sizes, builds backgrounds from style keys, and turns absolute style positions into
 * offsets within the root card.
 */
package com.alibaba.android.dingtalk.wave.card.durbo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;

/**
 * One node of a Durbo card: built from the node's data and its style, measured, then rendered as
 * an Android view into the root card's FrameLayout at its offset from the root.
 */
public abstract class BaseCardView {
    /**
     * Matches View.MEASURED_SIZE_MASK: the low 24 bits hold the size, and the high 8 bits hold
     * state flags.
     */
    private static final int MEASURED_SIZE_MASK = 0x00ffffff;

    public final Context context;
    public final DurboViewContext durboViewContext;
    public final JSONObject nodeData;
    public final CardStyle cardStyle;
    private int measuredWidth;
    private int measuredHeight;

    public BaseCardView(Context context, DurboViewContext durboViewContext, JSONObject nodeData, JSONObject style) {
        this.context = context;
        this.durboViewContext = durboViewContext;
        this.nodeData = nodeData;
        this.cardStyle = new CardStyle(style);
    }

    public abstract void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    public abstract void renderInto(FrameLayout frameLayout, BaseCardView rootCard);

    public abstract void onRecycle();

    public abstract View createView();

    /** Keeps the measured sizes; mode bits in the values are dropped. */
    public final void setMeasuredDimension(int width, int height) {
        // Example: a value of 0x40000000 | 300 keeps 300 after masking.
        measuredWidth = width & MEASURED_SIZE_MASK;
        measuredHeight = height & MEASURED_SIZE_MASK;
    }

    public final int getMeasuredWidth() {
        return measuredWidth;
    }

    public final int getMeasuredHeight() {
        return measuredHeight;
    }

    /** The style's fill (backgroundColor), corners (borderRadius) and border (borderWidth, borderColor). */
    public Drawable createBackgroundDrawable(CardStyle style) {
        GradientDrawable drawable = new GradientDrawable();
        // A missing or unparsable color falls back to transparent, so a node without a style draws
        // nothing behind it.
        drawable.setColor(parseColor(style.getString("backgroundColor"), Color.TRANSPARENT));
        drawable.setCornerRadius(style.getInt("borderRadius"));
        int borderWidth = style.getInt("borderWidth");
        // A stroke is drawn only when the width is positive; zero or negative widths, including a
        // missing key that reads as 0, leave no border.
        if (borderWidth > 0) {
            drawable.setStroke(borderWidth, parseColor(style.getString("borderColor"), Color.TRANSPARENT));
        }
        return drawable;
    }

    public int computeLeftMargin(BaseCardView rootCard, BaseCardView card) {
        // Offset from the root's left edge. For example, card left 120 and root left 20 give 100;
        // the root measured against itself yields 0.
        return card.cardStyle.getInt("left") - rootCard.cardStyle.getInt("left");
    }

    public int computeTopMargin(BaseCardView rootCard, BaseCardView card) {
        return card.cardStyle.getInt("top") - rootCard.cardStyle.getInt("top");
    }

    private static int parseColor(String value, int fallback) {
        try {
            // Color.parseColor accepts #RRGGBB, #AARRGGBB and a few color names; anything else
            // throws IllegalArgumentException, which is caught below.
            return value == null ? fallback : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
