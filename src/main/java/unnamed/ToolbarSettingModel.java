package unnamed;

import android.text.TextUtils;

/** A group's toolbar setting: whether the toolbar shows and the page its plugins are managed on. */
public class ToolbarSettingModel implements GroupMember {
    public boolean toolbarEnabled;
    public String manageUrl;

    public boolean isToolbarEnabled() {
        return toolbarEnabled;
    }

    @Override
    public String getName() {
        return manageUrl;
    }

    /** Usable when there is a page to manage the plugins on. */
    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(manageUrl);
    }
}
