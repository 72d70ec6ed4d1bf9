/*
 * Shows the guide at (0, 0) on prepare when shouldShow allows; configuration changes are ignored.
 */
package unnamed

import android.content.res.Configuration

class EditGuideView : BaseGuideView() {
    
    override fun onPrepare() {
        if (!shouldShow()) {
            return
        }
        
        show(0, 0)
    }
    
    override fun onConfigurationChanged(newConfig: Configuration) {
    }
}
