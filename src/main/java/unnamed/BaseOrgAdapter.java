/*
 * Lists organisations as checkable rows using the platform's multiple-choice row layout. setItems
 * copies the given organisations into the adapter's own list, so later changes to the caller's
 * list are not seen. Each row shows orgName and takes its check mark from the object's select
 * field.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.alibaba.android.dingtalkim.models.OrgIdNameObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of organisations, each row its name, checked when picked.
 */
public class BaseOrgAdapter extends BaseAdapter {
    protected final Context mContext;
    protected final List<OrgIdNameObject> mItems = new ArrayList<>();

    public BaseOrgAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<OrgIdNameObject> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public OrgIdNameObject getItem(int position) {
        // No bounds check: a position outside the list throws IndexOutOfBoundsException.
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses orgId as the row id, so ids stay with the organisation when the list is reordered.
        return getItem(position).orgId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is cast straight to CheckedTextView, which holds because every row comes
        // from the same single-view layout.
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        OrgIdNameObject org = getItem(position);
        view.setText(org.orgName);
        view.setChecked(org.select);
        return view;
    }
}
