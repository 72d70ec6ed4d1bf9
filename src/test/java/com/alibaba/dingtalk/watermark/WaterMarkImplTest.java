/*
 * Opens the watermark camera the way a user would. A launcher activity navigates to the watermark
 * camera page, and the intent it starts is used to build `TaoPaiCameraActivity`. With a camera,
 * the first shown watermark entry displays a time as hh:mm:ss. Tapping the preview's second child
 * then sends one check-in to the `CHKCommonServer` service, with a media id starting with "@", and
 * finishes the activity. Without a camera, a toast explains this and the activity finishes.
 */
package com.alibaba.dingtalk.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.dingtalk.watermark.client.CHKCommonIService;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;
import com.laiwang.idl.server.CHKCommonServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Pattern;

import unnamed.ServiceLocator2;

@RunWith(RobolectricTestRunner.class)
public class WaterMarkImplTest {

    private TaoPaiCameraActivity openCamera(boolean deviceHasCamera) {
        Application app = RuntimeEnvironment.getApplication();
        // The camera feature flag is set on each call, so each test chooses whether the device
        // reports a camera.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, deviceHasCamera);
        // Camera and both location permissions are granted on the application before any activity
        // starts, so checks made during setup already find them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(home).to("https://qr.app.example/page/watermark_camera.html?cid=group-7");
        // `getNextStartedActivity` yields the intent the navigator started from the launcher, so
        // the camera gets the same extras as a real open. `visible()` attaches the window so its
        // views can be clicked.
        TaoPaiCameraActivity camera = Robolectric.buildActivity(TaoPaiCameraActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        // Runs work posted during startup before the caller inspects the views.
        shadowOf(Looper.getMainLooper()).idle();
        return camera;
    }

    @Test
    public void checkInPhotoCarriesTheWatermarkAndIsCheckedIn() {
        TaoPaiCameraActivity camera = openCamera(true);
        ViewGroup watermarkLayout = (ViewGroup) camera.preview.getChildAt(0);
        // Walks preview, then watermark layout, then its first child, then that child's first
        // child to reach the shown watermark. The first view of the shown watermark is the time.
        ViewGroup shown = (ViewGroup) ((ViewGroup) watermarkLayout.getChildAt(0)).getChildAt(0);
        TextView time = (TextView) shown.getChildAt(0);
        // The displayed text is passed as the failure message, so a mismatch shows what appeared.
        assertTrue(time.getText().toString(), Pattern.matches("\\d\\d:\\d\\d:\\d\\d", time.getText()));

        camera.preview.getChildAt(1).performClick();
        // Idled so the check-in and the finish run before the server and the activity are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // The located service is the `CHKCommonServer`, whose `checkIns` list records each
        // check-in sent.
        CHKCommonServer server = (CHKCommonServer) ServiceLocator2.get(CHKCommonIService.class);
        assertEquals(1, server.checkIns.size());
        assertTrue(server.checkIns.get(0).waterMarkModel.mediaIdV1.startsWith("@"));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void deviceWithoutCameraEndsTheOpen() {
        TaoPaiCameraActivity camera = openCamera(false);
        assertEquals("This device does not support the watermark camera", ShadowToast.getTextOfLatestToast());
        assertTrue(camera.isFinishing());
    }
}
