/*
 * A mutable holder pairing a space id with the items to delete in it; both start null, and the
 * list is stored as given, not copied.
 */
package unnamed;

import com.alibaba.alimei.restfulapi.v2.request.dentry.DentryDeleteItem;

import java.util.List;

/**
 * A request to delete entries of one space.
 */
public class DentryDeleteRequest {
    private String spaceId;
    private List<DentryDeleteItem> items;

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public List<DentryDeleteItem> getItems() {
        return items;
    }

    public void setItems(List<DentryDeleteItem> items) {
        this.items = items;
    }
}
