/*
 * Builds a horizontal, centred button from an inflated layout that holds an icon-font logo and a
 * text label. XML attributes set the icon text, the action text, the initial enabled state and an
 * AI gradient flag. setEnabled passes the state on to both children and gives the logo either a
 * three-colour gradient or an empty colour list.
 */
package com.alibaba.dingtalk.dingerimpl.clip.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.dingtalk.dingerimpl.widgets.GradientIconFontTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.ColorRes;
import unnamed.DrawableRes5;
import unnamed.LayoutRes4;
import unnamed.StyleableRes;
import unnamed.ViewIdRes;

public class DingerClipButton extends LinearLayout {

    public final TextView textView;
    public final GradientIconFontTextView logoView;
    /**
     * Read once in the constructor and final, so only the enabled state decides later whether the
     * gradient is applied.
     */
    public final boolean aiGradient;

    public DingerClipButton(@NonNull Context context) {
        this(context, null);
    }

    public DingerClipButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DingerClipButton(@NonNull Context context,
                            @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before the findViewById calls below, which look up the logo and the
        // label inside the inflated layout.
        View.inflate(context, LayoutRes4.view_dinger_clip_button, this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(DrawableRes5.bg_dinger_clip_button);
        int horizontalPadding = ActivityUtils.dp2px(context, 20.0F);
        int verticalPadding = ActivityUtils.dp2px(context, 4.0F);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        // defStyleRes is 0, so values come only from attrs and from the theme through
        // defStyleAttr; the array is recycled once every value has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.DingerClipButton, defStyleAttr, 0);
        String iconText = a.getString(StyleableRes.DingerClipButton_clip_icon_text);
        String actionText = a.getString(StyleableRes.DingerClipButton_clip_action_text);
        boolean enabled = a.getBoolean(StyleableRes.DingerClipButton_clip_enabled, false);
        aiGradient = a.getBoolean(StyleableRes.DingerClipButton_clip_ai_gradient, false);
        a.recycle();

        logoView = findViewById(ViewIdRes.tv_logo);
        textView = findViewById(ViewIdRes.tv_text);

        // A missing or empty icon text hides the logo with GONE, so it takes no layout space.
        if (!TextUtils.isEmpty(iconText)) {
            logoView.setVisibility(View.VISIBLE);
            logoView.setText(iconText);
        } else {
            logoView.setVisibility(View.GONE);
        }

        // Without action text, the label keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(actionText)) {
            textView.setText(actionText);
        }
        // Called last because the override uses logoView, textView and aiGradient, which must be
        // assigned by this point.
        setEnabled(enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        logoView.setEnabled(enabled);
        textView.setEnabled(enabled);
        // The gradient is applied only when the flag is set and the button is enabled; a disabled
        // button, or one without the flag, gets an empty list instead.
        if (aiGradient && enabled) {
            List<Integer> colors = new ArrayList<>(3);
            colors.add(ContextCompat.getColor(getContext(), ColorRes.dinger_ai_gradient_color_start));
            colors.add(ContextCompat.getColor(getContext(), ColorRes.dinger_ai_gradient_color_center));
            colors.add(ContextCompat.getColor(getContext(), ColorRes.dinger_ai_gradient_color_end));
            logoView.setGradientColors(colors);
        } else {
            logoView.setGradientColors(Collections.emptyList());
        }
    }
}
