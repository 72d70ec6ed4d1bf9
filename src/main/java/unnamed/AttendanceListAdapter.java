/*
 * The adapter reads the list it was given directly; each row's id is the node's id, and each row
 * is a single TextView holding the name, two spaces and the count.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** Rows of the attendance list: name and count. */
public class AttendanceListAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<AttendanceNode> items;

    public AttendanceListAdapter(Activity activity, List<AttendanceNode> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AttendanceNode getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused; any other view is replaced by a new TextView made on the
        // activity.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        AttendanceNode node = items.get(position);
        view.setText(node.name + "  " + node.count);
        return view;
    }
}
