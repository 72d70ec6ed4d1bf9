/*
 * Adapts the public conversations list to a ListView, one text row per conversation showing its
 * title. Callers fill the list directly and must call notifyDataSetChanged themselves, because
 * nothing here does.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.wukong.im.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a session list: one conversation a row, by title.
 */
public class SessionListAdapter extends BaseAdapter {
    public final List<Conversation> conversations = new ArrayList<>();

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Conversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused. Anything else, including null, inflates the platform's
        // single-line row.
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        view.setText(com.alibaba.android.dingtalkim.imtools.ConversationUtils.getConversationTitle(getItem(position)));
        return view;
    }
}
