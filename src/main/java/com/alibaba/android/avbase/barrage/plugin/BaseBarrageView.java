package com.alibaba.android.avbase.barrage.plugin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Shared parts of the comment views. */
public class BaseBarrageView {

    /** Shows the "new messages" hint while the list is scrolled up, hides it at the bottom. */
    public static class OnScrollChangeListener extends RecyclerView.OnScrollListener {
        private final RecyclerView list;
        private final TextView hint;
        private boolean stopped;

        public OnScrollChangeListener(RecyclerView list, TextView hint, boolean stopped) {
            this.list = list;
            this.hint = hint;
            this.stopped = stopped;
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (stopped || hint == null) {
                return;
            }
            hint.setVisibility(recyclerView.canScrollVertically(1) ? View.VISIBLE : View.GONE);
        }

        public void stopScroll() {
            stopped = true;
            list.stopScroll();
        }
    }
}
