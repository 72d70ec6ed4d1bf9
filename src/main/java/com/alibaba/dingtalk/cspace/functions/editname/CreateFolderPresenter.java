/*
 * Creates a folder in a space from the name typed into the edit-name view. The constructor
 * normalizes its args through SpaceCreateFolderArgs.fix and keeps the space id, parent path and
 * auth flag. start checks the space id and sets the title and hint. editName validates the name
 * and the network, builds the folder path and calls CSpaceService.createFolder with a listener
 * wrapped by SpmTracker.createActivityProxy. On success, a local broadcast carries the new
 * DentryModel and the screen exits; on failure, OK is re-enabled and an error tip is shown.
 */
package com.alibaba.dingtalk.cspace.functions.editname;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;

import unnamed.ActivityUtils;
import unnamed.CSpaceService;
import unnamed.ErrorTip;
import unnamed.ErrorTipResolver;
import unnamed.SpmTracker;
import unnamed.StringIds;

public class CreateFolderPresenter extends BaseSpaceEditNamePresenter {

    public final String spaceId;
    public final String parentPath;
    public final String authFlag;

    public CreateFolderPresenter(SpaceEditNameContract.View view,
            Context context,
            SpaceCreateFolderArgs args) {
        super(view, context);
        args = SpaceCreateFolderArgs.fix(args);
        this.spaceId = args.spaceId;
        this.parentPath = args.parentPath;
        this.authFlag = args.authFlag;
    }

    @Override
    public void start() {
        // Without a space id there is nothing to create into, so the screen shows the
        // invalid-param tip and exits before any title or hint is set.
        if (TextUtils.isEmpty(spaceId)) {
            showInvalidParamAndExit();
            return;
        }
        view.setTitle(context.getString(StringIds.space_op_create_folder));
        view.setHint(context.getString(StringIds.cspace_create_folder_hint));
    }

    @Override
    public void editName(String name) {
        if (TextUtils.isEmpty(name)) {
            view.showError("",
                    context.getString(StringIds.cspace_create_folder_empty));
        } else if (!ActivityUtils.isNetworkAvailable(context)) {
            view.showError("",
                    context.getString(StringIds.network_error));
        } else {
            view.showLoading();
            // Disabling OK blocks a second request while this one is pending; both failure paths
            // below turn it back on, and success exits instead.
            view.setOkEnable(false);
            // Joins the parent, a slash only when the parent lacks one, the name and a trailing
            // slash: parent "/docs" with name "a" gives "/docs/a/", and parent "/" gives "/a/".
            // parentPath must be non-null here because endsWith is called on it.
            String dentryPath = StringUtils.concat(parentPath,
                    parentPath.endsWith("/") ? "" : "/",
                    name,
                    "/");
            ApiEventListener listener = SpmTracker.createActivityProxy(
                    // EventListener begin
                    new ApiEventListener<DentryModel>() {
                        @Override
                        public void onDataReceived(DentryModel dentryModel) {
                            // A reply can arrive after the activity has gone, so an inactive view
                            // is left untouched.
                            if (!view.isActive()) {
                                return;
                            }
                            view.dismissLoading();
                            // A null model counts as a failure even though no exception was
                            // reported, so OK is re-enabled for another try.
                            if (dentryModel == null) {
                                view.setOkEnable(true);

                                view.showError("",
                                        context.getString(StringIds.dt_cspace_fail_tip));
                            } else {
                                sendCreateBroadcast(dentryModel);
                                view.exit();
                            }
                        }

                        @Override
                        public void onException(String errorCode, String errorMessage) {
                            if (!view.isActive()) {
                                return;
                            }
                            view.dismissLoading();
                            view.setOkEnable(true);
                            String errTip = context.getString(StringIds.cspace_createfolder_error);
                            // Error code 13023003 gets the same-name tip. Any other code goes
                            // through ErrorTipResolver, and the generic create-folder error
                            // remains only when no non-empty message comes back.
                            if (TextUtils.equals("13023003", errorCode)) {
                                errTip = context.getString(StringIds.cspace_create_folder_name_same);
                            } else {
                                ErrorTip tip = ErrorTipResolver.resolve(context,
                                        12,
                                        errorCode,
                                        errorMessage);
                                if (tip != null && !TextUtils.isEmpty(tip.message)) {
                                    errTip = tip.message;
                                }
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
                    .createFolder(spaceId,
                            dentryPath,
                            listener,
                            authFlag);
        }
    }

    /**
     * Sends the created DentryModel under "dentry_model" through LocalBroadcastManager, so only
     * receivers in this app process that are registered for this action get it.
     */
    public final void sendCreateBroadcast(DentryModel dentryModel) {
        Intent intent = new Intent("com.alibaba.dingtalk.space.file.create");
        intent.putExtra("dentry_model", dentryModel);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
