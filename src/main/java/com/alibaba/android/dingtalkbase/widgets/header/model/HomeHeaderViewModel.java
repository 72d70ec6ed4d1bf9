/*
 * Holds the display state of a home header as LiveData fields that views observe: a title area,
 * on/off flags, badge data, two legacy "first" and "second" action slots, an item list kept in a
 * HeaderItemStore, and an efficiency-island foreground task. A Builder collects the starting
 * values and the constructor copies them in. Nullable builder fields are applied only when set,
 * and two of them are gated by ChatFeatureFlags. Item edits go to the store, and then refreshItems
 * mirrors the first two items into the slot fields. The foreground task can be paused and resumed,
 * with new tasks held in pendingForegroundTask until resume. Every write goes through
 * LiveData.setValue, so construction and all setters must run on the main thread.
 */
package com.alibaba.android.dingtalkbase.widgets.header.model;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandForegroundTask;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionButtonModel;
import unnamed.CollectionUtils2;
import unnamed.ChatFeatureFlags;
import unnamed.HeaderItemStore;

/**
 * All LiveData fields are public and mutable, so outside code can call setValue on them directly
 * and skip the side effects some setters add, such as the hasMore switch in setFirstTitle.
 */
public class HomeHeaderViewModel extends ViewModel {
    /**
     * Stays null unless builder.title or setTitle supplies a value.
     */
    public final MutableLiveData<String> title;
    /**
     * Text of the first slot; it comes from builder.firstTitle or setFirstTitle, or from item 0's
     * icon font when refreshItems runs.
     */
    public final MutableLiveData<String> firstTitle;
    public final MutableLiveData<Drawable> firstIcon;
    public final MutableLiveData<String> subtitle;
    public final MutableLiveData<View.OnClickListener> firstClickListener;
    /**
     * Filled from item 0's content description by refreshItems, or from builder.firstSubtitle.
     */
    public final MutableLiveData<String> firstSubtitle;
    public final MutableLiveData<String> secondTitle;
    public final MutableLiveData<Drawable> secondIcon;
    public final MutableLiveData<View.OnClickListener> secondClickListener;
    /**
     * Filled from builder.rightText, not from a builder field of the same name, or from item 1's
     * content description by refreshItems.
     */
    public final MutableLiveData<String> secondSubtitle;
    public final MutableLiveData<View.OnClickListener> footerClickListener;
    // first badge
    public final MutableLiveData<Integer> firstCount;
    /**
     * Simple-badge flag of the first slot; it starts false and refreshItems sets it from
     * isShowSimpleBadge.
     */
    public final MutableLiveData<Boolean> firstFlag;
    // second badge
    public final MutableLiveData<Integer> secondCount;
    public final MutableLiveData<Boolean> secondFlag;
    public final MutableLiveData<Boolean> tipVisible;
    public final MutableLiveData<View.OnClickListener> moreClickListener;
    /**
     * Title click listener, exposed through titleClickListenerData, getTitleClickListener and
     * setTitleClickListener.
     */
    public final MutableLiveData<View.OnClickListener> clickListener;
    public final MutableLiveData<Boolean> tipFlag;
    public final MutableLiveData<Boolean> sticky;
    public final MutableLiveData<Boolean> highlighted;
    /**
     * Starts true, but isVisible reports false if the value ever becomes null.
     */
    public final MutableLiveData<Boolean> visible;
    public final MutableLiveData<Boolean> loaded;
    public final MutableLiveData<Boolean> hasUnread;
    public final MutableLiveData<Boolean> collapsed;
    public final MutableLiveData<Boolean> guideShown;
    public final MutableLiveData<Boolean> expanded;
    public final MutableLiveData<Boolean> hasBadge;
    /**
     * Keeps its initial true when the multi-line feature flag is off, whatever the builder asked
     * for.
     */
    public final MutableLiveData<Boolean> multiLine;
    public final MutableLiveData<Boolean> switchOn;
    public final MutableLiveData<Boolean> enabled;
    public final MutableLiveData<Integer> badgeCount;
    /**
     * Starts false, yet isRedDot reads a null value as true.
     */
    public final MutableLiveData<Boolean> redDot;
    public final MutableLiveData<String> detailText;
    /**
     * Holds a View reference; the builder's value is applied only when the anchor-view feature
     * flag is on.
     */
    public final MutableLiveData<View> anchorView;
    /**
     * Observers receive null while paused; the held task lives in pendingForegroundTask until
     * resumeForegroundTask.
     */
    public final MutableLiveData<EfficiencyIslandForegroundTask> foregroundTask;
    // 暂停期间暂存高效岛前台任务
    public boolean isPaused = false;
    /**
     * Task held back while paused: first the task that was showing at pause time, then replaced by
     * each later setForegroundTask. resumeForegroundTask publishes it and resets it to null.
     */
    public EfficiencyIslandForegroundTask pendingForegroundTask = null;
    /**
     * Source of the item list: itemsData and emptyData observe it, while the first and second slot
     * fields only mirror its first two entries when refreshItems runs.
     */
    public final HeaderItemStore itemStore;
    /**
     * Copied once from the builder at the end of the constructor; null when the builder never set
     * a tag.
     */
    public final String tag;

