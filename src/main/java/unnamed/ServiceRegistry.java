/*
 * Holds one process-wide permission service, reached through the singleton.
 * checkRequestPermissions grants at once when every permission is already held. Otherwise it hands
 * the request to PermissionRequester and relays the grant, denial or never-ask answer to the
 * caller's callback.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalk.common.OnPermissionCallback;

/**
 * Services of the device module; the permission service checks and asks for runtime permissions.
 */
public class ServiceRegistry {
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();
    private final PermissionService permissionService = new PermissionService();

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public PermissionService getPermissionService() {
        return permissionService;
    }

    public static class PermissionService {
        /** grant() at once when all are held; otherwise the activity asks for them. */
        public void checkRequestPermissions(Activity activity, int requestCode, String[] permissions, final OnPermissionCallback callback) {
            if (PermissionRequester.hasSelfPermissions(activity, permissions)) {
                callback.grant();
                // Returning here means permissions already held are not requested again.
                return;
            }
            // The answer arrives later through this wrapper. Each of its three outcomes is
            // forwarded to the matching method of the caller's callback.
            PermissionRequester.request(activity, requestCode, permissions, new PermissionCallback2() {
                @Override
                public void grant() {
                    callback.grant();
                }

                @Override
                public void onDenied() {
                    callback.onDenied();
                }

                @Override
                public void onNeverAsk() {
                    callback.onNeverAsk();
                }
            });
        }
    }
}
