package com.alibaba.android.dingtalkbase.bizframework.ipc;

/**
 * A listener handed across screens (e.g. the one told how a join ended): the result, or a failure code and reason.
 */
public interface IApiEventListener {
    void onDataReceived(Object data);

    void onException(String code, String reason);

    // teleconf plugin
    /**
     * A listener that can be handed to another process (an IInterface with its own binder): the
     * result comes as an IpcResult; each step does nothing unless overridden.
     */
    abstract class Adapter implements IApiEventListener, android.os.IInterface {
        private final android.os.Binder binder = new android.os.Binder();

        @Override
        public void onDataReceived(Object data) {
            onDataReceived(data instanceof IpcResult ? (IpcResult) data : new IpcResult(data));
        }

        public void onDataReceived(IpcResult result) {
        }

        @Override
        public void onException(String code, String reason) {
        }

        public void onProgress(IpcResult result, int progress) {
        }

        @Override
        public android.os.IBinder asBinder() {
            return binder;
        }
    }
}
