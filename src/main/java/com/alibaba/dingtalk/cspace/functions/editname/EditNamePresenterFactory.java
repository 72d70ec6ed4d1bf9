package com.alibaba.dingtalk.cspace.functions.editname;

import android.content.Context;
import android.os.Parcelable;

/**
 * Picks the presenter for the kind of args the screen was opened with; null for any other kind.
 */
public final class EditNamePresenterFactory {

    private EditNamePresenterFactory() {
    }

    public static SpaceEditNameContract.Presenter create(SpaceEditNameContract.View view, Context context, Parcelable args) {
        if (args instanceof SpaceCreateFolderArgs) {
            return new CreateFolderPresenter(view, context, (SpaceCreateFolderArgs) args);
        }
        if (args instanceof SpaceRenameCoFolderArgs) {
            return new RenameCoFolderPresenter(view, context, (SpaceRenameCoFolderArgs) args);
        }
        return null;
    }
}
