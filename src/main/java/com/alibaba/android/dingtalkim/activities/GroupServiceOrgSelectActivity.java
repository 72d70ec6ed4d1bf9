/*
 * Offers to upgrade the current group conversation to a service group owned by a chosen
 * organization. The user confirms in a dialog, the remote upgrade call runs, and on success the
 * group type is updated, a toast is shown and the screen closes; on failure the error is logged
 * and shown. Every method first reads a static ISurgeon field, and if InstrumentAPI reports
 * support for that method's key, it hands the call and its arguments to that object and skips the
 * normal body. The loading dialog opened before the remote call is closed in both result
 * callbacks.
 */
package com.alibaba.android.dingtalkim.activities;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkim.models.OrgIdNameObject;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.ActivityUtils;
import unnamed.ChatServiceLocator;
import unnamed.ImLogger;
import unnamed.ImStrings;
import unnamed.SpmTracker;

public class GroupServiceOrgSelectActivity extends GroupOrgSelectActivity {
    /**
     * If this is null or does not support a key, the normal method body runs.
     */
    private static transient ISurgeon $surgeonFlag;

    @Override
    public void showUpgradeDialog(final OrgIdNameObject data) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1029549639")) {
            surgeon.surgeon$dispatch("-1029549639", new Object[]{this, data});
            return;
        }
        // No dialog appears without a conversation id or a valid organization. For example, a null
        // data or an orgId of 0 returns silently.
        final String cid = getCid();
        if (TextUtils.isEmpty(cid) || data == null || data.orgId <= 0) {
            return;
        }
        new DDAppCompatAlertDialog.Builder(this)
                .setMessage(ImStrings.dt_upgrade_to_service_group_from_normal)
                .setNegativeButton(ImStrings.cancel, new DialogInterface.OnClickListener() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ISurgeon surgeon1 = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon1, "-1864127262")) {
                            surgeon1.surgeon$dispatch("-1864127262", new Object[]{this, dialog, which});
                        }
                    }
                })
                .setPositiveButton(ImStrings.sure, new DialogInterface.OnClickListener() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ISurgeon surgeon1 = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon1, "459900577")) {
                            surgeon1.surgeon$dispatch("459900577", new Object[]{this, dialog, which});
                            return;
                        }
                        // cid and data are captured from the enclosing call, so the upgrade uses
                        // data.orgId as it stands when the button is clicked.
                        GroupServiceOrgSelectActivity.requestUpgrade(GroupServiceOrgSelectActivity.this, cid, data.orgId);
                    }
                })
                .show();
    }

    public final void upgradeToServiceGroup(final String cid, final long orgId) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1285522933")) {
            surgeon.surgeon$dispatch("-1285522933", new Object[]{this, cid, orgId});
            return;
        }
        // This must come before the service call, because both onDataReceived and onException
        // dismiss it. onProgress leaves it open.
        showLoadingDialog();

        ChatServiceLocator.getInstance().getGroupService().upgradeToServiceGroup(cid, orgId,
                SpmTracker.getInstance().newCallback(new ApiEventListener<Void>() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onDataReceived(Void aVoid) {
                        ISurgeon surgeon1 = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon1, "-635281512")) {
                            surgeon1.surgeon$dispatch("-635281512", new Object[]{this, aVoid});
                            return;
                        }
                        dismissLoadingDialog();
                        // The group type is set to the literal 2 for this cid before the toast and
                        // finish, so local state changes only after the server reports success.
                        updateGroupType(2L, cid);
                        ActivityUtils.showToast(getString(ImStrings.dt_group_upgrade_success));
                        // The screen closes only on success. After an error the activity stays
                        // open and the user can pick again.
                        finish();
                    }

                    @Override
                    public void onException(String errorCode, String errorMsg) {
                        ISurgeon surgeon1 = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon1, "-507403213")) {
                            surgeon1.surgeon$dispatch("-507403213", new Object[]{this, errorCode, errorMsg});
                            return;
                        }
                        dismissLoadingDialog();
                        // The log line joins cid, orgId, the error code and the message into one
                        // string.
                        ImLogger.error("im", null,
                                StringUtils.concat("upgrade2ServiceGroup fail cid:", cid, ", orgId:", String.valueOf(orgId),
                                        ", code:", errorCode, ",reason:", errorMsg));
                        ActivityUtils.showError(errorCode, errorMsg);
                    }

                    @Override
                    public void onProgress(Object data, int progress) {
                        ISurgeon surgeon1 = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon1, "182200600")) {
                            surgeon1.surgeon$dispatch("182200600", new Object[]{this, data, progress});
                        }
                    }
                }, ApiEventListener.class, this));
    }

    // Static entry point used by the confirm button to start the upgrade
    public static void requestUpgrade(GroupServiceOrgSelectActivity activity, String cid, long orgId) {
        // The activity must be non-null, because the call is made on it directly.
        activity.upgradeToServiceGroup(cid, orgId);
    }

    @Override
    public String getSelectTitle() {
        ISurgeon surgeon = $surgeonFlag;
        // The title comes from a fixed string resource unless a dispatch handler supplies one.
        return InstrumentAPI.support(surgeon, "-493968279") ? (String) surgeon.surgeon$dispatch("-493968279", new Object[]{this}) : getString(ImStrings.dt_im_select_enterprise_for_service_group);
    }
}
