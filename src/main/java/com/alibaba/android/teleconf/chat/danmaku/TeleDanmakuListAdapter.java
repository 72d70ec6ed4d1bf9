/*
 * Renders the model's shown list as one bare TextView per danmaku. It keeps no copy and reads the
 * list on every bind and count, so it follows the model only after RecyclerView is told of each
 * change.
 */
package com.alibaba.android.teleconf.chat.danmaku;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * Shows the model's shown danmaku, one line each.
 */
public class TeleDanmakuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final TeleDanmakuListModel model;
    private IConfSession session;

    public TeleDanmakuListAdapter(TeleDanmakuListModel model) {
        this.model = model;
    }

    /** The conference whose chat is shown; null when none. */
    public void setSession(IConfSession session) {
        this.session = session;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(model.getListData().get(position));
    }

    @Override
    public int getItemCount() {
        return model.getListData().size();
    }
}