    /**
     * Creates every LiveData with its default first, then overlays builder values. A nullable
     * builder field that was never set leaves the default in place, while primitive builder fields
     * always overwrite it. Items go to the store, but refreshItems is not called here, so the
     * slots show only the builder's slot fields. Example: a builder with two addItem calls and
     * nothing else yields a store with two items and hasMore true, while firstTitle stays null.
     */
    public HomeHeaderViewModel(Builder builder) {
        this.title = new MutableLiveData<>();
        this.clickListener = new MutableLiveData<>();
        this.visible = new MutableLiveData<>(true);
        this.loaded = new MutableLiveData<>(false);
        this.hasBadge = new MutableLiveData<>(true);
        this.switchOn = new MutableLiveData<>(true);
        this.enabled = new MutableLiveData<>(true);
        this.highlighted = new MutableLiveData<>(true);
        this.expanded = new MutableLiveData<>(false);
        this.hasUnread = new MutableLiveData<>(false);
        this.multiLine = new MutableLiveData<>(true);
        this.moreClickListener = new MutableLiveData<>();
        this.footerClickListener = new MutableLiveData<>();
        this.tipVisible = new MutableLiveData<>(false);
        this.tipFlag = new MutableLiveData<>(false);
        this.collapsed = new MutableLiveData<>(false);
        this.badgeCount = new MutableLiveData<>(0);
        this.redDot = new MutableLiveData<>(false);
        this.guideShown = new MutableLiveData<>(false);
        this.subtitle = new MutableLiveData<>();
        this.detailText = new MutableLiveData<>();
        this.anchorView = new MutableLiveData<>();
        this.itemStore = new HeaderItemStore();
        this.firstTitle = new MutableLiveData<>();
        this.firstIcon = new MutableLiveData<>();
        this.firstClickListener = new MutableLiveData<>();
        this.firstSubtitle = new MutableLiveData<>();
        this.firstCount = new MutableLiveData<>(0);
        this.firstFlag = new MutableLiveData<>(false);
        this.secondTitle = new MutableLiveData<>();
        this.secondIcon = new MutableLiveData<>();
        this.secondClickListener = new MutableLiveData<>();
        this.secondSubtitle = new MutableLiveData<>();
        this.secondCount = new MutableLiveData<>(0);
        this.secondFlag = new MutableLiveData<>(false);
        this.sticky = new MutableLiveData<>(false);
        this.foregroundTask = new MutableLiveData<>();
        // The builder getter is read twice, once for the null check and once for the value; both
        // read the same field.
        if (Builder.getTitle(builder) != null) {
            this.title.setValue(Builder.getTitle(builder));
        }
        if (Builder.getClickListener(builder) != null) {
            this.clickListener.setValue(Builder.getClickListener(builder));
        }
        // Primitive builder fields have no unset state, so they are copied without a check; the
        // builder's own defaults (visible true, enabled true) then replace the values set above.
        this.visible.setValue(Builder.getVisible(builder));
        this.enabled.setValue(Builder.getEnabled(builder));
        this.hasBadge.setValue(Builder.getHasBadge(builder));
        this.switchOn.setValue(Builder.getSwitchOn(builder));
        this.expanded.setValue(Builder.getExpanded(builder));
        this.hasUnread.setValue(Builder.getHasUnread(builder));
        // With the flag off, multiLine keeps its initial true even if the builder set false.
        if (ChatFeatureFlags.isMultiLineEnabled()) {
            this.multiLine.setValue(Builder.getMultiLine(builder));
        }
        if (Builder.getFooterClickListener(builder) != null) {
            this.footerClickListener.setValue(Builder.getFooterClickListener(builder));
        }
        this.tipVisible.setValue(Builder.getTipVisible(builder));
        // builder.tipFlag defaults to Boolean.FALSE, so this branch runs unless a caller assigned
        // null to the field.
        if (Builder.getTipFlag(builder) != null) {
            this.tipFlag.setValue(Builder.getTipFlag(builder));
        }
        if (Builder.getCollapsed(builder) != null) {
            // 如果没有在builder中设置，值就是ViewModel里面的初始值(false)
            this.collapsed.setValue(Builder.getCollapsed(builder));
        }
        if (Builder.getBadgeCount(builder) != null) {
            this.badgeCount.setValue(Builder.getBadgeCount(builder));
        }
        if (Builder.getRedDot(builder) != null) {
            this.redDot.setValue(Builder.getRedDot(builder));
        }
        this.guideShown.setValue(Builder.getGuideShown(builder));
        if (Builder.getSubtitle(builder) != null) {
            this.subtitle.setValue(Builder.getSubtitle(builder));
        }
        if (Builder.getDetailText(builder) != null) {
            this.detailText.setValue(Builder.getDetailText(builder));
        }

        // With the flag on, anchorView is written even when the builder's view is null; with the
        // flag off it keeps no value.
        if (ChatFeatureFlags.isAnchorViewEnabled()) {
            this.anchorView.setValue(Builder.getAnchorView(builder));
        }
        if (Builder.getMoreClickListener(builder) != null) {
            this.moreClickListener.setValue(Builder.getMoreClickListener(builder));
        }
        this.loaded.setValue(Builder.getLoaded(builder));
        this.highlighted.setValue(Builder.getHighlighted(builder));
        this.sticky.setValue(Builder.getSticky(builder));
        // An empty list is handled like a missing one, so the store is left with whatever it held
        // after construction.
        if (Builder.getItems(builder) != null && !Builder.getItems(builder).isEmpty()) {
            this.itemStore.setItems(Builder.getItems(builder));
        }
        if (Builder.getFirstTitle(builder) != null) {
            this.firstTitle.setValue(Builder.getFirstTitle(builder));
        }
        if (Builder.getFirstIcon(builder) != null) {
            this.firstIcon.setValue(Builder.getFirstIcon(builder));
        }
        if (Builder.getFirstClickListener(builder) != null) {
            this.firstClickListener.setValue(Builder.getFirstClickListener(builder));
        }
        if (Builder.getFirstSubtitle(builder) != null) {
            this.firstSubtitle.setValue(Builder.getFirstSubtitle(builder));
        }
        if (Builder.getFirstCount(builder) != null) {
            this.firstCount.setValue(Builder.getFirstCount(builder));
        }
        if (Builder.getFirstFlag(builder) != null) {
            this.firstFlag.setValue(Builder.getFirstFlag(builder));
        }
        if (Builder.getSecondTitle(builder) != null) {
            this.secondTitle.setValue(Builder.getSecondTitle(builder));
        }
        if (Builder.getSecondIcon(builder) != null) {
            this.secondIcon.setValue(Builder.getSecondIcon(builder));
        }
        if (Builder.getSecondClickListener(builder) != null) {
            this.secondClickListener.setValue(Builder.getSecondClickListener(builder));
        }
        // The second slot's subtitle comes from the builder's rightText.
        if (Builder.getRightText(builder) != null) {
            this.secondSubtitle.setValue(Builder.getRightText(builder));
        }
        if (Builder.getSecondCount(builder) != null) {
            this.secondCount.setValue(Builder.getSecondCount(builder));
        }
        if (Builder.getSecondFlag(builder) != null) {
            this.secondFlag.setValue(Builder.getSecondFlag(builder));
        }
        // Runs after the items are copied. builder.hasMore is true after addItem, or after
        // setSecondTitle with non-empty text, and false by default. In the false case
        // itemStore.setEnabled(false) is still called.
        this.setHasMore(Builder.getHasMore(builder));
        // tag is final, so it must be assigned exactly once; that happens here, last.
        this.tag = Builder.getTag(builder);
    }

