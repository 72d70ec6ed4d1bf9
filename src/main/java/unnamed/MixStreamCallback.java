/*
 * Adapts a DDCallback to two Kotlin functions: it calls the no-argument one on success and passes
 * the ConfError to the one-argument one on failure.
 */
package unnamed;

import com.alibaba.android.mozisdk.utils.DDCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class MixStreamCallback implements DDCallback<Object> {

    private final ConfPublishService confPublishService;
    private final Function0 onSuccess;
    private final Function1 onFailure;

    public MixStreamCallback(ConfPublishService confPublishService, Function0 onSuccess, Function1 onFailure) {
        this.confPublishService = confPublishService;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    /**
     * The result object is dropped.
     */
    @Override
    public void onSuccess(Object result) {
        // mixStream reports the result to ConfTracker on its own path.
        onSuccess.invoke();
    }

    @Override
    public void onFail(ConfError error) {
        onFailure.invoke(error);
    }
}
