/*
 * Fills a vertical list with one text row per organisation in the signed-in user's cached profile,
 * in the profile's order. This happens once, when the view is created. Each name comes from
 * OrganizationGroup, and the main organisation gets the main-org label appended.
 */
package com.alibaba.android.user.profile.fragment.orgs;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.user.contact.homepage.OrganizationGroup;

import unnamed.R;

/** The signed-in user's organisations, one line each, the main one marked. */
public class MyOrgsFragment extends DingtalkBaseFragment {
    /** Whether the page was opened to change the main organisation. */
    protected boolean showChangeMainOrgPanel;
    /** Whether it was opened from a former organisation in the organisation picker. */
    protected boolean fromFormerOrgInSelectOrgPanel;

    public void setShowChangeMainOrgPanel(boolean show) {
        this.showChangeMainOrgPanel = show;
    }

    public void setFromFormerOrgInSelectOrgPanel(boolean from) {
        this.fromFormerOrgInSelectOrgPanel = from;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_orgs;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout list = view.findViewById(R.id.ll_my_orgs);
        UserProfileExtensionObject me = UserProfileStore.getInstance().getCurrentUser();
        // With no cached profile or no organisation list, the list stays empty; nothing fetches or
        // refreshes it later.
        if (me == null || me.orgEmployees == null) {
            return;
        }
        for (OrgEmployeeExtensionObject employee : me.orgEmployees) {
            // Null entries are skipped rather than shown as blank rows.
            if (employee == null) {
                continue;
            }
            TextView row = new TextView(getContext());
            String name = new OrganizationGroup(employee).getName();
            // Example: a main organisation named X reads "X · " followed by the main-org string.
            row.setText(employee.isMainOrg ? name + " · " + getString(R.string.dt_my_main_org) : name);
            // setPadding takes pixels, so the 24 above and below each row is not scaled by screen
            // density.
            row.setPadding(0, 24, 0, 24);
            list.addView(row);
        }
    }
}
