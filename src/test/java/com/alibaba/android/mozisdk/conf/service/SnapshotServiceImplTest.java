/*
 * Checks that a remote snapshot asks the session's MCS subscriber for a member's frame and hands
 * on either the frame's YuvImage or the error. The fake session provides only a fresh
 * McsClientInterface whose subscriber knows member "u1". Because the subscriber answers
 * synchronously, both results are in place as soon as captureRemote returns.
 */
package com.alibaba.android.mozisdk.conf.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.ImageFormat;
import android.graphics.YuvImage;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.mozi.client.InterpretingController;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.mozi.client.McsSubscriber;
import com.alibaba.android.mozisdk.utils.DDCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfError;
import unnamed.YuvPlatformImage;

@RunWith(RobolectricTestRunner.class)
public class SnapshotServiceImplTest {
    /**
     * A 2x2 NV21 image needs 2*2 luma bytes plus 2*2/2 chroma bytes, which gives the 6-byte
     * buffer.
     */
    private final YuvImage frame = new YuvImage(new byte[6], ImageFormat.NV21, 2, 2, null);
    private final List<Object> results = new ArrayList<>();

    /** The subscriber has a frame of "u1" only; any other member fails. */
    private final McsSubscriber subscriber = (userId, cb) -> {
        // The callback is called directly, so there is no looper to idle before the assertions.
        if ("u1".equals(userId)) {
            cb.onSuccess(new YuvPlatformImage(frame));
        } else {
            cb.onFail(ConfError.create("404", "no video"));
        }
    };

    private final IConfSession session = new IConfSession() {
        @Override
        public boolean isMicOpen() {
            return false;
        }

        @Override
        public ValueExtension getLocalExtension() {
            return null;
        }

        @Override
        public McsClientInterface getMcsClient() {
            // A new client is returned on each call; the interpreting controller is null and only
            // the subscriber is used.
            return new McsClientInterface() {
                @Override
                public InterpretingController getInterpretingController() {
                    return null;
                }

                @Override
                public McsSubscriber getSubscriber() {
                    return subscriber;
                }
            };
        }
    };

    /**
     * Stores the image itself or the error code, so the test can check identity and code.
     */
    private final DDCallback<YuvImage> callback = new DDCallback<YuvImage>() {
        @Override
        public void onSuccess(YuvImage image) {
            results.add(image);
        }

        @Override
        public void onFail(ConfError error) {
            results.add(error.getCode());
        }
    };

    @Test
    public void remoteSnapshotHandsOnTheMembersFrameOrTheError() {
        SnapshotServiceImpl service = new SnapshotServiceImpl();
        // Attaches before capturing so the service can reach the session's MCS client.
        service.attach(RuntimeEnvironment.getApplication(), session);
        service.captureRemote("u1", callback);
        service.captureRemote("u2", callback);
        assertEquals(2, results.size());
        // The YuvImage wrapped in YuvPlatformImage is handed on as the same object, not a copy.
        assertSame(frame, results.get(0));
        // The subscriber's error code "404" reaches the caller unchanged.
        assertEquals("404", results.get(1));
    }
}
