/*
 * Backs a list view with its own copy of friend profiles. Each row is one text line showing the
 * nick, or the uid when there is no nick. setData replaces the rows without telling the view, so
 * the caller must call notifyDataSetChanged afterwards. clear empties the rows and notifies at
 * once.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

import java.util.ArrayList;
import java.util.List;

/** The friend rows: each friend's name; a tap opens the friend's profile (choose mode 2). */
public class FriendAdapter extends BaseAdapter {
    private final Activity activity;
    private final int chooseMode;
    private final List<UserProfileObject> data = new ArrayList<>();

    public FriendAdapter(Activity activity, int chooseMode) {
        this.activity = activity;
        this.chooseMode = chooseMode;
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list
     * don't reach the rows; null leaves the adapter empty.
     */
    public void setData(List<UserProfileObject> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public UserProfileObject getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The friend's uid doubles as the row id.
        return data.get(position).uid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView; otherwise the platform's one-line
        // item layout is inflated into the parent.
        TextView row = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        final UserProfileObject friend = data.get(position);
        row.setText(friend.nick != null ? friend.nick : String.valueOf(friend.uid));
        // Only mode 2 sets a click listener; chooseMode is fixed per adapter, so recycled rows
        // never carry a listener from another mode.
        if (chooseMode == 2) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.alibaba.android.dingtalk.userbase.ContactInterface.getInstance().navToUserProfile(activity, friend, null);
                }
            });
        }
        return row;
    }
}
