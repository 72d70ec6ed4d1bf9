/*
 * Builds a vertical stack in code: a top divider, then a row with 48 dp minimum height and 16 dp
 * side padding, then a bottom divider. The row holds a leading image, hidden at first, and a
 * title. Setters change the image, title and dividers in place, and a divider starts at the cell
 * edge or indented by the row's left padding. Subclasses reach row, leftImage and title through
 * protected fields and append their own views to row.
 */
package com.alibaba.android.dingtalkbase.uidic.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list cell: a divider line above and below a row of an optional leading image and a title.
 * Subclasses add their own views to the row after the title.
 */
public class Cell extends LinearLayout {
    public enum ImageSize {
        SIZE_XXS(16), SIZE_XS(24), SIZE_S(32);

        /**
         * Edge length in dp, which setLeftImageSize turns into a square in pixels: SIZE_S at
         * density 2.0 is 64 px.
         */
        final int dp;

        ImageSize(int dp) {
            this.dp = dp;
        }
    }

    /** Where a divider starts: at the cell's edge, or under the title (past the leading image). */
    public enum DividerAlign {
        AlignParent, AlignHeader
    }

    protected final LinearLayout row;
    protected final ImageView leftImage;
    protected final TextView title;
    private final View topDivider;
    private final View bottomDivider;

    public Cell(Context context) {
        this(context, null);
    }

    public Cell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        topDivider = divider(context);
        // Half a dp in pixels, at least 1. At density 1.5 the cast of 0.75 gives 0, so 1 px is
        // used; at 3.0 it is also 1 px.
        addView(topDivider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) (density / 2))));
        row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight((int) (48 * density));
        int pad = (int) (16 * density);
        row.setPadding(pad, 0, pad, 0);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        leftImage = new ImageView(context);
        // Stays hidden until setLeftImage gets a non-zero resId.
        leftImage.setVisibility(GONE);
        row.addView(leftImage);
        title = new TextView(context);
        title.setTextColor(0xFF171A1D);
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Half the side padding (8 dp) sits before the title; the margin stays even while the
        // image is hidden.
        titleLp.leftMargin = pad / 2;
        row.addView(title, titleLp);
        bottomDivider = divider(context);
        addView(bottomDivider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) (density / 2))));
    }

    private static View divider(Context context) {
        View v = new View(context);
        v.setBackgroundColor(0xFFE5E5E5);
        return v;
    }

    /** The leading image resId; listView is the list the cell sits in (null outside a list). */
    public void setLeftImage(int resId, String description, AbsListView listView) {
        leftImage.setImageResource(resId);
        leftImage.setContentDescription(description);
        // resId 0 leaves no drawable and hides the image; any other id shows it.
        leftImage.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setLeftImageSize(ImageSize size) {
        int px = (int) (size.dp * getResources().getDisplayMetrics().density);
        // Replaces the image's layout params; without this call it keeps the row's default
        // wrap-content size.
        leftImage.setLayoutParams(new LinearLayout.LayoutParams(px, px));
    }

    public void setLeftImageOnClickListener(View.OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
        // Null hides the title, while an empty string keeps it visible but blank.
        title.setVisibility(text == null ? GONE : VISIBLE);
    }

    /** The title colour: the colour resource colorResId, or color when colorResId is -1. */
    public void setTitleColors(int colorResId, int color) {
        // Any colorResId other than -1 is looked up as a colour resource, and Resources throws
        // NotFoundException for an id it lacks.
        title.setTextColor(colorResId != -1 ? getResources().getColor(colorResId) : color);
    }

    public void setTopDivider(int visibility, DividerAlign align) {
        // visibility takes a View constant; INVISIBLE keeps the line's space, GONE frees it.
        placeDivider(topDivider, visibility, align);
    }

    public void setBottomDivider(int visibility, DividerAlign align) {
        placeDivider(bottomDivider, visibility, align);
    }

    private void placeDivider(View divider, int visibility, DividerAlign align) {
        divider.setVisibility(visibility);
        // The cast holds because each divider is a direct child of this LinearLayout;
        // setLayoutParams then makes the new margin take effect.
        LayoutParams lp = (LayoutParams) divider.getLayoutParams();
        // AlignHeader indents by the row's current left padding (16 dp as built), so the line
        // starts where the row's content starts.
        lp.leftMargin = align == DividerAlign.AlignHeader ? row.getPaddingLeft() : 0;
        divider.setLayoutParams(lp);
    }
}
