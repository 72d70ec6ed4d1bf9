/*
 * Fills an empty view with the contacts-permission tip and an action button. The view is either a
 * DtEmptyView or a RimetListEmptyView. A click on the button asks PermissionRequester for
 * READ_CONTACTS. The caller's request code and callback are passed on unchanged, so the caller
 * hears the result under its own code. Nothing is asked until the button is clicked.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.alibaba.android.dingtalkbase.widgets.views.RimetListEmptyView;
import com.alibaba.android.dingtalkui.widget.DtEmptyView;

/** Turns an empty view into a request for the contacts permission: its button asks for it. */
public final class ContactPermissionHelper {
    private static final ContactPermissionHelper INSTANCE = new ContactPermissionHelper();
    private static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS};

    private ContactPermissionHelper() {
    }

    public static ContactPermissionHelper getInstance() {
        return INSTANCE;
    }

    public void requestForEmptyView(final Activity activity, DtEmptyView emptyView, final int requestCode,
                                    final PermissionCallback callback) {
        // DtEmptyView takes resolved strings, while the list view below takes the resource ids.
        emptyView.setDetailText(activity.getString(R.string.dt_contact_permission_empty_tips));
        emptyView.setButton(activity.getString(R.string.dt_contact_permission_empty_action), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click calls the requester again with the same code and callback.
                PermissionRequester.requestPermissions(activity, requestCode, CONTACTS, callback);
            }
        });
    }

    public void requestForListEmptyView(final Activity activity, RimetListEmptyView emptyView, final int requestCode,
                                        final PermissionCallback callback) {
        emptyView.setEmptyTextContent(R.string.dt_contact_permission_empty_tips);
        emptyView.setEmptyActionText(R.string.dt_contact_permission_empty_action);
        emptyView.setEmptyActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionRequester.requestPermissions(activity, requestCode, CONTACTS, callback);
            }
        });
    }
}
