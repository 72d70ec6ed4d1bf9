package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The member organisations of a cooperative group. Without a group yet (no cid) every row is
 * taken and cannot be changed.
 */
public class CooperativeOrgAdapter extends BaseOrgAdapter {
    private boolean mHasCid;

    public CooperativeOrgAdapter(Context context) {
        super(context);
    }

    public void setHasCid(boolean hasCid) {
        mHasCid = hasCid;
    }

    @Override
    public boolean isEnabled(int position) {
        return mHasCid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setEnabled(mHasCid);
        return view;
    }
}
