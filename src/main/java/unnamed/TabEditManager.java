package unnamed;

import com.alibaba.android.rimet.tab.edit.IFernTabEditCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Editing state of the home's bottom tabs and the views that follow it.
 */
public class TabEditManager {
    public static TabEditManager instance;
    public final List<IFernTabEditCallback> callbacks = new CopyOnWriteArrayList<>();
    public boolean editing;

    public static synchronized TabEditManager getInstance() {
        if (instance == null) {
            instance = new TabEditManager();
        }
        return instance;
    }

    public boolean isEditing() {
        return editing;
    }

    public void addCallback(IFernTabEditCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(IFernTabEditCallback callback) {
        callbacks.remove(callback);
    }

    /** Drops the state and the callbacks; the next getInstance starts afresh. */
    public static synchronized void releaseInstance() {
        instance = null;
    }

    public void release() {
        callbacks.clear();
        editing = false;
        releaseInstance();
    }
}
