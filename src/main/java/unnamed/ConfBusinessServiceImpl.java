/*
 * Keeps a conference's business functions as string flags; a key counts as enabled only when its
 * value is exactly "true". initBizFunctionData replaces the whole map. Before replacing it, the
 * method tells every function listener about each key that was enabled and is not enabled in the
 * new data.
 */
package unnamed;

import com.alibaba.android.mozisdk.conf.service.ConfBusinessService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A conference's business functions as the join answer lists them ("true" under a function's key
 * turns it on); a function that goes off is told to the function listeners.
 */
public class ConfBusinessServiceImpl implements ConfBusinessService {
    /**
     * ConcurrentHashMap rejects null keys and values, so putAll throws on new data that carries
     * them.
     */
    private final Map<String, String> functions = new ConcurrentHashMap<>();
    private final List<OnFunctionUpdateListener> functionListeners = new CopyOnWriteArrayList<>();
    private final List<OnLicenseUpdateListener> licenseListeners = new CopyOnWriteArrayList<>();

    @Override
    public void addFunctionUpdateListener(OnFunctionUpdateListener listener) {
        if (listener != null) {
            functionListeners.add(listener);
        }
    }

    @Override
    public void removeFunctionUpdateListener(OnFunctionUpdateListener listener) {
        functionListeners.remove(listener);
    }

    @Override
    public void addLicenseUpdateListener(OnLicenseUpdateListener listener) {
        if (listener != null) {
            licenseListeners.add(listener);
        }
    }

    @Override
    public void removeLicenseUpdateListener(OnLicenseUpdateListener listener) {
        licenseListeners.remove(listener);
    }

    @Override
    public void initBizFunctionData(Map<String, String> newFunctions, boolean withDetail) {
        // Old and new values are compared before the clear below. For example, old {a:true,
        // b:false} and new {a:false} notifies only a, because b was never enabled, and keys found
        // only in the new map notify nothing.
        for (String key : functions.keySet()) {
            // A null map counts as turning off every enabled function.
            if (isFunctionEnabled(key) && (newFunctions == null || !"true".equals(newFunctions.get(key)))) {
                for (OnFunctionUpdateListener listener : functionListeners) {
                    listener.onFunctionNotAvailable(key);
                }
            }
        }
        // The map is replaced, not merged: keys absent from the new data disappear, and
        // isFunctionEnabled then returns false for them.
        functions.clear();
        if (newFunctions != null) {
            functions.putAll(newFunctions);
        }
    }

    @Override
    public boolean isFunctionEnabled(String key) {
        // A null key gives false. Any value other than "true", including "TRUE" or a missing key,
        // counts as off.
        return key != null && "true".equals(functions.get(key));
    }
}
