/*
 * Implements a bottom drawer that lists extra tab apps in a RecyclerView and shows them in one of
 * two modes. App lists from updateTabData or setAppItems are grouped by container id. The group
 * count then picks list mode (linear, wrap width, with an edit header when editing is enabled) or
 * grid mode (draggable, with group headers), and buildGridItems turns the groups into adapter
 * rows. In grid mode the touch handlers measure a drag from touchDownY, resize contentView through
 * dragSheetBy, and settle() snaps the panel to hidden, collapsedHeight or screenHeight.
 * panelHeight, shown, editing, groupedMode and wrapContent are shared across these paths, and
 * show, hide and onHidden reset the panel to collapsedHeight.
 */
package com.alibaba.android.rimet.tab.widgetv2.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.rimet.tab.widgetv2.OnTabAppClickListener;
import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.taobao.tao.log.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.HomeConfig;
import unnamed.TabCoreConfig;
import unnamed.ActivityUtils;
import unnamed.TabGroupConfig;
import unnamed.MoreEditManager;
import unnamed.NumberParser;
import unnamed.CollectionUtils4;
import unnamed.SpmTracker;

/**
 * 更多抽屉，自定义 BottomSheet 实现，基于 RecyclerView 列表展示
 */
public class HomeMoreBottomSheet extends FrameLayout {

    /**
     * Callback run when settle() hides the sheet after a drag, and only when
     * HomeConfig.isHideCallbackEnabled() is true; other calls to hide() do not trigger it.
     */
    public interface IMoreHideListener {
        void onHide();
    }

    /**
     * Hook checked at the start of most methods: when InstrumentAPI.support reports the method's
     * key, the call is dispatched to it and the local body does not run.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Fixed group keys. Index 0 collects apps that have no container id and whose seat type is
     * "tab". Index 1 collects apps whose container id has no title entry, when raw grouping is
     * off.
     */
    public static final String[] groupIds = new String[]{"group_default", "group_mock_other"};
    /**
     * Maps group keys to the string resource ids used for group headers. An app whose container id
     * is a key here keeps that id as its group key.
     */
    public static final Map<String, Integer> groupTitleResIds = new HashMap<>();

    {
        // This instance initializer runs on every construction, but the puts overwrite the same
        // two keys, so the static map keeps exactly two entries.
        groupTitleResIds.put(groupIds[0], 2131832047);
        groupTitleResIds.put(groupIds[1], 2131832047);
    }

    /**
     * Notified from settle() when a drag ends by hiding the sheet.
     */
    public IMoreHideListener moreHideListener;
    /**
     * Last config passed to updateTabData; its more-data apps are appended after the caller's
     * list.
     */
    public TabCoreConfig tabAppConfig;
    /**
     * Created lazily by switchToGridLayout and reused on later switches; switchToLinearLayout does
     * the same for linearLayoutManager.
     */
    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager linearLayoutManager;
    /**
     * System touch slop in pixels. Vertical movement must exceed it before a gesture is
     * intercepted or a drag starts.
     */
    public int touchSlop;
    public RecyclerView recyclerView;
    /**
     * Raw screen Y of the last ACTION_DOWN. Drag deltas and the direction used by settle() are
     * measured from it.
     */
    public float touchDownY;
    /**
     * Raw Y of the latest ACTION_MOVE handled in onTouchEvent; settle() subtracts touchDownY from
     * it, so a positive value means a downward drag.
     */
    public float touchCurrentY;
    public View contentView;
    public HomeMoreGridAdapter gridAdapter;
    /**
     * True from show() until the hide animation ends in onHidden(). It stops show() from running
     * twice.
     */
    public boolean shown = false;
    /**
     * Starts as the display height and is replaced by this view's height on every size change. It
     * is both the fully expanded height and the upper limit for dragging.
     */
    public int screenHeight;
    /**
     * Resting height of the panel, read from a dimension resource. The thresholds in settle() are
     * fractions of it.
     */
    public int collapsedHeight;
    /**
     * Height the panel rests at or is animating to. Dragging changes only the layout height, not
     * this field, so touch logic keeps seeing the state from before the gesture.
     */
    public int panelHeight;
    /**
     * Kept in sync by the scroll listener. It is true when the list cannot scroll further up,
     * which lets a downward drag on an expanded panel move the sheet instead of the list.
     */
    public boolean atTop = true;
    /**
     * Set together with groupedMode by updateForGroupCount: list mode has wrapContent true and
     * groupedMode false, grid mode the opposite. Touch dragging runs only in grid mode.
     */
    public boolean wrapContent = false;
    public boolean groupedMode = false;
    public String currentAppId;
    /**
     * Also handed to the adapter. A click on this view's own background reports a fixed
     * placeholder app id to it.
     */
    public OnTabAppClickListener tabAppClickListener;
    /**
     * Spacing decoration for list mode only. It is created once and removed again when switching
     * to grid.
     */
    public SpaceItemDecoration spaceItemDecoration;
    public View dragHandle;
    /**
     * Set once a move passes the slop. It is cleared on DOWN and after settling on UP or CANCEL.
     */
    public boolean dragging = false;
    public View editMask;

