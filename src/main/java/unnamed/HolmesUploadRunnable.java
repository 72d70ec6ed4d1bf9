/*
 * Runs on the thread that HolmesUploadConfigListener starts, calling the task's pending-upload
 * check and then doHolmesUpload with the listener's context and its lastValue as the tag.
 */
package unnamed;

public class HolmesUploadRunnable implements Runnable {
        public final HolmesUploadConfigListener listener;

        public HolmesUploadRunnable(HolmesUploadConfigListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.task.hasPendingUpload(listener.context);
            listener.task.doHolmesUpload(listener.context, listener.lastValue);
        }
    }
