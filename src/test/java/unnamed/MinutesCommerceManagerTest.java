/*
 * Queries the personal minutes licence through the MinutesCommerceManager singleton. It checks
 * that the callback gets a response without a licence, and that the manager keeps that response.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.alibaba.android.flash.idl.model.QueryUserMinutesLicenseResponseModel;
import com.alibaba.android.mozisdk.utils.DDCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MinutesCommerceManagerTest {

    @Test
    public void licenceQueryIsCachedAndRefused() {
        final List<QueryUserMinutesLicenseResponseModel> got = new ArrayList<>();
        MinutesCommerceManager.INSTANCE.queryPersonalLicenseInfo(new DDCallback<QueryUserMinutesLicenseResponseModel>() {
            @Override
            public void onSuccess(QueryUserMinutesLicenseResponseModel result) {
                got.add(result);
            }

            @Override
            public void onFail(ConfError error) {
            }
        });
        // The callback is delivered through the main looper, so the looper is drained before the
        // results are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, got.size());
        assertFalse(got.get(0).hasLicense);
        // assertSame shows that the kept response is the very object passed to the callback.
        assertSame(got.get(0), MinutesCommerceManager.INSTANCE.getLicenseResponse());
    }
}