    /**
     * Current edit state, passed on to MoreEditManager and the adapter by setEditing.
     */
    public boolean editing = false;

    public View headerGroup;
    public View editActions;
    public TextView editButton;
    public TextView resetButton;
    public TextView doneButton;

    /**
     * Height for list mode when editing is disabled. Up to six items wrap their content. Beyond
     * six, the height fits six and a half items, so the half-visible row hints at scrolling, plus
     * six gaps, padding on both sides and 24dp.
     */
    private int getLinearThemeHeight() {
        final ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "260881763")) {
            return (Integer) surgeon.surgeon$dispatch("260881763", new Object[]{this});
        }
        HomeMoreGridAdapter adapter = gridAdapter;
        // Without an adapter there is nothing to measure, so the content wraps.
        if (adapter == null) return ViewGroup.LayoutParams.WRAP_CONTENT;
        if (adapter.getItemCount() <= 6) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        Resources res = getResources();
        int itemHeight = res.getDimensionPixelSize(2131166565);
        int spacingVertical = res.getDimensionPixelSize(2131166564);
        int recyclerPadding = res.getDimensionPixelSize(2131166566);
        // Example: item height 100, spacing 10, padding 8 and 24dp = 72px give 650 + 60 + 16 + 72
        // = 798.
        return (int) (itemHeight * 6.5f + spacingVertical * 6 + recyclerPadding * 2 + ActivityUtils.dp2px(getContext(), 24.0f));
    }

    /**
     * Both constructors end with initView(), so the view tree, the adapter and list mode exist
     * before any setter is called.
     */
    public HomeMoreBottomSheet(@NonNull Context context) {
        super(context);
        initView();
    }

    public HomeMoreBottomSheet(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    /**
     * Reads sizes, inflates the layout into this view and looks up the children. Action buttons
     * and the adapter are wired only after the views they touch have been found. The sheet starts
     * GONE at collapsed height.
     */
    public final void initView() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1648379317")) {
            surgeon.surgeon$dispatch("1648379317", new Object[]{this});
            return;
        }
        collapsedHeight = getResources().getDimensionPixelSize(2131166568);
        panelHeight = collapsedHeight;
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Multiplying by 1.0f leaves the system slop unchanged.
        touchSlop = (int) (vc.getScaledTouchSlop() * 1.0f);
        inflate(getContext(), 2131564978, this);
        contentView = findViewById(R.id.content_view);
        recyclerView = findViewById(R.id.more_recycler_view);
        dragHandle = findViewById(R.id.drag_handle);
        initActionButtons();
        // Initial value only; onSizeChanged later replaces it with this view's own height.
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // initAdapter uses recyclerView and ends by switching to list mode, which also reads
        // contentView and headerGroup. It must therefore run after those lookups.
        initAdapter();
        setVisibility(GONE);
        // Clicks that land on this view rather than on the content report a fixed placeholder app
        // id. Nothing is reported until setTabAppClickListener has run.
        setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1543327671")) {
                    surgeon.surgeon$dispatch("-1543327671", new Object[]{this, v});
                    return;
                }
                if (tabAppClickListener != null) {
                    tabAppClickListener.onClick("edit_mock_more_seat_app_id");
                }
            }
        });
    }

    /**
     * Wires the header buttons. Edit enters edit mode, Done leaves it, and Reset logs an event and
     * asks MoreEditManager to reset. Entering and leaving do nothing when HomeConfig disables
     * editing.
     */
    public final void initActionButtons() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "617242470")) {
            surgeon.surgeon$dispatch("617242470", new Object[]{this});
            return;
        }
        headerGroup = findViewById(R.id.header_group);
        editActions = findViewById(R.id.edit_actions);
        editButton = findViewById(R.id.more_edit_button);
        resetButton = findViewById(R.id.more_reset_button);
        doneButton = findViewById(R.id.more_done_button);
        editButton.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1016295398")) {
                    surgeon.surgeon$dispatch("1016295398", new Object[]{this, v});
                    return;
                }
                setEditing(true);
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-993808443")) {
                    surgeon.surgeon$dispatch("-993808443", new Object[]{this, v});
                    return;
                }
                setEditing(false);
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1291055012")) {
                    surgeon.surgeon$dispatch("1291055012", new Object[]{this, v});
                    return;
                }
                // Reset leaves the editing flag alone, so the sheet stays in its current mode.
                SpmTracker.getInstance().customEvent("tab_more_menu_reset", null);
                MoreEditManager.getInstance().reset();
            }
        });
    }

    /**
     * Builds a new list from the caller's apps followed by the config's more-data apps, so the
     * in-place sort in groupAppsByContainer never reorders either source list. A null config or
     * empty lists add nothing. If both are empty, setAppItems returns without touching the
     * adapter.
     */
    public void updateTabData(TabCoreConfig coreConfig, List<IHomeTabApp> dataList) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "886792394")) {
            surgeon.surgeon$dispatch("886792394", new Object[]{this, coreConfig, dataList});
            return;
        }
        this.tabAppConfig = coreConfig;
        List<IHomeTabApp> appData = new ArrayList<>();
        if (!CollectionUtils4.isEmpty(dataList)) {
            appData.addAll(dataList);
        }
        if (coreConfig != null && coreConfig.getMoreData() != null && !CollectionUtils4.isEmpty(coreConfig.getMoreData().getApps())) {
            appData.addAll(coreConfig.getMoreData().getApps());
        }
        // 设置当前选中的应用ID到适配器
        if (gridAdapter != null) {
            // The stored id reaches the adapter before setAppItems pushes the new rows. It is
            // whatever setCurrentAppId stored last.
            gridAdapter.setCurrentAppId(currentAppId);
        }
        setAppItems(appData);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-727797216")) {
            return ((Boolean) surgeon.surgeon$dispatch("-727797216", new Object[]{this, event})).booleanValue();
        }
        if (wrapContent || !groupedMode) return super.onInterceptTouchEvent(event);
        boolean contentCollapsed = (panelHeight <= collapsedHeight);
        if (contentCollapsed) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    float dy = event.getRawY() - touchDownY;
                    // Example: slop 16, DOWN at y=500 and MOVE at y=480 give dy = -20. Since |dy|
                    // > 16, a collapsed sheet intercepts.
                    if (Math.abs(dy) > touchSlop) {
                        return true;
                    }
                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    // DOWN is recorded here because when a child handles the gesture, onTouchEvent
                    // does not see the DOWN event.
                    touchDownY = event.getRawY();
                    dragging = false;
                    break;
                }
                default: {
                    break;
                }
            }
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getRawY() - touchDownY;
                if (atTop) {
                    if (dy > touchSlop) {
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                touchDownY = event.getRawY();
                break;
            }
            default: {
                break;
            }
        }
        return false;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1217358801")) {
            surgeon.surgeon$dispatch("1217358801", new Object[]{this, w, h, oldw, oldh});
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        screenHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "747874052")) {
            return ((Boolean) surgeon.surgeon$dispatch("747874052", new Object[]{this, event})).booleanValue();
        }
        if (wrapContent || !groupedMode) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownY = event.getRawY();
                dragging = false;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (dragging) {
                    settle();
                    dragging = false;
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                touchCurrentY = event.getRawY();
                float deltaY = touchCurrentY - touchDownY;
                // Reads panelHeight, which dragging does not change, so the collapsed branch stays
                // in effect for the whole gesture.
                boolean dragUpContent = (panelHeight <= collapsedHeight);
                if (dragUpContent) {
                    if (!dragging && Math.abs(deltaY) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        dragSheetBy(deltaY);
                        return true;
                    }
                    return false;
                }
                if (panelHeight > collapsedHeight) {
                    if (!dragging) {
                        if (atTop && deltaY > touchSlop) {
                            dragging = true;
                        }
                    }
                    if (dragging) {
                        dragSheetBy(deltaY);
                        return true;
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * deltaY is the total offset from DOWN, not a per-event step. It is subtracted from the
     * unchanged panelHeight, so the height follows the finger. A collapsed sheet may shrink to 0
     * or grow to screenHeight; an expanded one may not drop below collapsedHeight. Example:
     * panelHeight 600 and a finger 150px up (deltaY -150) give 750, capped at screenHeight.
     */
    public final void dragSheetBy(float deltaY) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1271781104")) {
            surgeon.surgeon$dispatch("1271781104", new Object[]{this, Float.valueOf(deltaY)});
            return;
        }
        int targetHeightToSet = (int) (panelHeight - deltaY);
        if (panelHeight <= collapsedHeight) {
            // Currently collapsed
            if (deltaY > 0) {
                // finger moves down
                targetHeightToSet = Math.max(0, targetHeightToSet);
            } else {
                // finger moves up
                targetHeightToSet = Math.min(screenHeight, targetHeightToSet);
            }
        } else {
            if (deltaY > 0) {
                // finger moves down
                targetHeightToSet = Math.max(collapsedHeight, targetHeightToSet);
            } else {
                // finger moves up
                targetHeightToSet = Math.min(screenHeight, targetHeightToSet);
            }
        }
        setContentHeight(targetHeightToSet);
    }

    /**
     * Chooses where the panel rests after a drag, using the live content height and the drag
     * direction. More than half the screen expands fully. Otherwise: a drag under 100px hides the
     * sheet if it is below half the collapsed height, else returns it to collapsed. A longer
     * downward drag hides it below 70% of collapsed. A longer upward drag expands it above 130% of
     * collapsed.
     */
    public final void settle() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1549775866")) {
            surgeon.surgeon$dispatch("-1549775866", new Object[]{this});
            return;
        }
        int target;
        int contentHeight = contentView.getHeight();
        if (contentHeight > screenHeight / 2) {
            target = screenHeight;
        } else {
            float dragUpDistance = touchCurrentY - touchDownY;
            if (Math.abs(dragUpDistance) < 100) {
                if (contentHeight < collapsedHeight / 2) {
                    // This is one of the two drag-driven hides that may notify the listener.
                    hide();
                    if (moreHideListener != null && HomeConfig.isHideCallbackEnabled()) {
                        moreHideListener.onHide();
                    }
                    return;
                } else {
                    target = collapsedHeight;
                }
            } else {
                if (dragUpDistance > 0) {
                    // Example: collapsedHeight 600, a 200px downward drag and content at 380.
                    // Since 380 < 420 the sheet hides; at 450 it animates back to 600.
                    if (contentHeight < collapsedHeight * 0.7) {
                        hide();
                        if (moreHideListener != null && HomeConfig.isHideCallbackEnabled()) {
                            moreHideListener.onHide();
                        }
                        return;
                    } else {
                        target = collapsedHeight;
                    }
                } else {
                    // Example: collapsed 600, screen 2000, content dragged up to 800. 800 is not
                    // over 1000 but is over 780, so the panel expands to 2000.
                    if (contentHeight > collapsedHeight * 1.3) {
                        target = screenHeight;
                    } else {
                        target = collapsedHeight;
                    }
                }
            }
        }
        animateToHeight(target);
    }

    /**
     * Animates the layout height from the current measured height over 300ms. panelHeight takes
     * the target at once, so gestures during the animation already see the end state.
     */
    public final void animateToHeight(int target) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1776084865")) {
            surgeon.surgeon$dispatch("1776084865", new Object[]{this, Integer.valueOf(target)});
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(contentView.getHeight(), target);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> applyAnimatedHeight(animation));
        animator.start();
        panelHeight = target;
    }

    private void applyAnimatedHeight(ValueAnimator animation) {
        setContentHeight((Integer) animation.getAnimatedValue());
    }

    /**
     * Writes the height into contentView's existing layout params, which must be present. Pixel
     * heights and WRAP_CONTENT are both accepted.
     */
    public final void setContentHeight(int height) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-977449004")) {
            surgeon.surgeon$dispatch("-977449004", new Object[]{this, Integer.valueOf(height)});
            return;
        }
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.height = height;
        contentView.setLayoutParams(params);
    }

    /**
     * Does nothing if already shown. Resets the resting height and, in grid mode, the content
     * height, then slides the content up from collapsedHeight below its place while fading it in
     * over 150ms. List mode keeps the height last set by setAppItems or updateLayoutSizes.
     */
    public void show() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1767337128")) {
            surgeon.surgeon$dispatch("1767337128", new Object[]{this});
            return;
        }
        if (shown) {
            return;
        }
        shown = true;
        setVisibility(View.VISIBLE);
        panelHeight = collapsedHeight;
        if (groupedMode) {
            setContentHeight(wrapContent ? ViewGroup.LayoutParams.WRAP_CONTENT : collapsedHeight);
        }
        contentView.setTranslationY(collapsedHeight);
        contentView.setAlpha(0f);
        contentView.animate().translationY(0).alpha(1f).setDuration(150).start();
        // Any exception from the accessibility request is printed and swallowed, so showing the
        // sheet is not interrupted.
        try {
            recyclerView.performAccessibilityAction(64, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Slides the content down by panelHeight and fades it out. shown stays true until onHidden
     * runs at the end of the animation. Edit mode is left right away, not after the animation.
     */
    public void hide() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "612665411")) {
            surgeon.surgeon$dispatch("612665411", new Object[]{this});
            return;
        }
        if (!shown) {
            return;
        }
        contentView.animate().translationY(panelHeight).alpha(0).setDuration(150)
                .withEndAction(() -> onHidden())
                .start();
        setEditing(false);
    }

    public boolean isShowing() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1047765026")) {
            return ((Boolean) surgeon.surgeon$dispatch("1047765026", new Object[]{this})).booleanValue();
        }
        return shown;
    }

    /**
     * Runs at the end of the hide animation. It restores the grid height and panelHeight so the
     * next show() starts collapsed. Translation and alpha keep their hidden values until show()
     * sets them again.
     */
    private void onHidden() {
        setVisibility(GONE);
        shown = false;
        if (groupedMode) {
            setContentHeight(wrapContent ? ViewGroup.LayoutParams.WRAP_CONTENT : collapsedHeight);
        }
        panelHeight = collapsedHeight;
    }

    /**
     * Only stored; it reaches the adapter on the next updateTabData.
     */
    public void setCurrentAppId(String appId) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-317738710")) {
            surgeon.surgeon$dispatch("-317738710", new Object[]{this, appId});
            return;
        }
        this.currentAppId = appId;
    }

    /**
     * Does nothing when HomeConfig disables editing, so the flag, the buttons and MoreEditManager
     * stay unchanged. Otherwise it updates MoreEditManager, swaps the Edit button for the edit
     * actions, logs an event and passes the state to the adapter.
     */
    public final void setEditing(boolean editing) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-936691942")) {
            surgeon.surgeon$dispatch("-936691942", new Object[]{this, Boolean.valueOf(editing)});
            return;
        }
        if (!HomeConfig.isMoreEditEnabled()) {
            return;
        }
        this.editing = editing;
        if (editing) {
            MoreEditManager.getInstance().enterEdit();
            editButton.setVisibility(GONE);
            editActions.setVisibility(VISIBLE);
            SpmTracker.getInstance().customEvent("tab_more_menu_edit", null);
        } else {
            MoreEditManager.getInstance().exitEdit();
            editButton.setVisibility(VISIBLE);
            editActions.setVisibility(GONE);
            SpmTracker.getInstance().customEvent("tab_more_menu_done", null);
        }

        if (gridAdapter != null) {
            gridAdapter.setEditing(this.editing);
        }
        // The recycler and content sizes depend on the edit state, so they are recomputed after
        // every switch in list mode.
        if (!groupedMode) {
            updateLayoutSizes();
        }

    }

    /**
     * Sizes the list and the content for list mode, with a fixed list width of 180dp. It returns
     * early if the adapter or either set of layout params is missing. The content height is the
     * list height plus 24dp, the action bar height and a 14dp gap, and the content wraps its
     * width.
     */
    public final void updateLayoutSizes() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1634802443")) {
            surgeon.surgeon$dispatch("-1634802443", new Object[]{this});
            return;
        }
        if (gridAdapter == null) return;
        Resources res = getResources();
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        ViewGroup.LayoutParams recyclerParams = recyclerView.getLayoutParams();
        if (contentParams == null || recyclerParams == null) return;
        if (editing) {
            int columns = MoreEditManager.getInstance().getEditRowCount();
            int width = ActivityUtils.dp2px(getContext(), 180.0f);
            int rows = columns;
            int iconHeight = res.getDimensionPixelSize(2131166565);
            int spacingVertical = res.getDimensionPixelSize(2131166564);
            int recyclerPadding = recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
            // In edit mode the height fits getEditRowCount rows, each an icon plus one vertical
            // gap. Example: 4 rows, icon 100, spacing 10 and padding 16 give 400 + 40 + 16 = 456.
            int recyclerHeight = iconHeight * rows + spacingVertical * rows + recyclerPadding;
            recyclerParams.height = recyclerHeight;
            recyclerParams.width = width;
            recyclerView.setLayoutParams(recyclerParams);
            int editedActionHeight = res.getDimensionPixelSize(2131166567);
            int sheetContentGap = ActivityUtils.dp2px(getContext(), 14.0f);
            int verticalExtras = ActivityUtils.dp2px(getContext(), 24.0f);
            contentParams.height = recyclerHeight + verticalExtras +
                    editedActionHeight + sheetContentGap;
            contentParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentView.setLayoutParams(contentParams);
        } else {
            int itemCount = gridAdapter.getItemCount();
            int width = ActivityUtils.dp2px(getContext(), 180.0f);
            float rows = itemCount;
            // Above six items, the height shows six and a half rows with six gaps, so the cut row
            // hints at scrolling.
            if (itemCount > 6) {
                rows = 0.5f + 6;
                itemCount = 6;
            }
            int iconHeight = res.getDimensionPixelSize(2131166565);
            int spacingVertical = res.getDimensionPixelSize(2131166564);
            int recyclerPadding = recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
            // Example: 10 items, icon 100, spacing 10, padding 16 give 650 + 60 + 16 = 726. With 3
            // items the result is 300 + 30 + 16 = 346.
            int recyclerHeight = (int) (iconHeight * rows + spacingVertical * itemCount + recyclerPadding);
            recyclerParams.height = recyclerHeight;
            recyclerParams.width = width;
            recyclerView.setLayoutParams(recyclerParams);

            int editActionHeight = res.getDimensionPixelSize(2131166567);
            int sheetContentGap = ActivityUtils.dp2px(getContext(), 14.0f);
            int verticalExtras = ActivityUtils.dp2px(getContext(), 24.0f);
            contentParams.height = recyclerHeight + verticalExtras +
                    editActionHeight + sheetContentGap;

            contentParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentView.setLayoutParams(contentParams);
        }

    }


    /**
     * One group with raw grouping off selects list mode without the drag handle. Several groups,
     * or raw grouping on, select grid mode with the handle. A count of 0 also selects list mode
     * unless raw grouping is on.
     */
    public final void updateForGroupCount(int count) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1824039448")) {
            surgeon.surgeon$dispatch("1824039448", new Object[]{this, Integer.valueOf(count)});
            return;
        }
        if (count <= 1 && !TabGroupConfig.isRawGroupEnabled()) {
            switchToLinearLayout();
            wrapContent = true;
            dragHandle.setVisibility(GONE);
            groupedMode = false;
        } else {
            switchToGridLayout();
            wrapContent = false;
            dragHandle.setVisibility(VISIBLE);
            groupedMode = true;
        }
    }

    /**
     * The list fills the content with 16dp padding on the sides and bottom and none on top, the
     * content takes panelHeight across the full width, and a four-column grid is used. The edit
     * header is hidden and the adapter leaves list style only when editing is enabled.
     */
    public final void switchToGridLayout() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1761193960")) {
            surgeon.surgeon$dispatch("1761193960", new Object[]{this});
            return;
        }
        if (HomeConfig.isMoreEditEnabled()) {
            headerGroup.setVisibility(GONE);
            if (gridAdapter != null) {
                gridAdapter.setListStyle(false);
            }
        }

        ViewGroup.LayoutParams recyclerParams = recyclerView.getLayoutParams();
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        // If either view lacks layout params, the method stops before the layout manager changes.
        if (recyclerParams == null || contentParams == null) {
            return;
        }

        recyclerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        recyclerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        recyclerView.setLayoutParams(recyclerParams);
        int padding = ActivityUtils.dp2px(getContext(), 16.0f);
        recyclerView.setPadding(padding, 0, padding, padding);

        contentParams.height = panelHeight;
        contentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        contentView.setLayoutParams(contentParams);

        if (gridLayoutManager == null) {
            gridLayoutManager = new GridLayoutManager(getContext(), 4);
        }
        // The adapter receives the same grid manager the list uses.
        gridAdapter.setGridLayoutManager(gridLayoutManager);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The list-mode spacing is dropped, so grid items get no extra bottom offsets.
        if(spaceItemDecoration!=null){
            recyclerView.removeItemDecoration(spaceItemDecoration);
        }
    }

    /**
     * The content is 312dp high and wraps its width. The list wraps its width, is padded by a
     * dimension resource (with a 2dp bottom when editing is enabled) and uses a vertical linear
     * manager with spacing between items. setAppItems or updateLayoutSizes later replace the 312dp
     * height.
     */
    public final void switchToLinearLayout() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "579665216")) {
            surgeon.surgeon$dispatch("579665216", new Object[]{this});
            return;
        }
        if (HomeConfig.isMoreEditEnabled()) {
            headerGroup.setVisibility(VISIBLE);
            if (gridAdapter != null) {
                gridAdapter.setListStyle(true);
            }
        }
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        ViewGroup.LayoutParams recyclerParams = recyclerView.getLayoutParams();
        if (contentParams == null || recyclerParams == null) {
            return;
        }
        contentParams.height = ActivityUtils.dp2px(getContext(), 312.0f);
        contentParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(contentParams);

        recyclerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        recyclerParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        recyclerView.setLayoutParams(recyclerParams);
        int padding = getResources().getDimensionPixelSize(2131166566);
        if (HomeConfig.isMoreEditEnabled()) {
            recyclerView.setPadding(padding, padding, padding, ActivityUtils.dp2px(getContext(), 2.0f));
        } else {
            recyclerView.setPadding(padding, padding, padding, padding);
        }

        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        if(spaceItemDecoration == null){
            int itemSpacing = getResources().getDimensionPixelSize(2131166564);
            spaceItemDecoration =new SpaceItemDecoration(itemSpacing);
        }
        // Removing before adding keeps a single copy of the decoration when this method runs more
        // than once.
        recyclerView.removeItemDecoration(spaceItemDecoration);
        recyclerView.addItemDecoration(spaceItemDecoration);
    }

    /**
     * Creates the adapter, keeps atTop in sync with the list's scroll position, and starts in list
     * mode.
     */
    public final void initAdapter() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "653537764")) {
            surgeon.surgeon$dispatch("653537764", new Object[]{this});
            return;
        }
        gridAdapter = new HomeMoreGridAdapter();
        recyclerView.setAdapter(gridAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1546878101")) {
                    surgeon.surgeon$dispatch("-1546878101", new Object[]{this, recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)});
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false when nothing lies above, meaning the list is at
                // its top.
                atTop = !recyclerView.canScrollVertically(-1);
            }
        });
        switchToLinearLayout();
    }

    public void setEditMask(View editMask) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1825370843")) {
            surgeon.surgeon$dispatch("-1825370843", new Object[]{this, editMask});
            return;
        }
        this.editMask = editMask;
    }

    /**
     * Groups the apps, picks the mode from the group count, builds rows and hands them to the
     * adapter. Empty or fully filtered input returns early, leaving the previous rows and mode in
     * place. In list mode the height comes from updateLayoutSizes when editing is enabled, else
     * from getLinearThemeHeight; grid mode keeps its drag-controlled height.
     */
    public void setAppItems(List<IHomeTabApp> dataList) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "261932245")) {
            surgeon.surgeon$dispatch("261932245", new Object[]{this, dataList});
            return;
        }
        Map<String, List<IHomeTabApp>> groupedApps = groupAppsByContainer(dataList);
        if (groupedApps == null || groupedApps.isEmpty()) {
            return;
        }
        updateForGroupCount(groupedApps.size());
        List<HomeMoreGridAdapter.GridItem> gridItems = buildGridItems(groupedApps, groupedMode);
        if (gridAdapter != null) {
            gridAdapter.setData(gridItems);
        }
        if (!groupedMode) {
            if (HomeConfig.isMoreEditEnabled()) {
                updateLayoutSizes();
            } else {
                setContentHeight(getLinearThemeHeight());
            }
        }
    }

    /**
     * Null or invalid apps are skipped. An app without a container id joins the default group only
     * if its seat type is "tab". A container id without a title entry is folded into the second
     * fixed group unless raw grouping is on, in which case the raw id is the key. When editing is
     * disabled, the list is first sorted in place by order.
     */
    public final Map<String, List<IHomeTabApp>> groupAppsByContainer(List<IHomeTabApp> dataList) {
        final ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-790875515")) {
            return (Map<String, List<IHomeTabApp>>) surgeon.surgeon$dispatch("-790875515", new Object[]{this, dataList});
        }
        if (CollectionUtils4.isEmpty(dataList)) return null;
        if (!HomeConfig.isMoreEditEnabled()) {
            sortAppsByOrder(dataList);
        }
        // LinkedHashMap keeps groups in first-seen order. Example: containers "a", none (seat
        // "tab"), then "b", with raw grouping off, give the second fixed key holding the "a" and
        // "b" apps, followed by the default key.
        Map<String, List<IHomeTabApp>> groupMap = new LinkedHashMap<>();
        for (IHomeTabApp tabApp : dataList) {
            if (tabApp == null || !tabApp.isValid()) continue;
            String groupId = tabApp.getContainerAppId();
            if (TextUtils.isEmpty(groupId)) {
                if (!"tab".equals(tabApp.getSeatType())) {
                    continue;
                }
                groupId = groupIds[0];
            } else {
                if (!groupTitleResIds.containsKey(groupId) && !TabGroupConfig.isRawGroupEnabled()) {
                    groupId = groupIds[1];
                }
            }
            List<IHomeTabApp> group = groupMap.get(groupId);
            // A stored group always holds at least one app, so the empty check amounts to a
            // missing-key check.
            if (CollectionUtils4.isEmpty(group)) {
                group = new ArrayList<>();
                groupMap.put(groupId, group);
            }
            group.add(tabApp);
        }
        return groupMap;
    }


    /**
     * Sorts in place, ascending by the order value as parsed by NumberParser. A comparison
     * involving a null element counts as equal. Collections.sort is stable, so apps with equal
     * order keep their input order.
     */
    public final void sortAppsByOrder(List<IHomeTabApp> list) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "242130054")) {
            surgeon.surgeon$dispatch("242130054", new Object[]{this, list});
            return;
        }
        if (CollectionUtils4.isEmpty(list)) {
            return;
        }
        Collections.sort(list, new Comparator<IHomeTabApp>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public int compare(IHomeTabApp o1, IHomeTabApp o2) {
                final ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1916131204")) {
                    return (Integer) surgeon.surgeon$dispatch("1916131204", new Object[]{this, o1, o2});
                }
                if (o1 == null || o2 == null) {
                    return 0;
                }
                return NumberParser.parseInt(o1.getOrder()) - NumberParser.parseInt(o2.getOrder());
            }
        });
    }

    /**
     * Flattens groups into adapter rows in map order. Grid mode uses app rows of type 1 and may
     * put a type-0 header before a group; list mode uses type 2 and never adds headers. Returns
     * null for empty input.
     */
    public List<HomeMoreGridAdapter.GridItem> buildGridItems(Map<String, List<IHomeTabApp>> groupedApps, boolean groupMode) {
        final ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2112271096")) {
            return (List<HomeMoreGridAdapter.GridItem>) surgeon.surgeon$dispatch("-2112271096", new Object[]{this, groupedApps, Boolean.valueOf(groupMode)});
        }
        if (groupedApps == null || groupedApps.isEmpty()) return null;
        List<HomeMoreGridAdapter.GridItem> gridItems = new ArrayList<>();
        for (String groupId : groupedApps.keySet()) {
            List<IHomeTabApp> group = groupedApps.get(groupId);
            if (CollectionUtils4.isEmpty(group)) continue;
            List<HomeMoreGridAdapter.GridItem> appItems = new ArrayList<>();
            for (IHomeTabApp app : group) {
                if (app == null || !app.isValid()) continue;
                if (groupMode) {
                    appItems.add(new HomeMoreGridAdapter.GridItem(1, app));
                } else {
                    appItems.add(new HomeMoreGridAdapter.GridItem(2, app));
                }
            }
            // A group with no valid apps adds no rows at all, not even its header.
            if (CollectionUtils4.isEmpty(appItems)) continue;

            // type 0 is the group header
            if (groupMode && TabGroupConfig.isRawGroupEnabled()) {
                gridItems.add(new HomeMoreGridAdapter.GridItem(0, groupId));
            } else if (groupMode && !groupIds[0].equals(groupId)) {
                Integer titleResId = groupTitleResIds.get(groupId);
                gridItems.add(new HomeMoreGridAdapter.GridItem(0, NumberParser.getIntValue(titleResId, 0)));
            }
            gridItems.addAll(appItems);
        }
        return gridItems;
    }

    /**
     * Relies on gridAdapter, which initView creates. The listener also receives background clicks.
     */
    public void setTabAppClickListener(OnTabAppClickListener listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "158754495")) {
            surgeon.surgeon$dispatch("158754495", new Object[]{this, listener});
            return;
        }
        this.tabAppClickListener = listener;
        gridAdapter.setTabAppClickListener(listener);
    }

    public void setMoreHideListener(IMoreHideListener listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1655455103")) {
            surgeon.surgeon$dispatch("1655455103", new Object[]{this, listener});
        } else {
            this.moreHideListener = listener;
        }
    }

    /**
     * Adds a bottom offset of spacing pixels under every item except the last, so gaps appear only
     * between rows. Example: with 5 items, positions 0 to 3 get the gap and position 4 gets none.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private static transient ISurgeon $surgeonFlag;
        public int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            final ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "2101077")) {
                surgeon.surgeon$dispatch("2101077", new Object[]{this, outRect, view, parent, state});
                return;
            }
            int position = parent.getChildAdapterPosition(view);
            int count = parent.getAdapter().getItemCount();
            if (position != count - 1) {
                outRect.bottom = spacing;
            }
        }
    }
}
