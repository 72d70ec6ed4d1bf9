package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import com.alibaba.android.dingtalk.userbase.enums.FactorEnableResult;
import com.alibaba.android.user.login.factor.stream.Stream;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * One identity factor (password, SMS, Alipay, fingerprint): whether it can be used, the first
 * step of its check, and what to do when the user leaves it to set it up.
 */
public abstract class FactorVerifier<P extends FactorVerifyRequest, R> {
    protected P params;
    protected WeakReference<Context> contextRef;

    /** The outcome of a check: the request paired with the proof it produced (code, token, cipher). */
    public static class Result2 {
        public final Pair<FactorVerifyRequest, String> data;

        public Result2(Pair<FactorVerifyRequest, String> data) {
            this.data = data;
        }
    }

    public abstract String getFactorType();

    public abstract FactorEnableResult getEnableResult();

    public abstract VerifyTask createTask();

    /** The user leaves this factor to set it up. */
    public abstract void onStepAway(Map<String, Object> trace);

    public Activity getActivity() {
        Context context = contextRef != null ? contextRef.get() : null;
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Runs the factor's check on activity with params; the callback gets the Result or the
     * failure code and text.
     */
    public void verify(Activity activity, P params, String sceneId, Stream.StreamCallback<Result2> callback) {
        this.contextRef = new WeakReference<Context>(activity);
        this.params = params;
        Stream<Result2> stream = new Stream<>(sceneId, getFactorType());
        stream.setCallback(callback);
        stream.execute(activity, createTask());
    }
}
