/*
 * Describes the shortcut with key 103, which opens the message shortcut screen. Its state is 1
 * when ShortcutManager reports the key as highlighted and 0 otherwise. Titles and icon are
 * resources chosen by ChatConfig switches.
 */
package unnamed;

import android.app.Activity;

/**
 * 快捷方式，@列表
 */
public class AtListShortcut extends BaseShortcut {

    public AtListShortcut() {
        super(103L);
    }

    @Override
    public int getState() {
        // The state is recomputed on each call rather than stored.
        return ShortcutManager.getInstance().isHighlighted(getShortcutKey()) ? 1 : 0;
    }

    @Override
    public void open(Activity activity) {
        ActivityUtil.navToMessageShortcutHome(activity, getShortcutKey());
        // The key is reported together with the state read at this moment, after navigation has
        // started.
        ShortcutTracker.reportOpen(103L, getState());
    }

    @Override
    public ShortcutTitles getTitles() {
        ShortcutTitles titles = new ShortcutTitles();
        boolean newUi = ChatConfig.isNewUiEnabled();
        // The title and the multi-type title share one string. Each title picks its _v2 resource
        // when the new UI is enabled.
        titles.multiTypeTitle = titles.title = ResourceUtils.getString(newUi ? StringRes5.dt_conversation_shortcut_atlist_mutil_type_title_v2 : StringRes5.dt_conversation_shortcut_atlist_mutil_type_title);

        titles.highlightTitle = ResourceUtils.getString(newUi ? StringRes5.dt_conversation_shortcut_atlist_highlight_title_v2 : StringRes5.dt_conversation_shortcut_atlist_highlight_title);
        titles.normalTitle = ResourceUtils.getString(newUi ? StringRes5.dt_conversation_shortcut_atlist_normal_title_v2 : StringRes5.dt_conversation_shortcut_atlist_normal_title);
        return titles;
    }

    @Override
    public String getIcon() {
        // The outlined icon takes priority. The filled icon is used otherwise.
        if (ChatConfig.useOutlinedIcons()) {
            // L icon
            return ResourceUtils.getString(StringRes5.ding_icons_at_L_outlined);
        }
        return ResourceUtils.getString(StringRes5.icon_at_shortway_fill);
    }
}
