package com.alibaba.android.dingtalkim.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.models.OrgIdNameObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.ErrorUtils;
import unnamed.RpcManager;
import unnamed.SpmTracker;

/**
 * Base of the pages that choose a group's main organisation and the organisations it is shared
 * with. The choice goes back as the page's result, or to the group service for an existing group.
 */
public abstract class GroupMainOrgBaseActivity extends IMBaseActivity {

    public abstract void onMainOrgSelected(OrgIdNameObject org);

    /** Lets the user pick the main organisation among orgs (the one marked select is checked). */
    public void showMainOrgPicker(final List<OrgIdNameObject> orgs) {
        String[] names = new String[orgs.size()];
        int checked = -1;
        for (int i = 0; i < orgs.size(); i++) {
            OrgIdNameObject org = orgs.get(i);
            names[i] = org == null ? "" : org.orgName;
            if (org != null && org.select) {
                checked = i;
            }
        }
        new AlertDialog.Builder(this).setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                onMainOrgSelected(orgs.get(which));
            }
        }).show();
    }

    /** Hands the choice back to the page that opened this one. */
    public void setOrgResult(long groupType, OrgIdNameObject mainOrg, List<OrgIdNameObject> memberOrgs, List<OrgIdNameObject> selectedOrgs) {
        Intent data = new Intent();
        data.putExtra("group_type", groupType);
        data.putExtra("intent_key_group_main_org", mainOrg);
        data.putParcelableArrayListExtra("intent_key_group_org_member", new ArrayList<>(memberOrgs));
        data.putParcelableArrayListExtra("intent_key_group_org_selected", new ArrayList<>(selectedOrgs));
        setResult(RESULT_OK, data);
    }

    /** Shares group cid with the selected organisations (main one first); anchor stays disabled while the call runs. */
    public void updateGroupOrgs(final View anchor, String cid, List<OrgIdNameObject> selectedOrgs) {
        List<Long> orgIds = new ArrayList<>();
        for (OrgIdNameObject org : selectedOrgs) {
            orgIds.add(org.orgId);
        }
        anchor.setEnabled(false);
        showLoadingDialog();
        RpcManager.getInstance().getGroupService().updateGroupOrgs(cid, orgIds, SpmTracker.getInstance().newCallback(new ApiEventListener<Void>() {
            @Override
            public void onDataReceived(Void data) {
                dismissLoadingDialog();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onException(String code, String reason) {
                dismissLoadingDialog();
                anchor.setEnabled(true);
                if (!handleErrorCode(code)) {
                    ActivityUtils.showError(code, reason);
                }
            }
        }, ApiEventListener.class, this));
    }

    /** True when the error code was handled here. */
    public boolean handleErrorCode(String code) {
        return ErrorUtils.INSTANCE.handleError(this, code);
    }
}
