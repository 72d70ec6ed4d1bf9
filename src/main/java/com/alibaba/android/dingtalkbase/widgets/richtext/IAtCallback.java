package com.alibaba.android.dingtalkbase.widgets.richtext;

/** Callback of the rich text's @-mentions (a mention tapped, its sequence). */
public interface IAtCallback {
}
