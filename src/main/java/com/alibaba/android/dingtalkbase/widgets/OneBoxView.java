package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.R;

/**
 * The header box of a chat page, made of its layout: back button, title with its tags, icon menus,
 * and under them the subtitle with its tags. A tap on the title row expands the subtitle to all its
 * lines, a second one folds it again.
 */
public class OneBoxView extends FrameLayout {
    /** Hears the box expand or fold; oneLine tells whether the subtitle fits one line. */
    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(boolean isExpand, boolean oneLine);
    }

    private final View content;
    private final TextView titleView;
    private final TextView subTitleView;
    private boolean expanded;
    private OnExpandStateChangeListener expandListener;
    private OnExpandStateChangeListener heightListener;

    public OneBoxView(Context context, boolean expandable, View content) {
        super(context);
        this.content = content;
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView = content.findViewById(R.id.one_box_title);
        subTitleView = content.findViewById(R.id.one_box_subtitle);
        if (expandable) {
            content.findViewById(R.id.one_box_title_row).setOnClickListener(v -> setExpanded(!expanded));
        }
    }

    public void setExpanded(boolean expand) {
        expanded = expand;
        subTitleView.setMaxLines(expand ? Integer.MAX_VALUE : 1);
        boolean oneLine = subTitleView.getLineCount() <= 1;
        if (expandListener != null) {
            expandListener.onExpandStateChanged(expand, oneLine);
        }
        if (heightListener != null) {
            heightListener.onExpandStateChanged(expand, oneLine);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        expandListener = listener;
    }

    /** A second listener, for the box's owner (the first is the page's). */
    public void setOnHeightChangeListener(OnExpandStateChangeListener listener) {
        heightListener = listener;
    }

    public View getContentView() {
        return content;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getSubTitleView() {
        return subTitleView;
    }

    public TextView getBackView() {
        return content.findViewById(R.id.one_box_back);
    }

    public LinearLayout getMenuContainer() {
        return content.findViewById(R.id.one_box_menus);
    }

    public LinearLayout getTitleTagContainer() {
        return content.findViewById(R.id.one_box_title_tags);
    }

    public LinearLayout getSubtitleTagContainer() {
        return content.findViewById(R.id.ll_subtitle_suffix_container);
    }

    public View getDivider() {
        return content.findViewById(R.id.one_box_divider);
    }
}
