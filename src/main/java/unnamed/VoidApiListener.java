package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * A listener for calls that deliver nothing but success or failure; progress is not reported.
 */
public abstract class VoidApiListener implements ApiEventListener<Void> {
    @Override
    public void onProgress(Object data, int progress) {
    }
}