    /**
     * Starting point for the fluent setup; finish with Builder.build().
     */
    public static Builder createBuilder() {
        return new Builder();
    }

    public void setTitle(String title){
        // No null check: passing null clears the title for observers.
        this.title.setValue(title);
    }

    public LiveData<String> titleData() {
        return title;
    }

    public LiveData<Boolean> firstFlagData() {
        return firstFlag;
    }
    // ----------------- setter---------------------------

    /**
     * 第一项点击事件
     * @param listener
     */
    @Deprecated
    public void setFirstClickListener(View.OnClickListener listener){
        // Writes the slot directly; a later refreshItems with a non-empty store overwrites it with
        // item 0's listener.
        this.firstClickListener.setValue(listener);
    }

    public void setFooterClickListener(View.OnClickListener listener){
        this.footerClickListener.setValue(listener);
    }

    public void setSubtitle(String subtitle){
        this.subtitle.setValue(subtitle);
    }

    /**
     * 添加Header 项
     * @param item
     */
    public void addItem(ActionButtonModel item){
        // Unlike the remove and update methods, this does not call refreshItems, so the slot
        // fields stay unchanged until the next refresh.
        this.itemStore.addItem(item);
    }

    /**
     * 移除指定key的项
     * @param key
     * @return 返回是否移除成功
     */
    public boolean removeItemByKey(String key) {
        // refreshItems runs only when the store reports a removal, so an unknown key leaves the
        // slots as they were.
        boolean result = this.itemStore.removeItemByName(key);
        if (result) {
            this.refreshItems();
        }
        return result;
    }

