package com.alibaba.android.dingtalkbase.widgets.views.Emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmotionTabModel;

/**
 * The emotion panel under an input box: the grid of the current tab's emotions and a delete key.
 */
public class EmotionFooterView extends LinearLayout implements IEmotionFooter {

    /** The panel's own buttons besides the emotions. */
    public enum EmotionButtonTypeEnum {
        DELETE
    }

    /** Hears a tap on one of the panel's own buttons. */
    public interface OnEmotionButtonClickListener {
        void onEmotionButtonClick(EmotionButtonTypeEnum type, View sourceEmotionButton);
    }

    /** Hears the delete key (one character backwards). */
    public interface EmotionDeleteClickListener {
        void onDeleteClick();
    }

    private final EmotionGridView gridView;
    private final View deleteButton;
    private final List<EmotionTabModel> tabs = new ArrayList<>();
    private OnEmotionButtonClickListener emotionButtonClickListener;
    private EmotionDeleteClickListener deleteClickListener;
    private boolean enterToSend;
    private boolean expanded;

    public EmotionFooterView(Context context) {
        this(context, null);
    }

    public EmotionFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gridView = new EmotionGridView(context);
        addView(gridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        deleteButton = new View(context);
        deleteButton.setContentDescription("delete");
        deleteButton.setOnClickListener(v -> {
            if (deleteClickListener != null) {
                deleteClickListener.onDeleteClick();
            }
            if (emotionButtonClickListener != null) {
                emotionButtonClickListener.onEmotionButtonClick(EmotionButtonTypeEnum.DELETE, v);
            }
        });
        addView(deleteButton, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public EmotionGridView getGridView() {
        return gridView;
    }

    public View getDeleteButton() {
        return deleteButton;
    }

    public void setOnEmotionButtonClickListener(OnEmotionButtonClickListener listener) {
        this.emotionButtonClickListener = listener;
    }

    public void setEmotionClickListener(EmotionGridView.OnEmotionClickListener listener) {
        gridView.setOnEmotionClickListener(listener);
    }

    public void setEmotionDeleteClickListener(EmotionDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

    public void setTabs(List<EmotionTabModel> list) {
        tabs.clear();
        if (list != null) {
            tabs.addAll(list);
        }
    }

    public List<EmotionTabModel> getTabs() {
        return tabs;
    }

    /** Expanded, the grid takes the whole panel and the delete key is hidden. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        deleteButton.setVisibility(expanded ? GONE : VISIBLE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setEnterToSend(boolean enterToSend) {
        this.enterToSend = enterToSend;
    }

    public boolean isEnterToSend() {
        return enterToSend;
    }
}
