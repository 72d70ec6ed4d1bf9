package com.alibaba.android.dingtalkbase.models;

/**
 * An app added to a conversation's tool bar.
 */
public class AddAppModel {

    // teleconf plugin
    /** The entry's title text, icon, whether it shows as new, what a click does and where it links (null: nowhere). */
    public final String title;
    public final int iconRes;
    public final boolean isNew;
    public final android.view.View.OnClickListener onClickListener;
    public final String url;

    public AddAppModel(android.content.Context context, int iconRes, int titleRes, boolean isNew,
            android.view.View.OnClickListener onClickListener, String url) {
        this.title = context != null ? context.getString(titleRes) : null;
        this.iconRes = iconRes;
        this.isNew = isNew;
        this.onClickListener = onClickListener;
        this.url = url;
    }
}
