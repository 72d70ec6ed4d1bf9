package com.alibaba.android.dingtalkim.session.v7.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.wukong.im.Conversation;

/**
 * A row of a session list that shows a conversation by its title.
 */
public class SessionTextItemHolder extends RecyclerView.ViewHolder {
    public SessionTextItemHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    /** The view type of the rows. */
    public static int getViewType() {
        return 3;
    }

    public void bind(Conversation conversation) {
        ((TextView) itemView).setText(ConversationUtils.getConversationTitle(conversation));
    }
}
