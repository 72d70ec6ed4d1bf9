package com.alibaba.android.dingtalkim.base.shortcut.object;

import java.util.Map;

/**
 * One entry of a chat toolbar or the group app list: its title, the media id of its icon and the
 * server's extra settings.
 */
public class ToolbarItemObject {
    public String mTitle;
    public String mIconMediaId;
    public Map<String, String> extension;
}
