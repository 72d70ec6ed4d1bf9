package com.alibaba.android.dingtalkim.chat.toolbar.bean;

import com.alibaba.android.dingtalkim.base.shortcut.object.ToolbarItemObject;

import java.util.List;

/**
 * A toolbar entry that opens a group of entries.
 */
public class ToolbarParentItem extends ToolbarItemObject {
    public List<ToolbarItemObject> subItems;
}
