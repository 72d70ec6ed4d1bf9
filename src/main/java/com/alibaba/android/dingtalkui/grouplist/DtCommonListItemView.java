package com.alibaba.android.dingtalkui.grouplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.widget.DtSwitchView;

/**
 * A settings list row: an optional icon, the title and subtitle (or a custom content layout), an
 * action title (the value shown at the row's end), a switch, an arrow and a select box.
 */
public class DtCommonListItemView extends LinearLayout {

    private final TextView actionTitleView;
    private final DtSwitchView switchView;
    // settings menu
    private final TextView avatarView;
    // share permission rows
    private final android.widget.ImageView imgAvatarView;
    private final FrameLayout contentView;
    private final LinearLayout defaultContent;
    private final TextView titleMainView;
    private final TextView titleSubView;
    private final TextView rightArrowView;
    private final CheckBox selectView;

    public DtCommonListItemView(Context context) {
        this(context, null);
    }

    public DtCommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        avatarView = new TextView(context);
        avatarView.setVisibility(GONE);
        addView(avatarView);
        imgAvatarView = new android.widget.ImageView(context);
        imgAvatarView.setVisibility(GONE);
        addView(imgAvatarView);
        contentView = new FrameLayout(context);
        defaultContent = new LinearLayout(context);
        defaultContent.setOrientation(VERTICAL);
        titleMainView = new TextView(context);
        titleSubView = new TextView(context);
        titleSubView.setVisibility(GONE);
        defaultContent.addView(titleMainView);
        defaultContent.addView(titleSubView);
        contentView.addView(defaultContent);
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        actionTitleView = new TextView(context);
        switchView = new DtSwitchView(context);
        addView(actionTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(switchView);
        rightArrowView = new TextView(context);
        rightArrowView.setText(">");
        rightArrowView.setVisibility(GONE);
        addView(rightArrowView);
        selectView = new CheckBox(context);
        selectView.setVisibility(GONE);
        addView(selectView);
    }

    public DtSwitchView getSwitch() {
        return switchView;
    }

    public void setActionTitle(CharSequence title) {
        actionTitleView.setText(title);
    }

    /** What the row's end holds: 1 the switch; 2 an arrow to a further page; any other type (0 plain) neither. */
    public void setActionType(int actionType) {
        switchView.setVisibility(actionType == 1 ? VISIBLE : GONE);
        rightArrowView.setVisibility(actionType == 2 ? VISIBLE : GONE);
    }

    // settings menu
    public TextView getActionTitle() {
        return actionTitleView;
    }

    public TextView getTitleMain() {
        return titleMainView;
    }

    public TextView getTitleSub1() {
        return titleSubView;
    }

    public View getRightArrow() {
        return rightArrowView;
    }

    public View getSelectView() {
        return selectView;
    }

    /** The icon of the row (an icon-font text), shown once an avatar type is set. */
    public TextView getIftAvatarView() {
        return avatarView;
    }

    public void setTitleText(CharSequence text) {
        titleMainView.setText(text);
    }

    /** An empty subtitle hides its line. */
    public void setSubTitleText(CharSequence text) {
        titleSubView.setText(text);
        titleSubView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    /** What the middle shows: 1 a custom layout (setCustomContentLayout), any other type the title and subtitle. */
    public void setContentType(int contentType) {
        defaultContent.setVisibility(contentType == 1 ? GONE : VISIBLE);
    }

    /** Puts the layout in the middle of the row in place of the title and subtitle. */
    public void setCustomContentLayout(int layoutRes) {
        View custom = LayoutInflater.from(getContext()).inflate(layoutRes, contentView, false);
        contentView.removeAllViews();
        contentView.addView(custom);
    }

    /** 0 no icon; any other type shows the icon at the row's start. */
    public void setAvatarType(int avatarType) {
        avatarView.setVisibility(avatarType != 0 && avatarType != 2 ? VISIBLE : GONE);
        imgAvatarView.setVisibility(avatarType == 2 ? VISIBLE : GONE);
    }

    /** How much of the row's width the action title takes beside the title (which takes 1). */
    public void setActionLayoutWeight(float weight) {
        actionTitleView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
    }

    /** Where the select box sits: 2 at the row's end; any other position hides it. */
    /** The picture icon of the row, shown with avatar type 2. */
    public android.widget.ImageView getImgAvatarView() {
        return imgAvatarView;
    }

    /** Ticks or clears the select box. */
    public void setSelectorChecked(boolean checked) {
        selectView.setChecked(checked);
    }

    public void setSelectorPosition(int position) {
        selectView.setVisibility(position == 2 ? VISIBLE : GONE);
    }

    // working status header
    public void setTitleMaxLines(int maxLines) {
        titleMainView.setMaxLines(maxLines);
    }

    /** 1 shows the picture icon (getCommonImageView) at the row's start; any other mode hides it. */
    public void setIconMode(int iconMode) {
        imgAvatarView.setVisibility(iconMode == 1 ? VISIBLE : GONE);
    }

    public android.widget.ImageView getCommonImageView() {
        return imgAvatarView;
    }

    /** Puts the view at the row's end in place of the action title. */
    public void setActionView(View view) {
        int index = indexOfChild(actionTitleView);
        actionTitleView.setVisibility(GONE);
        if (view.getParent() == null) {
            addView(view, index + 1);
        }
    }
}
