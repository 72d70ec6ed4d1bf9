package com.alibaba.android.teleconf.dialog;

import android.app.Activity;

import com.alibaba.android.teleconf.widget.MenuDialog;
import com.alibaba.dingtalk.telebase.models.TelQuickStartSource;

import java.util.List;

/**
 * The sheet a chat opens to start a call or conference: a titled menu of the call entries.
 */
public class StartCallDialog {
    private final Activity activity;
    private String title;
    private List<MenuDialog.MenuWrapper> menus;
    private MenuDialog dialog;

    public StartCallDialog(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMenus(List<MenuDialog.MenuWrapper> menus) {
        this.menus = menus;
    }

    /** Shows the sheet; nothing shows without entries or a live activity. */
    public void show(TelQuickStartSource source) {
        if (activity == null || activity.isFinishing() || menus == null || menus.isEmpty()) {
            return;
        }
        dialog = new MenuDialog(activity);
        dialog.setMenuTitle(title);
        dialog.setMenuItems(menus);
        dialog.show();
    }

    public MenuDialog getDialog() {
        return dialog;
    }
}
