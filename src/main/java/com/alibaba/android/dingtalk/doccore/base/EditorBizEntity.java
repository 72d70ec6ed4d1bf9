package com.alibaba.android.dingtalk.doccore.base;

/** What the editor page says about the document it edits (the toolbar follows it). */
public class EditorBizEntity {
}
