/*
 * Queues space uploads on the shared upload queue and runs each one by reading the whole local
 * file into memory and handing it to the upload server. Progress, completion, errors and
 * cancellation reach the caller's TaskProgressObserver from the queued task. Cancelling by entry
 * or by source walks the queue's tasks and cancels through the queue by each task's target, the
 * DentryModel the task was built with.
 */
package unnamed;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.dingtalk.cspace.task.SpaceTasksManager;
import com.alibaba.dingtalk.cspace.task.TaskProgressObserver;
import com.alibaba.dingtalk.cspace.task.tasks.CSpaceBaseTask;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.cspace.SpaceUploadServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs space uploads in the upload queues: reads the local file and sends it to the upload server.
 */
public final class TransferManager {

    private static final TransferManager INSTANCE = new TransferManager();

    public static TransferManager getInstance() {
        return INSTANCE;
    }

    /**
     * The TransferTask's target becomes the queued task's originalTarget, the key used both for
     * cancelling and in every observer call.
     */
    public void upload(TransferTask task, TaskProgressObserver observer) {
        SpaceTasksManager.getInstance().getUploadOuterQueue().add(new UploadTask(task, observer));
    }

    public void cancelUpload(DentryModel entry) {
        SpaceTasksManager.getInstance().getUploadOuterQueue().cancel(entry);
    }

    /** Cancels the entry's upload if it was started from srcSource. */
    public void cancelUpload(DentryModel entry, int srcSource) {
        // The entry is matched by identity (==), not equals, and srcSource tells apart which
        // feature started the upload.
        for (CSpaceBaseTask t : SpaceTasksManager.getInstance().getUploadOuterQueue().getTasks()) {
            if (t.originalTarget == entry && ((UploadTask) t).task.srcSource == srcSource) {
                SpaceTasksManager.getInstance().getUploadOuterQueue().cancel(entry);
            }
        }
    }

    /** Cancels every upload started from srcSource. */
    public void clearUploadTask(int srcSource) {
        for (CSpaceBaseTask t : SpaceTasksManager.getInstance().getUploadOuterQueue().getTasks()) {
            // Each queued task is read as an UploadTask to compare the source it was started from.
            if (((UploadTask) t).task.srcSource == srcSource) {
                SpaceTasksManager.getInstance().getUploadOuterQueue().cancel(t.originalTarget);
            }
        }
    }

    static final class UploadTask extends CSpaceBaseTask {
        final TransferTask task;
        final TaskProgressObserver observer;

        UploadTask(TransferTask task, TaskProgressObserver observer) {
            super(task.target);
            this.task = task;
            this.observer = observer;
        }

        @Override
        public void execute() {
            final byte[] data;
            try {
                // A missing file raises IOException and a null localPath raises
                // NullPointerException from File; both report file_not_found with the path and end
                // the task before anything is sent.
                data = read(new File(task.localPath));
            } catch (IOException | NullPointerException e) {
                observer.onError("", originalTarget, "file_not_found", String.valueOf(task.localPath));
                return;
            }
            // Targets that are not a DentryModel upload with a null space id.
            String spaceId = originalTarget instanceof DentryModel ? ((DentryModel) originalTarget).getSpaceId() : null;
            // No separator is inserted, so rootPath "/docs/" with localPath "/sdcard/a.pdf" gives
            // "/docs/a.pdf", while "/docs" would give "/docsa.pdf".
            String path = task.rootPath + new File(task.localPath).getName();
            // Announces the start as 0 of data.length bytes.
            observer.onProgress("", originalTarget, 1, 0, data.length);
            SpaceUploadServer.getInstance().upload(spaceId, path, data, new RequestHandler<Long>() {
                @Override
                public void onSuccess(Long id) {
                    // A success arriving after cancellation is dropped, since onCancel has already
                    // told the observer.
                    if (isCancelled()) {
                        return;
                    }
                    // Reports full progress before completion, using the server's new id as the
                    // first argument.
                    observer.onProgress(String.valueOf(id), originalTarget, 1, data.length, data.length);
                    observer.onComplete(String.valueOf(id), originalTarget);
                }

                @Override
                public void onException(String code, String reason, Throwable throwable) {
                    observer.onError("", originalTarget, code, reason);
                }
            });
        }

        @Override
        protected void onCancel() {
            observer.onCancel("", originalTarget);
        }

        private static byte[] read(File file) throws IOException {
            try (InputStream in = new FileInputStream(file)) {
                // The buffer is sized from the file length at the time of reading.
                byte[] data = new byte[(int) file.length()];
                int off = 0;
                while (off < data.length) {
                    // read may return fewer bytes than asked, so off advances until the buffer is
                    // full; -1 at end of stream stops the loop.
                    int n = in.read(data, off, data.length - off);
                    if (n < 0) {
                        break;
                    }
                    off += n;
                }
                return data;
            }
        }
    }
}
