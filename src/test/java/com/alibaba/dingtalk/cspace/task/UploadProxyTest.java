package com.alibaba.dingtalk.cspace.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.laiwang.idl.cspace.SpaceUploadServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AppContextHolder;
import unnamed.ErrorInfo;
import unnamed.TransferTask;

@RunWith(RobolectricTestRunner.class)
public class UploadProxyTest {

    private static final class Recorder implements UploadProxy.FileProgressListener {
        final CountDownLatch done = new CountDownLatch(1);
        final List<Object> results = new ArrayList<>();

        @Override
        public void uploadProgressUpdate(long serverId, long uploadedSize, long size) {
        }

        @Override
        public void updateStatus(long serverId, DentryModel entry) {
            results.add(serverId);
            done.countDown();
        }

        @Override
        public void updateStatus(long serverId, DentryModel entry, ErrorInfo error) {
            results.add(error);
            done.countDown();
        }
    }

    @Test
    public void fileIsUploadedToTheSpaceRoot() throws Exception {
        AppContextHolder.get().init(RuntimeEnvironment.getApplication());
        File file = File.createTempFile("plan", ".txt");
        byte[] bytes = "weekly plan".getBytes("UTF-8");
        Files.write(file.toPath(), bytes);
        TransferTask task = new TransferTask();
        task.target = new DentryModel(1, "s1", null, null);
        task.localPath = file.getPath();
        Recorder r = new Recorder();
        UploadProxy.getInstance().upload(task, r);
        assertTrue(r.done.await(5, TimeUnit.SECONDS));
        long id = (Long) r.results.get(0);
        assertArrayEquals(bytes, SpaceUploadServer.getInstance().getFile(id));
        assertEquals("s1:/" + file.getName(), SpaceUploadServer.getInstance().getPath(id));
    }

    @Test
    public void missingTaskOrFileReportsErrors() throws Exception {
        AppContextHolder.get().init(RuntimeEnvironment.getApplication());
        Recorder r = new Recorder();
        UploadProxy.getInstance().upload(null, r);
        assertEquals("20170720", ((ErrorInfo) r.results.get(0)).code);
        TransferTask task = new TransferTask();
        task.target = new DentryModel(2, "s1", null, null);
        task.localPath = "/no/such/file";
        Recorder r2 = new Recorder();
        UploadProxy.getInstance().upload(task, r2);
        assertTrue(r2.done.await(5, TimeUnit.SECONDS));
        assertEquals("file_not_found", ((ErrorInfo) r2.results.get(0)).code);
        final List<Object> checked = new ArrayList<>();
        UploadProxy.getInstance().checkBeforeUpload(null, null, 0, new com.alibaba.android.dingtalkbase.rpc.ApiEventListener<unnamed.CheckResult>() {
            @Override
            public void onDataReceived(unnamed.CheckResult data) {
                checked.add(data);
            }

            @Override
            public void onException(String code, String reason) {
            }
        });
        assertEquals(1, checked.size());
        assertNull(checked.get(0));
    }
}