    /**
     * 移除指定索引的项
     * @param index
     */
    public void removeItemAt(int index) {
        this.itemStore.removeItemAt(index);
        // Always refreshes. If the store is now empty, refreshItems returns early and the slots
        // keep the removed item's values.
        this.refreshItems();
    }

    /**
     * 是否包含指定key的项
     * @param key
     * @return
     */
    public boolean hasItemKey(String key) {
        return this.itemStore.containsItem(key);
    }

    /**
     * 更新指定key的项
     * @param key
     * @param model
     * @return
     */
    public boolean updateItemByKey(String key,ActionButtonModel model){
        // Same pattern as removeItemByKey: the slots are resynced only when the store reports that
        // it replaced an item.
        boolean updated =  this.itemStore.replaceItem(key,model);
        if (updated) {
            this.refreshItems();
        }
        return updated;
    }

    /**
     * 更新某个索引处的项
     * @param index
     * @param model
     */
    public void updateItem(int index,ActionButtonModel model) {
        // Passes the index and model to itemStore.moveItem, then always resyncs the slots from the
        // store.
        this.itemStore.moveItem(index,model);
        this.refreshItems();
    }
    /**
     * 设置badge数量
     * @param count
     */
    public void setBadgeCount(Integer count){
        // Accepts null, and getBadgeCount hands null back unchanged; it does not default to 0 the
        // way getFirstCount does.
        this.badgeCount.setValue(count);
    }

    @Deprecated
    public void setFirstTitle(String firstTitle) {
        this.firstTitle.setValue(firstTitle);
        // Only a non-empty title turns hasMore on; clearing the title with null or empty text does
        // not turn it off.
        if (!StringUtils.isEmpty(firstTitle)) {
            this.setHasMore(true);
        }
    }

    public void setMoreClickListener(View.OnClickListener listener) {
        this.moreClickListener.setValue(listener);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted.setValue(highlighted);
    }

    public void setSticky(boolean sticky) {
        this.sticky.setValue(sticky);
    }

    @Deprecated
    public void setFirstIcon(Drawable firstIcon) {
        this.firstIcon.setValue(firstIcon);
        // Any non-null icon enables hasMore; passing null leaves the hasMore state as it was.
        if (firstIcon != null) {
            this.setHasMore(true);
        }
    }

    @Deprecated
    public void setSecondTitle(String secondTitle) {
        this.secondTitle.setValue(secondTitle);
        // Same rule as setFirstTitle: non-empty text enables hasMore, and empty text leaves it
        // alone.
        if (!StringUtils.isEmpty(secondTitle)) {
            this.setHasMore(true);
        }
    }

    @Deprecated
    public void setSecondSubtitle(String secondSubtitle) {
        // Writes the slot directly; refreshItems later overwrites it with item 1's content
        // description when the store has two or more items.
        this.secondSubtitle.setValue(secondSubtitle);
    }

    @Deprecated
    public void setSecondClickListener(View.OnClickListener secondClickListener) {
        this.secondClickListener.setValue(secondClickListener);
    }

    /**
     * hasMore is not stored in this class. It is forwarded to itemStore.setEnabled, so there is no
     * matching getter here, and the builder path and the deprecated setters all arrive at this
     * call.
     */
    public void setHasMore(boolean hasMore){this.itemStore.setEnabled(hasMore);}


    public void setCollapsed(Boolean collapsed){
        // Accepts null, which collapsedData observers receive as is.
        this.collapsed.setValue(collapsed);
    }

    public void setTipFlagValue(Boolean tipFlag){
        // Null is written through as is; getTipFlag can then return null.
        this.tipFlag.setValue(tipFlag);
    }

    public void setVisible(boolean visible) {
        // Takes a primitive, so this setter can never make visible null.
        this.visible.setValue(visible);
    }

    public void setDetailText(String detailText) {
        this.detailText.setValue(detailText);
    }

    /**
     * 设置是否展开态
     * @param value
     */
    public void setExpanded(boolean value) {
        this.expanded.setValue(value);
    }

    public void setMultiLine(boolean multiline) {
        this.multiLine.setValue(multiline);
    }

    /**
     * 高效岛前台任务进入，暂停时先暂存
     * @param task
     */
    public void setForegroundTask(EfficiencyIslandForegroundTask task) {
        // While paused, the new task, null included, replaces the held one, and observers see
        // nothing until resumeForegroundTask.
        if (isPaused) {
            this.pendingForegroundTask = task;
        } else {
            this.foregroundTask.setValue(task);
        }
    }

    /**
     * 标题点击
     * @param clickListener
     */
    public void setTitleClickListener(View.OnClickListener clickListener) {
        // Same listener that builder.clickListener sets at construction.
        this.clickListener.setValue(clickListener);
    }

