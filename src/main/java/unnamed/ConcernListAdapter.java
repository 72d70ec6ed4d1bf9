package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

import java.util.List;

/**
 * Rows of the special-follow list: the user's name, or the uid when the name is unknown.
 */
public class ConcernListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UserProfileObject> users;

    public ConcernListAdapter(Context context, List<UserProfileObject> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public UserProfileObject getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).uid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = ActivityUtils.dp2px(context, 16);
        row.setPadding(pad, pad, pad, pad);
        row.setTextColor(0xFF333333);
        UserProfileObject user = getItem(position);
        row.setText(!TextUtils.isEmpty(user.nick) ? user.nick : String.valueOf(user.uid));
        return row;
    }
}
