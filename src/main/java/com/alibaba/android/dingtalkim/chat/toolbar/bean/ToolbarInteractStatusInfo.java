package com.alibaba.android.dingtalkim.chat.toolbar.bean;

/**
 * The state an interact plugin reports for a toolbar entry (kept in the entry's
 * "interactPluginStatus" extension, one per plugin).
 */
public class ToolbarInteractStatusInfo {
}