    // --- 内部状态被外部改变时，触发数据同步

    public final void refreshItems(){
        // With this flag on, the slot fields are never synced from the store.
        if (ChatFeatureFlags.skipLegacyItemSync()) {
            return;
        }
        List<ActionButtonModel> items = this.itemStore.copyItems();
        // A null or empty list returns without touching the slots, so they keep their last values.
        if (CollectionUtils2.isEmpty(items)) {
            return;
        }
        if (items.size() > 0) {
            // Item 0 fills the first slot: icon font goes to firstTitle, icon to firstIcon,
            // content description to firstSubtitle, badge count to firstCount and the simple-badge
            // flag to firstFlag.
            ActionButtonModel first = items.get(0);
            this.firstTitle.setValue(first.getIconFont());
            this.firstIcon.setValue(first.getIcon());
            this.firstClickListener.setValue(first.getClickListener());
            this.firstSubtitle.setValue(first.getContentDescription());
            this.firstCount.setValue(first.getBadgeCount());
            this.firstFlag.setValue(first.isShowSimpleBadge());
        }

        // The second slot is filled only when there are two or more items. With exactly one item
        // it keeps its prior values, and items past index 1 are not mirrored anywhere.
        if (items.size() > 1) {
            ActionButtonModel second = items.get(1);
            this.secondTitle.setValue(second.getIconFont());
            this.secondIcon.setValue(second.getIcon());
            this.secondClickListener.setValue(second.getClickListener());
            this.secondSubtitle.setValue(second.getContentDescription());
            this.secondCount.setValue(second.getBadgeCount());
            this.secondFlag.setValue(second.isShowSimpleBadge());
        }
    }

    // 高效岛前台任务暂停
    public void pauseForegroundTask() {
        // A repeated pause returns here, so pendingForegroundTask is not overwritten with the null
        // already published.
        if (isPaused) {
            return;
        }
        isPaused = true;
        // Example: task A is showing; pause holds A and publishes null; setForegroundTask(B) while
        // paused replaces A with B; resume publishes B and clears the held task.
        pendingForegroundTask = foregroundTask.getValue();
        foregroundTask.setValue(null);
    }

    // 高效岛前台任务恢复
    public void resumeForegroundTask() {
        // A resume without a pause returns here, so the current task is not replaced by the null
        // held value.
        if (!isPaused) {
            return;
        }
        isPaused = false;
        // Publishes the held task even when it is null, which clears any task shown before the
        // pause.
        foregroundTask.setValue(pendingForegroundTask);
        pendingForegroundTask = null;
    }

    /**
     * Mutable holder of starting values. Boxed fields use null to mean "not set" and the
     * constructor skips them, while primitive fields carry defaults that are always copied.
     * Several slot fields, such as firstTitle, firstIcon and secondIcon, have no setter and are
     * assigned directly.
     */
    public static class Builder {

        public View.OnClickListener secondClickListener;
        /**
         * Becomes the view model's secondSubtitle.
         */
        public String  rightText;
        public Integer secondCount;
        public Boolean secondFlag;

        /**
         * 是否有更多项
         */
        public boolean hasMore;

        public String tag;

        public boolean visible = true;
        public boolean enabled = true;
        public boolean loaded;
        public String title;
        public boolean hasBadge = true;
        public boolean switchOn = true;
        public boolean expanded = false;
        public boolean hasUnread = false;
        public View.OnClickListener clickListener;
        public boolean multiLine = true;
        public View.OnClickListener footerClickListener;
        public boolean tipVisible;
        /**
         * Non-null by default, unlike the other boxed fields, so the constructor writes false
         * unless a caller assigns null.
         */
        public Boolean tipFlag = Boolean.FALSE;
        /**
         * Null keeps the view model's initial false.
         */
        public Boolean collapsed;
        /**
         * Null keeps the view model's initial 0.
         */
        public Integer badgeCount;
        /**
         * Null keeps the view model's initial false.
         */
        public Boolean redDot;
        public boolean guideShown;
        public String subtitle;
        public String detailText;
        public boolean highlighted = true;
        public boolean sticky = false;
        public View.OnClickListener moreClickListener;
        /**
         * Created lazily by addItem; it stays null when no item is added, and the constructor then
         * skips the store.
         */
        public List<ActionButtonModel> items;
        public String firstTitle;
        public Drawable firstIcon;
        public View.OnClickListener firstClickListener;
        public String firstSubtitle;
        public Integer firstCount;
        public Boolean firstFlag;
        public String secondTitle;
        public Drawable secondIcon;
        /**
         * Applied only when ChatFeatureFlags.isAnchorViewEnabled() is true.
         */
        public View anchorView;

        public Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setHasBadge(boolean hasBadge) {
            this.hasBadge = hasBadge;
            return this;
        }

