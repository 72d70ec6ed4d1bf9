/*
 * Checks what AdsPositionHelper writes into AdsInterface. showNumberBadge(7) fills the primary
 * position with number 7, priority 99, a red point and lifecycle 2 and leaves the secondary one
 * empty. hideAdsWidgets hides "ADS_0802" and leaves "ADS_0401" shown. Both tests write into the
 * registered AdsInterface, so reset unregisters it after each one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalk.ads.base.AdsInterface;
import com.alibaba.android.dingtalk.ads.base.models.AdsPositionObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsPositionHelperTest {

    @After
    public void reset() {
        ModuleManager.getInstance().unregister(AdsInterface.class);
    }

    @Test
    public void numberBadgeGoesToThePrimaryPositionOnlyWhileStudentWorldIsOff() {
        AdsPositionHelper.showNumberBadge(7);
        AdsPositionObject primary = AdsInterface.getInterfaceImpl().getExternalData(AdsPositionIds.PRIMARY);
        assertEquals(7, primary.style.number);
        assertEquals(99, primary.priority);
        assertTrue(primary.style.redPoint);
        assertEquals(2, primary.lifecycle.lifecycle);
        assertNull(AdsInterface.getInterfaceImpl().getExternalData(AdsPositionIds.SECONDARY));
    }

    @Test
    public void hidingWidgetsAlwaysHides0802AndKeeps0401WhileStudentWorldIsOff() {
        AdsPositionHelper.hideAdsWidgets();
        assertTrue(AdsInterface.getInterfaceImpl().isWidgetHidden("ADS_0802"));
        // Compared with assertEquals(false, ...) rather than assertFalse, which also works if the
        // call returns a boxed Boolean.
        assertEquals(false, AdsInterface.getInterfaceImpl().isWidgetHidden("ADS_0401"));
    }
}
