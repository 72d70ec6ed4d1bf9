/*
 * Builds its view in code: a title and a subtitle, each hidden until given non-empty text, above a
 * vertical list of rows built from items. setMenuItems replaces the list, while addItem and
 * insertItem change it, and every change redraws all rows. Tapping a row calls the row's own
 * listener first. It then calls the dialog-wide listener twice, once with the position and once
 * with all titles plus the position, and finally dismisses the dialog.
 */
package com.alibaba.android.teleconf.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.teleconf.mozi.v3.conf.running.menu.IRunningConfDataSource;
import com.alibaba.android.teleconf.operation.TeleConfMenuManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of call actions: an optional title and subtitle over one row per menu item.
 */
public class MenuDialog extends Dialog {

    /**
     * One row: its icon, title, optional description and switch, and what a tap does.
     */
    public static class MenuWrapper {
        public enum MenuType {
            MENU_TYPE_NORMAL, MENU_TYPE_LIST
        }

        private final int iconRes;
        private final int titleRes;
        private final String icon;
        private final String text;
        private String description;
        private boolean descriptionShown;
        private MenuType menuType = MenuType.MENU_TYPE_NORMAL;
        private DialogInterface.OnClickListener onClickListener;
        private boolean switchable;
        private String switchTitle;
        private boolean switchChecked;
        private DialogInterface.OnClickListener switchClickListener;

        /**
         * A resource row: text stays null, and the title is read from titleRes when the row is
         * drawn.
         */
        public MenuWrapper(int iconRes, int titleRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.icon = null;
            this.text = null;
        }

        /**
         * A text row: titleRes is 0, so getId and title fall back to text.
         */
        public MenuWrapper(String icon, String text) {
            this.iconRes = 0;
            this.titleRes = 0;
            this.icon = icon;
            this.text = text;
        }

        /** The row's identity: its title resource, or its text. */
        public int getId() {
            // A titleRes of 0 counts as no resource, and a null text hashes as the string "null".
            // Two text rows with equal text share an id, so containsItem cannot tell them apart.
            return titleRes != 0 ? titleRes : String.valueOf(text).hashCode();
        }

        public boolean isDescriptionShown() {
            return descriptionShown;
        }

        /**
         * The description appears under the title only when this is true and the description is
         * non-empty.
         */
        public void setDescriptionShown(boolean shown) {
            descriptionShown = shown;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setMenuType(MenuType menuType) {
            this.menuType = menuType;
        }

        public void setOnClickListener(DialogInterface.OnClickListener listener) {
            onClickListener = listener;
        }

        // plugin
        private String trackTag;

        /** The name the row's taps are tracked under (e.g. "voip", "video"). */
        public void setTrackTag(String tag) {
            trackTag = tag;
        }

        public String getTrackTag() {
            return trackTag;
        }

        public void setSwitchable(boolean switchable) {
            this.switchable = switchable;
        }

        public void setSwitchTitle(String switchTitle) {
            this.switchTitle = switchTitle;
        }

        public void setSwitchChecked(boolean checked) {
            switchChecked = checked;
        }

        public void setSwitchClickListener(DialogInterface.OnClickListener listener) {
            switchClickListener = listener;
        }

        /**
         * Package-private so that renderItems can resolve the title with the dialog's context; a
         * resource id takes precedence over text.
         */
        String title(android.content.Context context) {
            return titleRes != 0 ? context.getString(titleRes) : text;
        }
    }

    /**
     * Null when the one-argument constructor is used; taps then reach only each row's own
     * listener.
     */
    private final TeleConfMenuManager.OnMenuClickListener menuClickListener;
    private final LinearLayout root;
    private final TextView titleView;
    private final TextView subtitleView;
    private final LinearLayout itemsView;
    /**
     * Holds the rows in display order; setMenuItems drops null entries from its input.
     */
    private final List<MenuWrapper> items = new ArrayList<>();
    private IRunningConfDataSource runningConfDataSource;

    public MenuDialog(Activity activity) {
        this(activity, null);
    }

    public MenuDialog(Activity activity, TeleConfMenuManager.OnMenuClickListener listener) {
        super(activity);
        menuClickListener = listener;
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels; for example, a density of 2.75 gives 44.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(activity);
        subtitleView = new TextView(activity);
        itemsView = new LinearLayout(activity);
        itemsView.setOrientation(LinearLayout.VERTICAL);
        titleView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
        root.addView(titleView);
        root.addView(subtitleView);
        root.addView(itemsView);
        setContentView(root);
    }

    public void setMenuCancelListener(DialogInterface.OnCancelListener listener) {
        setOnCancelListener(listener);
    }

    /**
     * Does nothing without a window; true pins the sheet to the top edge and false to the bottom.
     */
    public void setShowTop(boolean showTop) {
        if (getWindow() != null) {
            getWindow().setGravity(showTop ? Gravity.TOP : Gravity.BOTTOM);
        }
    }

    public void setRunningConfDataSource(IRunningConfDataSource dataSource) {
        runningConfDataSource = dataSource;
    }

    public MenuDialog setMenuTitle(String title) {
        updateTitle(title);
        return this;
    }

    public void updateTitle(String title) {
        titleView.setText(title);
        // Null or empty text hides the title rather than leaving a blank line.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
    }

    public MenuDialog setMenuItems(List<MenuWrapper> wrappers) {
        // The list is cleared first, so the new items replace the old ones. A null list throws,
        // because it is iterated directly.
        items.clear();
        for (MenuWrapper w : wrappers) {
            if (w != null) {
                items.add(w);
            }
        }
        renderItems();
        return this;
    }

    public boolean containsItem(int id) {
        for (MenuWrapper w : items) {
            if (w.getId() == id) {
                return true;
            }
        }
        return false;
    }

    public void addItem(MenuWrapper wrapper) {
        items.add(wrapper);
        renderItems();
    }

    public void insertItem(MenuWrapper wrapper, int index) {
        // Clamps the index into 0..size; with 3 items, index 7 appends at 3 and index -2 inserts
        // at 0.
        items.add(Math.max(0, Math.min(index, items.size())), wrapper);
        renderItems();
    }

    private void renderItems() {
        itemsView.removeAllViews();
        // Titles are resolved once into an array, which each row's click handler captures and
        // passes to the listener.
        final CharSequence[] titles = new CharSequence[items.size()];
        for (int i = 0; i < items.size(); i++) {
            titles[i] = items.get(i).title(getContext());
        }
        for (int i = 0; i < items.size(); i++) {
            // Final copies let each handler keep its own row's position and wrapper; the next
            // render replaces all handlers.
            final int position = i;
            final MenuWrapper w = items.get(i);
            TextView row = new TextView(getContext());
            String label = String.valueOf(titles[i]);
            // The description goes on a second line. Switch settings stored on the wrapper are not
            // drawn here.
            if (w.descriptionShown && !TextUtils.isEmpty(w.description)) {
                label = label + "\n" + w.description;
            }
            row.setText(label);
            row.setMinHeight((int) (48 * getContext().getResources().getDisplayMetrics().density));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order of calls: the row listener, then the position callback, then the
                    // titles callback, then dismiss. Dismiss runs even when neither listener is
                    // set.
                    if (w.onClickListener != null) {
                        w.onClickListener.onClick(MenuDialog.this, position);
                    }
                    if (menuClickListener != null) {
                        menuClickListener.onMenuClick(position);
                        menuClickListener.onMenuClick(titles, position);
                    }
                    dismiss();
                }
            });
            itemsView.addView(row);
        }
    }
}