        public Builder setSwitchOn(boolean switchOn) {
            this.switchOn = switchOn;
            return this;
        }

        public Builder setExpanded(boolean expanded) {
            this.expanded = expanded;
            return this;
        }

        public Builder setHasUnread(boolean hasUnread) {
            this.hasUnread = hasUnread;
            return this;
        }

        public Builder setMultiLine(boolean multiLine) {
            this.multiLine = multiLine;
            return this;
        }

        public Builder setFooterClickListener(View.OnClickListener clickListener) {
            this.footerClickListener = clickListener;
            return this;
        }

        public Builder setTipVisible(boolean tipVisible) {
            this.tipVisible = tipVisible;
            return this;
        }

        public Builder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder setGuideShown(boolean guideShown) {
            this.guideShown = guideShown;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public HomeHeaderViewModel build() {
            // Each call builds a new view model from the builder's current fields; call it on the
            // main thread, because the constructor calls setValue.
            return new HomeHeaderViewModel(this);
        }

        @Deprecated
        public Builder setSecondClickListener(View.OnClickListener secondClickListener) {
            this.secondClickListener = secondClickListener;
            return this;
        }

        @Deprecated
        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        @Deprecated
        public Builder setSecondTitle(String secondTitle) {
            this.secondTitle = secondTitle;
            // A non-empty second title sets hasMore; an empty one leaves hasMore as it was.
            if (!StringUtils.isEmpty(secondTitle)) {
                this.setHasMore(true);
            }
            return this;
        }

        public Builder setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRedDot(Boolean redDot) {
            this.redDot = redDot;
            return this;
        }

        public Builder setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
            return this;
        }

        public Builder setMoreClickListener(View.OnClickListener clickListener) {
            this.moreClickListener = clickListener;
            return this;
        }

        public Builder addItem(ActionButtonModel item) {
            // The list is created on the first add, and every add, a null item included, turns
            // hasMore on.
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.add(item);
            this.setHasMore(true);
            return this;
        }

        public static Drawable getSecondIcon(Builder builder) {
            // The static getters below are how the constructor reads each field; they return the
            // raw field value with no defaulting.
            return builder.secondIcon;
        }

        public static boolean getEnabled(Builder builder) {
            return builder.enabled;
        }

        public static View.OnClickListener getSecondClickListener(Builder builder) {
            return builder.secondClickListener;
        }

        public static String getRightText(Builder builder) {
            return builder.rightText;
        }

        public static Integer getSecondCount(Builder builder) {
            return builder.secondCount;
        }

        public static Boolean getSecondFlag(Builder builder) {
            return builder.secondFlag;
        }

        public static boolean getHasMore(Builder builder) {
            return builder.hasMore;
        }
        public static String getTag(Builder builder) {
            return builder.tag;
        }

        public static boolean getHasBadge(Builder builder) {
            return builder.hasBadge;
        }

        public static boolean getSwitchOn(Builder builder) {
            return builder.switchOn;
        }

        public static boolean getExpanded(Builder builder) {
            return builder.expanded;
        }

        public static boolean getHasUnread(Builder builder) {
            return builder.hasUnread;
        }

        public static boolean getMultiLine(Builder builder) {
            return builder.multiLine;
        }

        public static View.OnClickListener getFooterClickListener(Builder builder) {
            return builder.footerClickListener;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static View.OnClickListener getClickListener(Builder builder) {
            return builder.clickListener;
        }

        public static boolean getTipVisible(Builder builder) {
            return builder.tipVisible;
        }

        public static Boolean getTipFlag(Builder builder) {
            return builder.tipFlag;
        }

        public static Boolean getCollapsed(Builder builder) {
            return builder.collapsed;
        }

        public static Integer getBadgeCount(Builder builder) {
            return builder.badgeCount;
        }

        public static Boolean getRedDot(Builder builder) {
            return builder.redDot;
        }

        public static boolean getGuideShown(Builder builder) {
            return builder.guideShown;
        }

        public static String getSubtitle(Builder builder) {
            return builder.subtitle;
        }

        public static String getDetailText(Builder builder) {
            return builder.detailText;
        }

        public static View getAnchorView(Builder builder) {
            return builder.anchorView;
        }

        public static boolean getHighlighted(Builder builder) {
            return builder.highlighted;
        }

        public static View.OnClickListener getMoreClickListener(Builder builder) {
            return builder.moreClickListener;
        }

        public static List getItems(Builder builder) {
            // Returns a raw List, which the constructor passes unchecked to itemStore.setItems.
            return builder.items;
        }

        public static boolean getVisible(Builder builder) {
            return builder.visible;
        }

        public static boolean getLoaded(Builder builder) {
            return builder.loaded;
        }

        public static boolean getSticky(Builder builder) {
            return builder.sticky;
        }

        public static String getFirstTitle(Builder builder) {
            return builder.firstTitle;
        }

        public static Drawable getFirstIcon(Builder builder) {
            return builder.firstIcon;
        }

        public static View.OnClickListener getFirstClickListener(Builder builder) {
            return builder.firstClickListener;
        }

        public static String getFirstSubtitle(Builder builder) {
            return builder.firstSubtitle;
        }

        public static Integer getFirstCount(Builder builder) {
            return builder.firstCount;
        }

        public static Boolean getFirstFlag(Builder builder) {
            return builder.firstFlag;
        }

        public static String getSecondTitle(Builder builder) {
            return builder.secondTitle;
        }
    }

