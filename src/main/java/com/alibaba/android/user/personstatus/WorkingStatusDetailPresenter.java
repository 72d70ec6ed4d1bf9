/*
 * Each public method gets OwnnessIService from ServiceLocator2, makes one call, and passes a
 * Handler. The Handler forwards a success to the view only while getView() is non-null, and turns
 * any error into a toast. Saving a status and deleting a whole status both send the local
 * action_update_working_status broadcast and finish the page. Deleting a reply text or changing
 * the chosen reply reports back to the view, and the page stays open.
 */
package com.alibaba.android.user.personstatus;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.model.ownness.OwnnessObject;
import com.alibaba.android.dingtalkbase.mvp.base.BasePresenter;
import com.alibaba.android.user.idl.services.OwnnessIService;
import com.laiwang.idl.client.RequestHandler;

import unnamed.ActivityUtils;
import unnamed.ServiceLocator2;

/** Loads, saves and deletes a working status and its reply texts through OwnnessIService. */
public class WorkingStatusDetailPresenter extends BasePresenter<WorkingStatusDetailContract.View> {

    public void getDetail(String uniqueKey) {
        ServiceLocator2.getService(OwnnessIService.class).getOwnnessDetail(uniqueKey, new Handler<OwnnessObject>() {
            @Override
            void onResult(WorkingStatusDetailContract.View view, OwnnessObject result) {
                view.onShowStatus(result);
            }
        });
    }

    /** Stores the status, tells the status list, and closes the page. */
    public void saveStatus(OwnnessObject ownness) {
        ServiceLocator2.getService(OwnnessIService.class).saveOwnness(ownness, new Handler<OwnnessObject>() {
            @Override
            void onResult(WorkingStatusDetailContract.View view, OwnnessObject result) {
                closeWithUpdate(view);
            }
        });
    }

    public void deleteOwnnessByKey(String uniqueKey) {
        ServiceLocator2.getService(OwnnessIService.class).deleteOwnness(uniqueKey, new Handler<Void>() {
            @Override
            void onResult(WorkingStatusDetailContract.View view, Void result) {
                closeWithUpdate(view);
            }
        });
    }

    /** selected: whether the text was the chosen reply (the page moves the choice to "none"). */
    public void deleteAutoReplyText(String uniqueKey, final String textId, boolean selected) {
        // textId is final so the handler can name the removed text; the page drops it from its own
        // list in onAutoReplyTextRemoved.
        ServiceLocator2.getService(OwnnessIService.class).deleteAutoReplyText(uniqueKey, textId, new Handler<Void>() {
            @Override
            void onResult(WorkingStatusDetailContract.View view, Void result) {
                view.onAutoReplyTextRemoved(textId);
            }
        });
    }

    /**
     * content is the reply text the page shows. It is handed back to the view unchanged once the
     * server accepts the request's key, text id and isSelected flag.
     */
    public void updateTextSelectedStatus(final String content, UpdateTextSelectedStatusReqModel request) {
        ServiceLocator2.getService(OwnnessIService.class).updateTextSelectedStatus(request.ownnessKey, request.textId,
                request.isSelected, new Handler<Void>() {
            @Override
            void onResult(WorkingStatusDetailContract.View view, Void result) {
                view.updateSelectedSuccess(content);
            }
        });
    }

    /**
     * The broadcast goes through LocalBroadcastManager, so only receivers registered in this
     * process for action_update_working_status, such as the status list, refresh.
     */
    private static void closeWithUpdate(WorkingStatusDetailContract.View view) {
        LocalBroadcastManager.getInstance(view.getActivity()).sendBroadcast(new Intent("action_update_working_status"));
        view.getActivity().finish();
    }

    /** Hands a result to the page while it is attached; errors are shown as a toast. */
    private abstract class Handler<T> extends RequestHandler<T> {
        abstract void onResult(WorkingStatusDetailContract.View view, T result);

        @Override
        public void onSuccess(T result) {
            // The page may have been detached while the request ran; in that case the result is
            // dropped.
            WorkingStatusDetailContract.View view = getView();
            if (view != null) {
                onResult(view, result);
            }
        }

        @Override
        public void onException(String code, String reason, Throwable throwable) {
            // Unlike onSuccess, this does not check getView(), so the toast appears even after the
            // page has gone.
            ActivityUtils.showErrorToast(code, reason);
        }
    }
}
