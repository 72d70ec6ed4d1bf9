/*
 * Robolectric tests for uploads. The first writes a temp audio file, switches to org 9 and sends
 * the file through FileUploadManager.batchUpload, then polls the FlashMinutesServer module until
 * it has recorded a dentry creation. The assertions trace the file into space minutes-space-9 and
 * into SpaceUploadServer under the created dentry id, with the upload count back at zero. The
 * second asks SpaceInterface to upload a path that does not exist and expects the error code
 * file_not_found. waitFor is the shared polling helper, since answers come from other threads and
 * from the main looper.
 */
package com.alibaba.dingtalk.cspace.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.flash.idl.model.DentryCreateRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import unnamed.ConfError;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.dingtalk.cspacebase.SpaceUploadListener;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.laiwang.idl.cspace.SpaceUploadServer;
import com.laiwang.idl.server.FlashMinutesServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.FileUploadManager;
import unnamed.ModuleManager;
import unnamed.UploadRequest;

@RunWith(RobolectricTestRunner.class)
public class SpaceUploadTest {

    /**
     * Polls up to 100 times, 50 ms apart (about five seconds), and returns as soon as the list is
     * non-empty; it never fails by itself, so a timeout shows up in the caller's assertions.
     */
    private static void waitFor(List<?> list) throws InterruptedException {
        for (int i = 0; i < 100 && list.isEmpty(); i++) {
            Thread.sleep(50);
            // Idling the main looper runs callbacks posted to it, which would not run while the
            // test thread only sleeps.
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void pickedFileIsUploadedToTheOrgsSpace_andMadeAMinutesTask() throws Exception {
        // Built only for its setup; the activity itself is not used.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // The target space follows the current org, which the assertions below expect as
        // minutes-space-9.
        ContactInterface.getInstance().switchToOrg(9);
        File file = File.createTempFile("interview", ".m4a");
        // Known bytes, so the stored file can be compared byte for byte.
        byte[] bytes = "recorded talk".getBytes("UTF-8");
        Files.write(file.toPath(), bytes);
        // Synchronized because the callback may run on another thread while the test thread reads
        // the list.
        final List<Object> results = Collections.synchronizedList(new ArrayList<>());
        FileUploadManager.Companion.getInstance().batchUpload(Collections.singletonList(file.getPath()), new DDCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // Success here only marks the batch as started; the stored file is checked through
                // the servers below.
                results.add("started");
            }

            @Override
            public void onFail(ConfError error) {
                results.add(error);
            }
        });
        FlashMinutesServer server = ModuleManager.getInstance().getModule(FlashMinutesServer.class);
        // Waits until the minutes server has recorded at least one dentry creation.
        waitFor(server.createdDentries);

        assertEquals("[started]", results.toString());
        DentryCreateRequest created = server.createdDentries.get(0);
        assertEquals("minutes-space-9", created.spaceId);
        // The dentry id is a decimal string; parsed, it is the key SpaceUploadServer holds the
        // file under.
        long id = Long.parseLong(created.dentryId);
        assertArrayEquals(bytes, SpaceUploadServer.getInstance().getFile(id));
        // The stored path is the space id, a colon and the file name at the root, e.g.
        // minutes-space-9:/interview123.m4a.
        assertEquals("minutes-space-9:/" + file.getName(), SpaceUploadServer.getInstance().getPath(id));
        // No upload is left counted as in progress once the dentry exists.
        assertEquals(0, FileUploadManager.Companion.getInstance().getUploadingCount());
    }

    @Test
    public void missingFileIsReported() throws Exception {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Only a space id and a path that does not exist are set; uploadFile is then given null as
        // its first argument.
        UploadRequest request = new UploadRequest();
        request.setSpaceId("s1");
        request.setPath("/no/such/file");
        final List<String> errors = Collections.synchronizedList(new ArrayList<String>());
        SpaceInterface.getInstance().uploadFile(null, request, new SpaceUploadListener() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                errors.add(errorCode);
            }

            @Override
            public void onProgress(long progress, long total) {
            }

            @Override
            public void onSuccess(SpaceDo spaceDo) {
            }
        });
        // The error arrives asynchronously, so the list is polled before the assertion.
        waitFor(errors);
        assertEquals("[file_not_found]", errors.toString());
    }
}