    // ----------- getter

    public LiveData<String> subtitleData() {
        return this.subtitle;
    }

    /**
     * 获取副标题
     * @return
     */
    public String getSubtitle(){
        // Reads the current value only; observe subtitleData to follow changes.
        return this.subtitle.getValue();
    }

    public LiveData<String> detailTextData() {
        return this.detailText;
    }

    /**
     * 获取详细文本
     *
     * @return
     */
    public String getDetailText(){
        return this.detailText.getValue();
    }

    public LiveData<View> anchorViewData() {
        return this.anchorView;
    }

    public View getAnchorView(){
        return this.anchorView.getValue();
    }

    public LiveData<Boolean> loadedData() {
        return this.loaded;
    }

    public boolean isLoaded() {
        // Boolean.TRUE.equals reads a null value as false.
        return Boolean.TRUE.equals(this.loaded.getValue());
    }

    public LiveData<Boolean> isSwitchOnData() {
        return this.switchOn;
    }

    public boolean isSwitchOn() {
        // Null falls back to true, matching the initial value.
        return this.switchOn.getValue() != null ? this.switchOn.getValue() : true ;
    }

    public LiveData<Boolean> expandedData() {
        return this.expanded;
    }

    public boolean isExpanded() {
        // Null falls back to false, matching the initial value.
        return this.expanded.getValue() != null ? this.expanded.getValue() : false ;
    }

    public LiveData<Boolean> hasUnreadData() {
        return this.hasUnread;
    }

    public boolean hasUnread() {
        return this.hasUnread.getValue() != null ? this.hasUnread.getValue() : false ;
    }

    public LiveData<Boolean> highlightedData() {
        return this.highlighted;
    }

    /**
     * 当前头部是否高亮
     * @return
     */
    public boolean isHighlighted() {
        // Null falls back to true, matching the initial value.
        return this.highlighted.getValue() != null ? this.highlighted.getValue() : true ;
    }

    /**
     * 可见性
     * @return
     */
    public LiveData<Boolean> visibleData() {
        return this.visible;
    }

    /**
     * 是否可见
     * @return
     */
    public boolean isVisible() {
        // Null maps to false here, even though the field's initial value is true.
        return this.visible.getValue() != null ? this.visible.getValue() : false ;
    }

    public LiveData<Boolean> hasBadgeData() {
        return this.hasBadge;
    }

    public boolean hasBadge() {
        // Null falls back to true, matching the initial value.
        return this.hasBadge.getValue() != null ? this.hasBadge.getValue() : true ;
    }

    public boolean isEnabled() {
        return this.enabled.getValue() != null ? this.enabled.getValue() : true ;
    }

    public boolean isRedDot() {
        // Null maps to true although the initial value is false; the constructor writes
        // builder.redDot only when it is non-null.
        return this.redDot.getValue() != null ? this.redDot.getValue() : true ;
    }

    public LiveData<Boolean> multiLineData() {
        return this.multiLine;
    }

    public boolean isMultiLine() {
        // Null maps to false even though the initial value is true.
        return this.multiLine.getValue() != null ? this.multiLine.getValue() : false ;
    }

    public String getTag() {
        return this.tag;
    }

    public LiveData<String> firstTitleData() {
        return this.firstTitle;
    }

    public LiveData<Drawable> firstIconData() {
        return this.firstIcon;
    }

    public LiveData<View.OnClickListener> firstClickListenerData() {
        return this.firstClickListener;
    }

    public LiveData<View.OnClickListener> secondClickListenerData() {
        return this.secondClickListener;
    }

    public LiveData<String> secondTitleData() {
        return this.secondTitle;
    }

    public LiveData<Drawable> secondIconData() {
        return this.secondIcon;
    }

    public LiveData<Integer> badgeCountData() {
        return this.badgeCount;
    }

    public Integer getBadgeCount() {
        // Returns the raw value, so it is null after setBadgeCount(null).
        return this.badgeCount.getValue();
    }

    public boolean isTipVisible() {
        return this.tipVisible.getValue() != null ? this.tipVisible.getValue() : false ;
    }

    public LiveData<View.OnClickListener> moreClickListenerData() {
        return this.moreClickListener;
    }

