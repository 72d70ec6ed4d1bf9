/*
 * Answers PermissionHandler checks for one fixed bundle id via BundlePermissionManager.
 */
package unnamed

import com.alibaba.android.dingtalk.extension.service.PermissionHandler
import com.alibaba.android.rimet.extension.permission.BundlePermissionManager

class BundlePermissionHandler(private val bundleId: String) : PermissionHandler {
    override fun checkPermission(permission: String?): Boolean {
        // Asks the shared manager on each call; no result is cached.
        return BundlePermissionManager.getInstance().hasPermission(bundleId, permission)
    }
}
