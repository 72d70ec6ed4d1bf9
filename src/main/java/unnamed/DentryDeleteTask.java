/*
 * Deletes a batch of cspace dentries. prepare resolves each entry, deletes dirty entries locally
 * at once and puts the rest into the request as delete items; onResult then deletes locally those
 * the server reports as done. prepare must run before onResult, because it may replace entries in
 * dentries with stored models and onResult relies on the same order and dirty flags. Local changes
 * are announced through notifyDataChanged with code 5, and a successful server deletion also
 * updates the parent's modified time.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.alimei.restfulapi.v2.request.dentry.DentryDeleteItem;
import com.alibaba.alimei.restfulapi.v2.response.DentryBooleanResult;
import com.alibaba.alimei.restfulapi.v2.response.DentryBooleanResultItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class DentryDeleteTask extends BaseDentryTask {
    /**
     * The order matters: onResult maps result items, in this order, onto the entries that are not
     * dirty.
     */
    public List<DentryModel> dentries;
    /**
     * Rebuilt by both prepare and onResult; each time it holds the entries deleted locally in that
     * step.
     */
    public List<DentryModel> deletedDentries;
    /**
     * Copied into the physical flag of every delete item.
     */
    public boolean physicalDelete;
    public String parentPath;

    public DentryDeleteTask(String taskId, List<DentryModel> dentries, boolean physical) {
        super(taskId, "cspace_dentry_delete", "DeleteDentryTask");
        this.dentries = dentries;
        this.physicalDelete = physical;
    }

    @Override
    public void onResult(DentryBooleanResult result) {
        super.onResult(result);
        // Result items are matched by position to the dentries that were sent, skipping dirty
        // entries. Only successful items are deleted
        // locally.
        if (result != null && result.getItems() != null) {
            int index = 0;
            this.deletedDentries = new ArrayList();
            Iterator iterator = result.getItems().iterator();
            while (iterator.hasNext()) {
                DentryBooleanResultItem item = (DentryBooleanResultItem) iterator.next();
                // Example: with entries [dirty, clean, clean] and two result items, the first item
                // maps to index 1 and the second to index 2.
                while (this.dentries.get(index).isDirty()) {
                    ++index;
                }
                if (item.isSuccess()) {
                    this.dentryDatasource.delete(this.dentries.get(index).getId());
                    this.deletedDentries.add(this.dentries.get(index));
                }
                ++index;
            }
            if (this.deletedDentries.size() > 0) {
                // Only the parent of the first deleted entry is updated, just as prepare takes the
                // space and parent path from the first entry.
                this.updateParentModifiedTime(this.deletedDentries.get(0));
            }
            this.dentryDatasource.notifyDataChanged(this.deletedDentries, 5);
        }
    }

    @Override
    public boolean prepare() {
        if (this.dentries != null && this.dentries.size() > 0) {
            List<DentryDeleteItem> items = new ArrayList();
            this.request.setSpaceId((this.dentries.get(0)).getSpaceId());
            this.parentPath = (this.dentries.get(0)).getParentPath();
            this.deletedDentries = new ArrayList();
            int i = 0;
            for (DentryModel dentry : this.dentries) {
                DentryModel model = dentry;
                // An id of 0 means the entry was not loaded from storage. It is looked up by space
                // and path, and a found model replaces the list entry so that its id and dirty
                // flag are used from here on; otherwise the original entry is kept.
                if (dentry.getId() == 0L) {
                    model = this.dentryDatasource.getDentryModel(this.accountName, model.getSpaceId(), model.getPath());
                    if (model != null) {
                        this.dentries.set(i, model);
                    } else {
                        model = dentry;
                    }
                }
                // Dirty entries are deleted locally only and never sent to the server.
                if (model.isDirty()) {
                    this.dentryDatasource.delete(model.getId());
                    this.deletedDentries.add(model);
                } else {
                    DentryDeleteItem item = new DentryDeleteItem();
                    item.setAction(5);
                    // The server id is used as the item path when present, otherwise the local
                    // path.
                    item.setPath(TextUtils.isEmpty(model.getServerId()) ? model.getPath() : model.getServerId());
                    item.setPhysical(this.physicalDelete);
                    items.add(item);
                }
                ++i;
            }
            this.request.setItems(items);
            if (this.deletedDentries.size() > 0) {
                this.dentryDatasource.notifyDataChanged(this.deletedDentries, 5);
            }
        }
        // Returns true even when dentries is null or empty; the request then gets no items.
        return true;
    }

    /**
     * Sets the parent's modified time to now, saves it and notifies with code 1. Does nothing if
     * the parent isn't stored.
     */
    public final void updateParentModifiedTime(DentryModel model) {
        DentryModel parent = (DentryModel) this.dentryDatasource.getDentryModel(this.accountName, model.getSpaceId(), model.getParentPath());
        if (parent != null) {
            parent.setModifiedTime((new Date()).getTime());
            this.dentryDatasource.saveOrUpdate(this.accountName, parent);
            List<DentryModel> dentries = new ArrayList(1);
            dentries.add(parent);
            this.dentryDatasource.notifyDataChanged(dentries, 1);
        }
    }

    @Override
    public void sendRequest() {
        // Passes the same list and parent path as both the source and the target arguments.
        refreshDentries(this.dentries, this.dentries, this.parentPath, this.parentPath);
    }
}
