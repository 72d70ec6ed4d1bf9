package com.alibaba.android.dingtalkim.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.R;
import com.alibaba.wukong.im.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of the chat list, oldest first; one row each (its text or picture), with the emotions recommended
 * under an AI user's message. The jump message is the one
 * the page jumped to from far away, marked so the user can find the place again.
 */
public class ChatItemAdapter extends BaseAdapter {
    private final List<Message> messages = new ArrayList<>();
    private Message jumpMessage;

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> list) {
        messages.clear();
        if (list != null) {
            messages.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Where the message with that id stands in the list; -1 when it is not in it. */
    public int indexOf(long messageId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i) != null && messages.get(i).messageId() == messageId) {
                return i;
            }
        }
        return -1;
    }

    /** Puts message in its place by send time; returns that position. */
    public int insert(Message message) {
        int at = messages.size();
        while (at > 0 && messages.get(at - 1) != null && messages.get(at - 1).createdAt() > message.createdAt()) {
            at--;
        }
        messages.add(at, message);
        return at;
    }

    public void setJumpMessage(Message message) {
        jumpMessage = message;
        notifyDataSetChanged();
    }

    public Message getJumpMessage() {
        return jumpMessage;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return messages.get(position) == null ? position : messages.get(position).messageId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsChatViewHolder holder;
        if (convertView == null) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_chat_item_row, parent, false);
            holder = new AbsChatViewHolder(row, (TextView) row.findViewById(android.R.id.text1));
            UserFromAITextEmotionFooterProxy footer = new UserFromAITextEmotionFooterProxy();
            footer.bindViews(row);
            row.setTag(R.id.vs_ai_text_emotion_footer, footer);
        } else {
            holder = (AbsChatViewHolder) convertView.getTag();
        }
        holder.bind(messages.get(position));
        holder.itemView.setActivated(jumpMessage != null && messages.get(position) == jumpMessage);
        // an AI user's message gets the recommended emotions under it
        ((UserFromAITextEmotionFooterProxy) holder.itemView.getTag(R.id.vs_ai_text_emotion_footer))
                .showFooter((Activity) parent.getContext(), messages.get(position), null);
        return holder.itemView;
    }
}
