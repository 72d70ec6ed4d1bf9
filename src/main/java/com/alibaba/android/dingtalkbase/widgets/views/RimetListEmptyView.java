/*
 * Builds its children lazily on the first setter call. ensureViews turns the layout vertical and
 * centred and adds the image and the description. ensureAction appends the button after them.
 * ensureTitle slots the title in just before the description. Until one of these setters runs,
 * this code adds no children of its own.
 */
package com.alibaba.android.dingtalkbase.widgets.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The placeholder a list shows when it has no rows: the layout puts its icon and text in it.
 */
public class RimetListEmptyView extends LinearLayout {

    public RimetListEmptyView(Context context) {
        super(context);
    }

    public RimetListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ImageView emptyImage;
    private TextView emptyDescription;

    /** The image above the description (added on first use). */
    public void setEmptyImageResource(int resId) {
        ensureViews();
        emptyImage.setImageResource(resId);
    }

    public void setEmptyDescription(int resId) {
        ensureViews();
        emptyDescription.setText(resId);
    }

    private TextView emptyAction;

    /** The action button under the description (added on first use). */
    public void setEmptyActionText(int resId) {
        ensureAction();
        emptyAction.setText(resId);
    }

    public void setEmptyActionBackgroundResource(int resId) {
        ensureAction();
        emptyAction.setBackgroundResource(resId);
    }

    public void setEmptyActionListener(OnClickListener listener) {
        ensureAction();
        emptyAction.setOnClickListener(listener);
    }

    /**
     * ensureViews runs first, so the button is always added after the image and the description
     * and never ahead of them.
     */
    private void ensureAction() {
        ensureViews();
        if (emptyAction == null) {
            emptyAction = new TextView(getContext());
            emptyAction.setTextColor(0xFFFFFFFF);
            // The base unit is 12 dp. The sides get twice that and the top and bottom half: at
            // density 2, pad is 24 px, giving 48 px left and right and 12 px top and bottom.
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            emptyAction.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
            addView(emptyAction);
        }
    }

    /**
     * A null emptyImage is the only first-use test. The description is created with it, so any
     * caller that gets past this call can use both. Later calls add nothing.
     */
    private void ensureViews() {
        if (emptyImage == null) {
            setOrientation(VERTICAL);
            setGravity(android.view.Gravity.CENTER);
            emptyImage = new ImageView(getContext());
            emptyDescription = new TextView(getContext());
            emptyDescription.setTextColor(0xFF888888);
            addView(emptyImage);
            addView(emptyDescription);
        }
    }

    // friend list
    public void setEmptyImage(android.graphics.drawable.Drawable drawable) {
        ensureViews();
        emptyImage.setImageDrawable(drawable);
    }

    /** Width and height (px) of the image. */
    public void setEmptyIconViewSize(int size) {
        ensureViews();
        // These new params replace any params the image had before, including margins set on it
        // earlier.
        emptyImage.setLayoutParams(new LayoutParams(size, size));
    }

    /** An icon-font glyph in place of the image; 0 keeps the image. */
    public void setEmptyIconFontResource(int resId) {
        if (resId != 0) {
            ensureViews();
            // The glyph text is read from the string resource and drawn in the same grey as the
            // description.
            emptyImage.setImageDrawable(new unnamed.IconFontDrawable(getContext().getString(resId), 0xFF888888));
        }
    }

    private TextView emptyTitle;

    private void ensureTitle() {
        ensureViews();
        if (emptyTitle == null) {
            emptyTitle = new TextView(getContext());
            // Inserting at the description's index moves the description down one place. The order
            // becomes image, title, description, then the button if it exists.
            addView(emptyTitle, indexOfChild(emptyDescription));
        }
    }

    /** The title above the description. */
    public void setEmptyTextContent(int resId) {
        ensureTitle();
        emptyTitle.setText(resId);
    }

    public void setEmptyTextContentColor(int color) {
        ensureTitle();
        emptyTitle.setTextColor(color);
    }

    public void setEmptyTextContentSpanStringBuilder(android.text.SpannableStringBuilder text) {
        ensureTitle();
        emptyTitle.setText(text);
    }

    /** Space (dp) above the action button. */
    public void setBtnMarginTop(int dp) {
        ensureAction();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // dp is converted to px by screen density, and the cast drops the fraction: 8 dp at
        // density 3 gives 24 px. The button's earlier params are replaced by wrap-content ones.
        params.topMargin = (int) (dp * getResources().getDisplayMetrics().density);
        emptyAction.setLayoutParams(params);
    }
}
