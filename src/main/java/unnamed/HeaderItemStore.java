/*
 * Holds an ordered list of ActionButtonModel entries and an enabled flag in LiveData so observers
 * see every change. Every mutation copies the current list, edits the copy and publishes it with
 * setValue, so a list already handed to observers is never modified in place. Lookups match
 * entries by their type string. When ChatFeatureFlags.isReorderEnabled() is on, adding or moving
 * entries also turns the flag on, insertItem becomes a move, and replaceItem appends entries it
 * could not replace.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * 按钮数据存储，管理 ActionButtonModel 列表及启用状态
 */
public class HeaderItemStore {

    /**
     * LiveData 包装的数据，方便观察者监听
     */
    public final MutableLiveData<List<ActionButtonModel>> items = new MutableLiveData<>(new ArrayList<>());

    /**
     * Starts false. addItem (when the reorder flag is on) and a successful moveItem set it to
     * true; outside callers can also set it through setEnabled.
     */
    final public MutableLiveData<Boolean> enabled = new MutableLiveData<>(false);

    /**
     * 添加单个按钮
     */
    public void addItem(ActionButtonModel item) {
        // A null item is ignored, so the list never gains a null through this method.
        if (item == null) {
            return;
        }
        List<ActionButtonModel> current = items.getValue();
        // A null list value is treated as empty, and the copy-on-write keeps the list already
        // published to observers unchanged.
        List<ActionButtonModel> newList = current == null ? new ArrayList<>() : new ArrayList<>(current);
        newList.add(item);
        items.setValue(newList);
        // The flag is read on every call, so the same add may or may not turn the enabled state
        // on.
        if (ChatFeatureFlags.isReorderEnabled()) {
            setEnabled(true);
        }
    }

    /**
     * 查找指定 type 的按钮
     */
    public ActionButtonModel findItem(String type) {
        List<ActionButtonModel> current = items.getValue();
        if (CollectionUtils.isEmpty(current)) {
            return null;
        }
        for (ActionButtonModel item : current) {
            // TextUtils.equals accepts null, so a null type matches an entry whose getType() is
            // also null. The first match wins.
            if (TextUtils.equals(type, item.getType())) {
                return item;
            }
        }
        return null;
    }

    /**
     * 获取指定 type 按钮的位置
     */
    public int indexOfItem(String type) {
        List<ActionButtonModel> current = items.getValue();
        if (CollectionUtils.isEmpty(current)) {
            return -1;
        }
        // Returns the position of the first matching entry, or -1 for an empty, null or
        // non-matching list.
        for (int i = 0; i < current.size(); i++) {
            if (TextUtils.equals(type, current.get(i).getType())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取当前所有按钮列表（快照）
     */
    public List<ActionButtonModel> copyItems() {
        List<ActionButtonModel> current = items.getValue();
        // Always returns a new list, even when nothing is stored, so callers may change it without
        // touching the store.
        return current != null ? new ArrayList<>(current) : new ArrayList<>();
    }

    public boolean isEnabled() {
        Boolean current = enabled.getValue();
        // An unset value counts as false.
        return current != null ? current : false;
    }

    /**
     * 删除指定索引的按钮
     */
    public void removeItemAt(int index) {
        List<ActionButtonModel> current = items.getValue();
        // Out-of-range indexes, including negatives, are ignored silently and publish nothing.
        if (current != null && index >= 0 && index < current.size()) {
            List<ActionButtonModel> newList = new ArrayList<>(current);
            newList.remove(index);
            items.setValue(newList);
        }
    }

    /**
     * 根据 type 删除按钮
     */
    public boolean removeItemByName(String type) {
        // Removes only the first entry with this type. Duplicates that come after it stay in the
        // list.
        int index = indexOfItem(type);
        if (index >= 0) {
            removeItemAt(index);
            return true;
        }
        return false;
    }

    /**
     * 插入按钮到指定位置，如果 index 非法不会插入；开关打开时改为移动
     */
    public void insertItem(int index, ActionButtonModel item) {

        // With reordering on, insertion is delegated to moveItem, which removes an equal entry
        // first and then sets enabled.
        if (ChatFeatureFlags.isReorderEnabled()) {
            moveItem(index, item);
            return;
        }

        if (item == null) {
            return;
        }
        List<ActionButtonModel> current = items.getValue();
        // The index must point at an existing element: with three entries, 0 to 2 insert before
        // that entry, but 3 (append) is refused.
        if (current != null && index >= 0 && index < current.size()) {
            List<ActionButtonModel> newList = new ArrayList<>(current);
            newList.add(index, item);
            items.setValue(newList);
        }
    }

    /**
     * 替换指定 type 的按钮
     */
    public boolean replaceItem(String type, ActionButtonModel item) {
        if (item == null || items == null) {
            return false;
        }
        List<ActionButtonModel> list = items.getValue();
        List<ActionButtonModel> newList = new ArrayList<>();
        // An empty or null list only gains the item when reordering is on.
        if (CollectionUtils.isEmpty(list)) {
            if (ChatFeatureFlags.isReorderEnabled()) {
                newList.add(item);
                items.setValue(newList);
                return true;
            }
            return false;
        }
        boolean replaced = false;
        for (int i = 0; i < list.size(); i++) {
            // Null entries are skipped, so they are dropped from the published list.
            if (list.get(i) == null) {
                continue;
            }
            // Every entry with a matching type is replaced by the same item, not just the first.
            if (TextUtils.equals(type, list.get(i).getType())) {
                newList.add(item);
                replaced = true;
            } else {
                newList.add(list.get(i));
            }
        }
        // With reordering on, an item whose type was not found is appended at the end.
        if (ChatFeatureFlags.isReorderEnabled() && !replaced) {
            newList.add(item);
            replaced = true;
        }
        items.setValue(newList);
        return replaced;
    }

    /**
     * 移动指定按钮到指定位置
     */
    public void moveItem(int index, ActionButtonModel action) {
        if (action == null) {
            return;
        }
        List<ActionButtonModel> current = items.getValue();
        // The index is checked against the size before removal. For [A,B,C], moveItem(0, C)
        // removes C to give [A,B] and then inserts it to give [C,A,B].
        if (current != null && index >= 0 && index < current.size()) {
            List<ActionButtonModel> newList = new ArrayList<>(current);
            // remove(Object) uses equals and removes only the first equal element. If the action
            // is not present, nothing is removed and the list grows by one.
            newList.remove(action);
            newList.add(index, action);
            items.setValue(newList);
            setEnabled(true);
        }
    }

    /**
     * 获取按钮集合的 LiveData
     */
    public LiveData<List<ActionButtonModel>> getItemsData() {
        return items;
    }

    public LiveData<Boolean> getEnabledData() {
        return enabled;
    }

    /**
     * 判断是否存在指定按钮
     */
    public boolean containsItem(String type) {
        return findItem(type) != null;
    }

    public void setItems(List<ActionButtonModel> itemList) {
        // The given list is copied, so later changes the caller makes to it do not reach
        // observers. A null list becomes an empty list.
        items.setValue(itemList != null ? new ArrayList<>(itemList) : new ArrayList<>());
    }

    public void setEnabled(boolean e) {
        enabled.setValue(e);
    }

}
