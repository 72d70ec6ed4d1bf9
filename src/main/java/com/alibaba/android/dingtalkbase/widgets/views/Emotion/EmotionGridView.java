package com.alibaba.android.dingtalkbase.widgets.views.Emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the emotion panel: a grid of emotion pictures; a tap tells the click listener which
 * item it was.
 */
public class EmotionGridView extends GridView {

    /** Hears the tapped item of the grid. */
    public interface OnEmotionClickListener {
        void onEmotionClick(GridItem item);
    }

    /**
     * One cell: the picture and what it stands for (an emotion identifier or object); a cell of a
     * user's or package's emotions carries the emotion as data and its tile icon, sourceType 1 for a
     * recent one.
     */
    public static class GridItem {
        public int resId;
        public Object identifier;
        public Object data;
        public int iconResId;
        public int sourceType;

        public GridItem(int resId, Object identifier) {
            this.resId = resId;
            this.identifier = identifier;
        }
    }

    private final List<GridItem> items = new ArrayList<>();
    private OnEmotionClickListener emotionClickListener;

    public EmotionGridView(Context context) {
        this(context, null);
    }

    public EmotionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                // a fixed cell: a plain colour picture has no size of its own
                int size = Math.round(40 * parent.getResources().getDisplayMetrics().density);
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                view.setPadding(size / 5, size / 5, size / 5, size / 5);
                view.setImageResource(items.get(position).resId);
                return view;
            }
        });
        setOnItemClickListener((parent, view, position, id) -> {
            if (emotionClickListener != null) {
                emotionClickListener.onEmotionClick(items.get(position));
            }
        });
    }

    public void setItems(List<GridItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    public void setOnEmotionClickListener(OnEmotionClickListener listener) {
        this.emotionClickListener = listener;
    }
}
