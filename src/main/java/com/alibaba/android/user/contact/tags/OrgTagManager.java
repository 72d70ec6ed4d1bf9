/*
 * Fills a layout with one plain text view per tag of the organisation held in an OrgTagObject,
 * clearing the layout first; bindOrgTags gives the same result as bindTags.
 */
package com.alibaba.android.user.contact.tags;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.user.R;

/** Puts an organisation's tags (certified, rights level) in a layout, one text each. */
public class OrgTagManager {

    public void bindTags(ViewGroup layout, OrgTagObject tag) {
        // Cleared first so that rebinding never stacks tags; a missing tag, employee or
        // organisation leaves the layout empty.
        layout.removeAllViews();
        OrgInfoObject org = tag == null || tag.employee == null ? null : tag.employee.orgDetail;
        if (org == null) {
            return;
        }
        Context context = layout.getContext();
        // Tags come in a fixed order: authLevel 1 with rightsLevel 3 gives the certified text,
        // then the rights text formatted with 3. A zero or negative level adds nothing.
        if (org.authLevel > 0) {
            addTag(layout, context.getString(R.string.dt_org_tag_certified));
        }
        if (org.rightsLevel > 0) {
            addTag(layout, context.getString(R.string.dt_org_tag_rights_level, org.rightsLevel));
        }
    }

    /** The tags of a "my organizations" row (the same tags). */
    public void bindOrgTags(ViewGroup layout, OrgTagObject tag) {
        bindTags(layout, tag);
    }

    private static void addTag(ViewGroup layout, String text) {
        TextView view = new TextView(layout.getContext());
        view.setText(text);
        layout.addView(view);
    }
}
