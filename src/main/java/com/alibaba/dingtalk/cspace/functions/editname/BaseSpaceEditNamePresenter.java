/*
 * Base for the edit-name presenters. The constructor null-checks and keeps the context and view,
 * then passes itself to the view through setPresenter, so the view holds its presenter from
 * construction on.
 */
package com.alibaba.dingtalk.cspace.functions.editname;

import android.content.Context;

import unnamed.ObjectUtils;
import unnamed.StringIds;

public abstract class BaseSpaceEditNamePresenter implements SpaceEditNameContract.Presenter {
    public Context context;
    public SpaceEditNameContract.View view;

    public BaseSpaceEditNamePresenter(SpaceEditNameContract.View view, Context context) {
        this.context = ObjectUtils.checkNotNull(context);
        this.view = ObjectUtils.checkNotNull(view);
        this.view.setPresenter(this);
    }

    /**
     * Shows the invalid-parameter tip and closes the screen; subclasses call it from start when a
     * required id is empty.
     */
    public void showInvalidParamAndExit() {
        view.showError("",
                context.getString(StringIds.dt_cspace_invalid_param_tip));
        view.exit();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }
}
