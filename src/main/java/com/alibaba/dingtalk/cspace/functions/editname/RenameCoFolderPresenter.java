/*
 * Renames a cooperation folder identified by its conversation id. The constructor normalizes its
 * args through SpaceRenameCoFolderArgs.fix. start checks the id and pre-fills the current name.
 * editName records a click, validates the name and calls CSpaceService.renameCoFolder through an
 * activity-proxied listener. Success broadcasts the new name with the id and exits; failure
 * re-enables OK and shows an error tip.
 */
package com.alibaba.dingtalk.cspace.functions.editname;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import unnamed.ActivityUtils;
import unnamed.CSpaceService;
import unnamed.SpmTracker;
import unnamed.StringIds;

public class RenameCoFolderPresenter extends BaseSpaceEditNamePresenter {

    public final String coFolderConvId;
    public final String coFolderName;

    public RenameCoFolderPresenter(SpaceEditNameContract.View view,
                                   Context context,
                                   SpaceRenameCoFolderArgs args) {
        super(view, context);
        args = SpaceRenameCoFolderArgs.fix(args);
        this.coFolderConvId = args.coFolderConvId;
        this.coFolderName = args.coFolderName;
    }

    @Override
    public void start() {
        if (TextUtils.isEmpty(coFolderConvId)) {
            showInvalidParamAndExit();
            return;
        }
        view.setTitle(context.getString(StringIds.dt_cspace_co_folder_rename));
        view.setHint(context.getString(StringIds.cspace_create_folder_hint));
        // Pre-filling the current name lets editName spot an unchanged name and close without
        // sending a request.
        view.setName(coFolderName);
    }

    @Override
    public void editName(final String name) {
        // The click is counted before validation, so empty and unchanged submissions are counted
        // too.
        SpmTracker.getStatistics().ctrlClicked("cspace_filelist_setting_rename_savename");
        if (TextUtils.isEmpty(name)) {
            view.showError("",
                    context.getString(StringIds.dt_cspace_empty_name_tip));
        } else if (TextUtils.equals(name, coFolderName)) {
            view.exit();
        } else if (!ActivityUtils.isNetworkAvailable(context)) {
            view.showError("",
                    context.getString(StringIds.network_error));
        } else {
            view.showLoading();
            view.setOkEnable(false);
            // OK stays disabled until onException turns it back on; success exits instead.
            ApiEventListener listener = SpmTracker.createActivityProxy(
                    // EventListener begin
                    new ApiEventListener<Void>() {
                        @Override
                        public void onDataReceived(Void data) {
                            if (!view.isActive()) {
                                return;
                            }
                            view.dismissLoading();
                            // The reply type is Void, so the broadcast takes the new name from the
                            // final argument captured by editName.
                            sendRenameBroadcast(name);
                            view.exit();
                        }

                        @Override
                        public void onException(String errorCode, String errorMessage) {
                            if (!view.isActive()) {
                                return;
                            }
                            view.dismissLoading();
                            view.setOkEnable(true);

                            String errTip;
                            // Code 13020005 maps to the no-permission rename tip. Every other code
                            // falls back to the generic save error, with no ErrorTipResolver
                            // lookup.
                            if (TextUtils.equals("13020005", errorCode)) {
                                errTip = context.getString(StringIds.dt_cspace_cf_rename_no_auth_tip);
                            } else {
                                errTip = context.getString(StringIds.cspace_save_error);
                            }
                            view.showError("", errTip);
                        }

                        @Override
                        public void onProgress(Object progressData, int progress) {

                        }
                        // EventListener end
                    },
                    ApiEventListener.class,
                    view.getActivity()
            );
            CSpaceService
                    .getInstance()
                    .renameCoFolder(coFolderConvId,
                            name,
                            listener);
        }
    }

    /**
     * The broadcast carries both the new name and the conversation id, so receivers can tell which
     * folder changed.
     */
    public final void sendRenameBroadcast(String name) {
        Intent intent = new Intent("com.alibaba.dingtalk.space.cooperation.folder.rename");
        intent.putExtra("cooperation_folder_name", name);
        intent.putExtra("cooperation_folder_cid", coFolderConvId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
