/*
 * The adapter keeps the list it was given rather than a copy. Each row is one padded TextView
 * showing the request's note when it is non-empty and the cid otherwise.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.wukong.idl.im.models.ApplyJoinGroupRecordModel;

import java.util.List;

/**
 * Rows of the join-group requests: the request's note, or the group when there is none.
 */
public class ApplyRecordAdapter extends BaseAdapter {
    private final Context context;
    private final List<ApplyJoinGroupRecordModel> records;

    public ApplyRecordAdapter(Context context, List<ApplyJoinGroupRecordModel> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getItemId expect a position inside the list.
        return records == null ? 0 : records.size();
    }

    @Override
    public ApplyJoinGroupRecordModel getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return NumberParser.toLong(getItem(position).applyId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view of another type is dropped for a new TextView; padding and colour are
        // set again each time because a reused row may come from any position.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = ActivityUtils.dp2px(context, 16);
        row.setPadding(pad, pad, pad, pad);
        row.setTextColor(0xFF333333);
        ApplyJoinGroupRecordModel record = getItem(position);
        row.setText(!TextUtils.isEmpty(record.applyText) ? record.applyText : record.cid);
        return row;
    }
}