    public LiveData<View.OnClickListener> titleClickListenerData() {
        return this.clickListener;
    }

    public View.OnClickListener getTitleClickListener() {
        return this.clickListener.getValue();
    }

    public View.OnClickListener getMoreClickListener() {
        return this.moreClickListener.getValue();
    }

    public LiveData<Boolean> tipFlagData() {
        return this.tipFlag;
    }

    public Boolean getTipFlag(){
        return this.tipFlag.getValue();
    }

    public LiveData<Boolean> collapsedData() {
        return this.collapsed;
    }

    public LiveData<Integer> firstCountData() {
        return this.firstCount;
    }

    public LiveData<Integer> secondCountData() {
        return this.secondCount;
    }

    public LiveData<Boolean> secondFlag() {
        // Returns the LiveData itself even though the name lacks the Data suffix used elsewhere.
        return this.secondFlag;
    }

    @Deprecated
    public boolean isFirstFlag() {
        return this.firstFlag.getValue() != null ? this.firstFlag.getValue() : false ;
    }

    /**
     * 获取标题
     *
     * @return
     */
    public String getTitle() {
        return this.title.getValue();
    }
    /**
     * 获取第一项标题
     *
     * @return
     */
    @Deprecated
    public String getFirstTitle() {
        return firstTitle.getValue();
    }
    /**
     * 获取第一项副标题
     *
     * @return
     */
    @Deprecated
    public String getFirstSubtitle() {
        return this.firstSubtitle.getValue();
    }
    /**
     * 获取第二项标题
     *
     * @return
     */
    public String getSecondTitle(){
        return this.secondTitle.getValue();
    }
    /**
     * 获取第一项图标
     *
     * @return
     */
    @Deprecated
    public Drawable getFirstIcon() {
        return this.firstIcon.getValue();
    }
    /**
     * 获取第二项图标
     *
     * @return
     */
    @Deprecated
    public Drawable getSecondIcon() {
        return this.secondIcon.getValue();
    }
    /**
     * 获取第一项点击事件
     *
     * @return
     */
    @Deprecated
    public View.OnClickListener getFirstClickListener(){
        return this.firstClickListener.getValue();
    }

    @Deprecated
    public Integer getFirstCount() {
        Integer count = this.firstCount.getValue();
        // A null count becomes 0, so callers get a usable number.
        return count != null ? count : 0;
    }

    /**
     * 获取第二项点击事件
     * @return
     */
    @Deprecated
    public View.OnClickListener getSecondClickListener() {
        return this.secondClickListener.getValue();
    }

    /**
     * 获取第二项副标题
     * @return
     */
    @Deprecated
    public String getSecondSubtitle(){
        return secondSubtitle.getValue();
    }

    @Deprecated
    public Integer getSecondCount() {
        Integer count = this.secondCount.getValue();
        // A null count becomes 0, the same as getFirstCount.
        return count != null? count:0;
    }

    public View.OnClickListener getFooterClickListener() {
        return this.footerClickListener.getValue();
    }

    /**
     * Each call wraps the store's LiveData in a new Transformations.map result, so a caller should
     * observe one returned instance rather than call this again. A null list counts as empty.
     */
    public LiveData<Boolean> emptyData() {
        // Emptiness follows itemStore's items, not the slot fields.
        return Transformations.map(this.itemStore.getItemsData(), items -> items == null || items.isEmpty());
    }

    public LiveData<List<ActionButtonModel>> itemsData() {
        // Observers see store changes, while the slot fields follow them only through
        // refreshItems.
        return this.itemStore.getItemsData();
    }

    public ActionButtonModel getItem(String key) {
        return this.itemStore.findItem(key);
    }

    public List<ActionButtonModel> getItems() {
        return this.itemStore.copyItems();
    }

    public boolean isItemListEmpty() {
        // Reads the store's contents, not the slot fields, which may still show values after the
        // store empties.
        return this.itemStore.copyItems().isEmpty();
    }

    public LiveData<Boolean> guideShown() {
        return this.guideShown;
    }

    public LiveData<EfficiencyIslandForegroundTask> foregroundTaskData() {
        return this.foregroundTask;
    }

    public EfficiencyIslandForegroundTask getForegroundTask() {
        // Null while paused, since pauseForegroundTask clears the LiveData; the held task is in
        // pendingForegroundTask.
        return this.foregroundTask.getValue();
    }

    public boolean isGuideShown() {
        // Null falls back to false, matching the initial value.
        return this.guideShown.getValue() != null ? this.guideShown.getValue() : false ;
    }

    public LiveData<Boolean> stickyData() {
        return this.sticky;
    }

    public boolean isSticky() {
        // Null falls back to false, matching the initial value.
        return this.sticky.getValue() != null ? this.sticky.getValue() : false ;
    }
}
