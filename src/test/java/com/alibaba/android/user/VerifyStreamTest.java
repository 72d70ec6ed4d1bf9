/*
 * Runs one verify step through a stream and checks three things: the step sees the page it was
 * executed with, it sees the stream's scene id and code, and notifyFail reaches the callback.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.alibaba.android.user.login.factor.stream.Stream;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.VerifyTask;

@RunWith(RobolectricTestRunner.class)
public class VerifyStreamTest {

    @Test
    public void aStepRunsWithThePageAndSceneAndReportsThroughTheStream() throws Exception {
        final Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        final CountDownLatch done = new CountDownLatch(1);
        final String[] got = new String[2];
        // The scene id and scene code given here are what the step reads as sceneId and sceneCode.
        Stream<String> stream = new Stream<>("scene-1", "pwd");
        stream.setCallback(new Stream.StreamCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                got[0] = errorCode;
                got[1] = errorMsg;
                done.countDown();
            }
        });
        final Activity[] seen = {null};
        stream.execute(page, new VerifyTask() {
            @Override
            public void run() {
                // execute fills activity with the page passed to it.
                seen[0] = activity;
                stream.notifyFail("10001", sceneId + "/" + sceneCode);
            }
        });
        // The drain covers a callback posted to the main looper; the latch, waiting up to 5 s,
        // covers one sent from another thread.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        done.await(5, TimeUnit.SECONDS);
        assertSame(page, seen[0]);
        assertEquals("10001", got[0]);
        // The message was built in the step as sceneId + "/" + sceneCode.
        assertEquals("scene-1/pwd", got[1]);
    }
}
