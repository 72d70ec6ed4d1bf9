/*
 * Keeps cloud-space entries in one in-memory list, guarded by the instance's lock, along with a
 * list of change listeners. Saving, deleting and looking up touch only the entry list. Listeners
 * hear only what a caller passes to notifyDataChanged.
 */
package unnamed;

import com.alibaba.alimei.cspace.model.DentryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of cloud spaces kept on this device, by local id, and who is told when they change.
 */
public class DentryDatasource {
    /** Told which entries changed and how (1 updated, 5 deleted). */
    public interface ChangeListener {
        void onDataChanged(List<DentryModel> dentries, int changeType);
    }

    private static final DentryDatasource INSTANCE = new DentryDatasource();

    private final List<DentryModel> dentries = new ArrayList<>();

    public static DentryDatasource getInstance() {
        return INSTANCE;
    }

    private final List<ChangeListener> listeners = new ArrayList<>();

    /**
     * Replaces the first entry with the same id, or appends the model when there is none; the
     * match is by id alone.
     */
    public synchronized void saveOrUpdate(String accountName, DentryModel model) {
        for (int i = 0; i < dentries.size(); i++) {
            if (dentries.get(i).getId() == model.getId()) {
                dentries.set(i, model);
                return;
            }
        }
        dentries.add(model);
    }

    public synchronized void delete(long id) {
        // Walking backwards lets remove(i) run without skipping the element that shifts into slot
        // i, so every entry with the id is removed.
        for (int i = dentries.size() - 1; i >= 0; i--) {
            if (dentries.get(i).getId() == id) {
                dentries.remove(i);
            }
        }
    }

    /**
     * Returns the first entry whose space id and path both equal the arguments; a null spaceId or
     * path never matches.
     */
    public synchronized DentryModel getDentryModel(String accountName, String spaceId, String path) {
        for (DentryModel model : dentries) {
            if (model.getSpaceId() != null && model.getSpaceId().equals(spaceId)
                    && model.getPath() != null && model.getPath().equals(path)) {
                return model;
            }
        }
        return null;
    }

    public synchronized void addListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    public void notifyDataChanged(List<DentryModel> changed, int changeType) {
        List<ChangeListener> copy;
        synchronized (this) {
            // Listeners are called on a snapshot, outside the lock, so a listener may add or
            // remove listeners without a ConcurrentModificationException.
            copy = new ArrayList<>(listeners);
        }
        for (ChangeListener listener : copy) {
            listener.onDataChanged(changed, changeType);
        }
    }
}
