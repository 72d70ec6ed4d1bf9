/*
 * Drives the runtime READ_CONTACTS request for MyConnectionsActivity. When the permission is
 * already held, contacts load at once. Otherwise a pending request object is stored, and the flow
 * depends on state. A permanently denied permission reports never-ask-again. When a rationale is
 * due, one is shown whose request object can go on to ask. In any other case the system dialog is
 * requested with code 0. The activity forwards permission results to handlePermissionResult. That
 * method matches code 0, grants the pending request or reports a denial, and clears the shared
 * static pendingRequest.
 */
package com.alibaba.android.user.namecard.connection;

import androidx.core.app.ActivityCompat;

import com.alibaba.android.dingtalk.permission.annotation.GrantableRequest;
import com.alibaba.android.dingtalk.permission.compat.statistic.Statistics;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.lang.ref.WeakReference;

import unnamed.PermissionRequestRecorder;
import unnamed.PermissionRequester;

public final class ContactPermissionHelper {
    private static transient ISurgeon $surgeonFlag;
    /**
     * Static, so it outlives a single call; it is set before asking and read and cleared when a
     * code-0 result arrives. On the never-ask-again path it stays set.
     */
    public static GrantableRequest pendingRequest;

    /**
     * Computed once when the class loads; every check, request and statistics report in this class
     * uses this same array.
     */
    public static final String[] contactPermissions = PermissionRequester.filterPermissions(
            new String[]{"android.permission.READ_CONTACTS"});

    public static void requestContactsPermission(final MyConnectionsActivity activity,
                                                 final MyConnectionsActivity.IPresenterListener listener) {
        if (InstrumentAPI.support($surgeonFlag, "1382895196")) {
            $surgeonFlag.surgeon$dispatch("1382895196", new Object[]{activity, listener});
            return;
        }

        if (PermissionRequester.hasSelfPermissions(activity, contactPermissions)) {
            activity.loadContactsWithPermission(listener);
            return;
        }

        // Stored before the never-ask-again check, so a later system result can call grant() on
        // it.
        pendingRequest = new ContactPermissionHelper.ContactPermissionRequest(activity, listener);

        if (PermissionRequester.isPermanentlyDenied(activity, contactPermissions)) {
            activity.onContactsNeverAskAgain();
            return;
        }

        if (PermissionRequester.shouldShowRationale(activity, contactPermissions)) {
            // The rationale gets its own request object: its proceed() issues the system request
            // and its cancel() reports a denial.
            PermissionRequester.showRationale(activity, contactPermissions,
                    new ContactPermissionHelper.ContactPermissionRequest(activity, listener));
            Statistics.report(activity, contactPermissions, Statistics.Type.showRation);
        } else {
            new PermissionRequestRecorder().onRequest(activity, contactPermissions);
            // Request code 0 must match the check in handlePermissionResult; any other code would
            // leave the result ignored.
            ActivityCompat.requestPermissions(activity, contactPermissions, 0);
            Statistics.report(activity, contactPermissions, Statistics.Type.requestPermissions);
        }
    }

    public static void handlePermissionResult(MyConnectionsActivity activity,
                                              final int requestCode,
                                              final int[] grantResults) {
        if (InstrumentAPI.support($surgeonFlag, "900320718")) {
            $surgeonFlag.surgeon$dispatch("900320718", new Object[]{activity, requestCode, grantResults});
            return;
        }

        // Results for any other request code are ignored entirely, and pendingRequest is left as
        // it was.
        if (requestCode == 0) {
            if (PermissionRequester.verifyGrantResults(activity, contactPermissions, grantResults)) {
                if (pendingRequest != null) {
                    pendingRequest.grant();
                }
                Statistics.report(activity, contactPermissions, Statistics.Type.grant);
            } else if (PermissionRequester.shouldShowRationale(activity, contactPermissions)) {
                activity.onContactsPermissionDenied();
                Statistics.report(activity, contactPermissions, Statistics.Type.onDenied);
            } else {
                activity.onContactsNeverAskAgain();
                Statistics.report(activity, contactPermissions, Statistics.Type.onNeverAsk);
            }
            // Cleared after every code-0 result, granted or not, so a later result cannot grant a
            // stale request.
            pendingRequest = null;
            new PermissionRequestRecorder().onResult(activity, contactPermissions);
        }
    }

    private ContactPermissionHelper() {}

    public static String[] getContactPermissions() {
        return contactPermissions;
    }

    public static final class ContactPermissionRequest implements GrantableRequest {
        private static transient ISurgeon $surgeonFlag;
        /**
         * A weak reference, so a request kept in the static field does not hold a closed activity;
         * each callback does nothing once it is gone.
         */
        public final WeakReference<MyConnectionsActivity> activityRef;
        public final MyConnectionsActivity.IPresenterListener listener;

        public ContactPermissionRequest(MyConnectionsActivity activity,
                        MyConnectionsActivity.IPresenterListener listener) {
            this.activityRef = new WeakReference<>(activity);
            this.listener = listener;
        }

        @Override
        public void grant() {
            if (InstrumentAPI.support($surgeonFlag, "363839337")) {
                $surgeonFlag.surgeon$dispatch("363839337", new Object[]{this});
                return;
            }

            MyConnectionsActivity activity = activityRef.get();
            if (activity == null) return;

            // Goes back into the activity's load path, which starts the background contact load
            // and reports to the same listener.
            activity.loadContactsWithPermission(listener);
        }

        @Override
        public void cancel() {
            if (InstrumentAPI.support($surgeonFlag, "91859499")) {
                $surgeonFlag.surgeon$dispatch("91859499", new Object[]{this});
                return;
            }

            MyConnectionsActivity activity = activityRef.get();
            if (activity == null) return;

            activity.onContactsPermissionDenied();
            Statistics.report(activity, getContactPermissions(), Statistics.Type.onDenied);
        }

        @Override
        public void proceed() {
            if (InstrumentAPI.support($surgeonFlag, "1369144983")) {
                $surgeonFlag.surgeon$dispatch("1369144983", new Object[]{this});
                return;
            }

            MyConnectionsActivity activity = activityRef.get();
            if (activity == null) return;

            new PermissionRequestRecorder().onRequest(activity, getContactPermissions());
            // Uses the same request code 0 as the direct request, so the result reaches the same
            // branch in handlePermissionResult.
            ActivityCompat.requestPermissions(activity, getContactPermissions(), 0);
            Statistics.report(activity, getContactPermissions(), Statistics.Type.requestPermissions);
        }
    }
}
