package com.alibaba.android.dingtalkui.actionbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * The app's toolbar.
 */
public class DtToolbar extends Toolbar {

    public DtToolbar(Context context) {
        super(context);
    }

    public DtToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The toolbar is not shown (the screen's action bar is): its title is the screen's. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getContext() instanceof android.app.Activity) {
            ((android.app.Activity) getContext()).setTitle(title);
        }
    }

    /** The view that shows the title; null while there is no title. */
    public TextView getTitleTextViewInner() {
        CharSequence title = getTitle();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView && !TextUtils.isEmpty(title) && TextUtils.equals(title, ((TextView) child).getText())) {
                return (TextView) child;
            }
        }
        return null;
    }

    /** A menu icon drawn from the icon-font glyph text, in the dark text colour. */
    public android.graphics.drawable.Drawable getIconDrawable(String glyph) {
        return new unnamed.IconFontDrawable(glyph, android.graphics.Color.DKGRAY);
    }

    /** The view that shows the subtitle; null while there is no subtitle. */
    public TextView getSubtitleTextViewInner() {
        CharSequence subtitle = getSubtitle();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView && !TextUtils.isEmpty(subtitle) && TextUtils.equals(subtitle, ((TextView) child).getText())) {
                return (TextView) child;
            }
        }
        return null;
    }
}
