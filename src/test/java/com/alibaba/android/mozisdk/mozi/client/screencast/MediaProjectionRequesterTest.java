/*
 * Tests how MediaProjectionRequester gets screen-cast permission. With a held permission intent it
 * starts ScreenCastAppService in the foreground and then hands back that intent. Without a
 * notification factory it fails with CODE_UNKNOWN. Without an intent it asks through the host
 * FragmentActivity and reports a cancel as denial. When the host is recreated while asking, the
 * prompt is not repeated and the answer still reaches the callback. Each Result keeps only the
 * last intent or error it received.
 */
package com.alibaba.android.mozisdk.mozi.client.screencast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.mozisdk.utils.DDCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ConfError;

@RunWith(RobolectricTestRunner.class)
public class MediaProjectionRequesterTest {

    /**
     * Keeps the last success intent or failure so the test can assert on either after the looper
     * runs.
     */
    static final class Result implements DDCallback<Intent> {
        Intent intent;
        ConfError error;

        @Override
        public void onSuccess(Intent result) {
            intent = result;
        }

        @Override
        public void onFail(ConfError e) {
            error = e;
        }
    }

    @Test
    public void heldPermissionStartsForegroundServiceThenSucceeds() {
        Application app = RuntimeEnvironment.getApplication();
        // An application context is enough here because the held permission intent needs no
        // activity to ask.
        MediaProjectionRequester requester = new MediaProjectionRequester(app);
        ScreenCaster.ScreenCastParam param = new ScreenCaster.ScreenCastParam();
        param.permissionIntent = new Intent("granted");
        // The factory supplies the notification for the foreground service started below.
        param.notificationFactory = () -> new Notification.Builder(app, "screen-cast").build();
        Result result = new Result();

        requester.requestScreenCast(param, result);
        // Idling lets the foreground-service start and the success callback run.
        shadowOf(Looper.getMainLooper()).idle();

        // The held intent comes back as the same object.
        assertSame(param.permissionIntent, result.intent);
        // The next service the application started is ScreenCastAppService.
        assertEquals(ScreenCastAppService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void noNotificationFailsWhenForegroundServiceRequired() {
        MediaProjectionRequester requester = new MediaProjectionRequester(RuntimeEnvironment.getApplication());
        ScreenCaster.ScreenCastParam param = new ScreenCaster.ScreenCastParam();
        param.permissionIntent = new Intent("granted");
        Result result = new Result();

        // The failure arrives without idling the looper, so the missing notification is rejected
        // before any queued work.
        requester.requestScreenCast(param, result);

        assertNull(result.intent);
        // The failure carries ConfError.CODE_UNKNOWN and no intent is delivered.
        assertEquals(ConfError.CODE_UNKNOWN, result.error.getCode());
    }

    @Test
    public void userDeniesPermissionThroughHostActivity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MediaProjectionRequester requester = new MediaProjectionRequester(activity);
        ScreenCaster.ScreenCastParam param = new ScreenCaster.ScreenCastParam();
        // With an activity and no permission intent, the requester asks the user through this
        // host.
        param.activity = activity;
        Result result = new Result();

        requester.requestScreenCast(param, result);
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the permission prompt the host launched for a result.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Cancelling the prompt must end in a failure, not a success.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        // Denial is reported with the reason "screen cast permission denied".
        assertEquals("screen cast permission denied", result.error.getReason());
    }

    @Test
    public void hostRecreatedWhileAskingAsksOnceAndStillHearsTheAnswer() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MediaProjectionRequester requester = new MediaProjectionRequester(host.get());
        ScreenCaster.ScreenCastParam param = new ScreenCaster.ScreenCastParam();
        param.activity = host.get();
        Result result = new Result();

        requester.requestScreenCast(param, result);
        shadowOf(Looper.getMainLooper()).idle();
        Intent asked = shadowOf(host.get()).getNextStartedActivityForResult().intent;
        // Recreating the host replaces the activity while the prompt is still open.
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The new host instance starts no second prompt.
        assertNull(shadowOf(host.get()).getNextStartedActivityForResult());
        // The answer is delivered to the recreated host and still reaches the callback registered
        // before recreation.
        shadowOf(host.get()).receiveResult(asked, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("screen cast permission denied", result.error.getReason());
    }
}
