package com.alibaba.android.dingtalkbase.widgets.views.Emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmotionTabModel;
import unnamed.RDrawableRes;

/**
 * The emotion panel under an input box: a row of tabs (one per preset package page), the grid of the
 * current tab's emotions and a delete key.
 */
public class EmotionFooterView extends LinearLayout implements IEmotionFooter {

    /** The panel's own buttons besides the emotions. */
    public enum EmotionButtonTypeEnum {
        DELETE, Send, Enter, EmotionStore, EmotionSearch, EmotionSetting, VipGuide, AiGraffiti
    }

    /** Hears the panel joining and leaving the window. */
    public interface VisibilityListener {
        void onAttachToWindow();

        void onDetachToWindow();
    }

    /** Asked to sync the user's own (custom) emotions when the panel is shown. */
    public interface CustomEmotionSyncDelegate {
        void doAction();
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
    private final LinearLayout tabRow;
    private EmotionGridView.OnEmotionClickListener emotionClickListener;
    private final List<EmotionTabModel> tabs = new ArrayList<>();
    private OnEmotionButtonClickListener emotionButtonClickListener;
    private EmotionDeleteClickListener deleteClickListener;
    private boolean enterToSend;
    private boolean expanded;
    private VisibilityListener visibilityListener;
    private CustomEmotionSyncDelegate customEmotionSyncDelegate;
    private OnBaseEmotionClickListener baseEmotionClickListener;
    private final List<View> presetEmotionViews = new ArrayList<>();
    private String selectedId;

    public EmotionFooterView(Context context) {
        this(context, null);
    }

    public EmotionFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabRow = new LinearLayout(context);
        addView(tabRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gridView = new EmotionGridView(context);
        addView(gridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // the delete key shows its picture (a plain view without one would take the whole panel)
        ImageView delete = new ImageView(context);
        delete.setImageResource(RDrawableRes.emotion_delete);
        deleteButton = delete;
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

    @Override
    public void setOnEmotionButtonClickListener(OnEmotionButtonClickListener listener) {
        this.emotionButtonClickListener = listener;
    }

    @Override
    public void setEmotionClickListener(EmotionGridView.OnEmotionClickListener listener) {
        this.emotionClickListener = listener;
        gridView.setOnEmotionClickListener(listener);
        for (View view : presetEmotionViews) {
            if (view instanceof EmotionGridView) {
                ((EmotionGridView) view).setOnEmotionClickListener(listener);
            }
        }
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

    @Override
    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    @Override
    public void setCustomEmotionSyncDelegate(CustomEmotionSyncDelegate delegate) {
        this.customEmotionSyncDelegate = delegate;
    }

    @Override
    public void setBaseEmotionClickListener(OnBaseEmotionClickListener listener) {
        this.baseEmotionClickListener = listener;
    }

    /**
     * The pages of the preset emotion packages (each tagged with its package id), shown in place of
     * the grid when selected: each gets a tab (its content description), and the first is shown.
     */
    @Override
    public void setPresetEmotionView(List<View> views) {
        for (View view : presetEmotionViews) {
            removeView(view);
        }
        presetEmotionViews.clear();
        tabRow.removeAllViews();
        if (views != null) {
            for (final View view : views) {
                view.setVisibility(GONE);
                presetEmotionViews.add(view);
                addView(view, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
                if (view instanceof EmotionGridView) {
                    ((EmotionGridView) view).setOnEmotionClickListener(emotionClickListener);
                }
                TextView tab = new TextView(getContext());
                tab.setText(view.getContentDescription());
                tab.setPadding(24, 16, 24, 16);
                tab.setOnClickListener(v -> setSelectionByPackageId((Long) view.getTag()));
                tabRow.addView(tab);
            }
            if (!views.isEmpty()) {
                setSelectionByPackageId((Long) views.get(0).getTag());
            }
        }
    }

    /** Shows the page of the package with that id; the grid when no page has it. */
    @Override
    public void setSelectionByPackageId(long packageId) {
        View selected = null;
        for (View view : presetEmotionViews) {
            boolean match = Long.valueOf(packageId).equals(view.getTag());
            view.setVisibility(match ? VISIBLE : GONE);
            if (match) {
                selected = view;
            }
        }
        gridView.setVisibility(selected == null ? VISIBLE : GONE);
        selectedId = selected == null ? null : String.valueOf(packageId);
    }

    /** Selects the tab with that id (e.g. "ai_smart_emoji"). */
    @Override
    public void setSelectionById(String id) {
        selectedId = id;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (visibilityListener != null) {
            visibilityListener.onAttachToWindow();
        }
        if (customEmotionSyncDelegate != null) {
            customEmotionSyncDelegate.doAction();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (visibilityListener != null) {
            visibilityListener.onDetachToWindow();
        }
    }
}
