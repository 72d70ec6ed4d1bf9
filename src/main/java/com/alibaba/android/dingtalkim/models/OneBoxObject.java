package com.alibaba.android.dingtalkim.models;

/**
 * What a chat header box shows: its title and subtitle.
 */
public class OneBoxObject {
    public final CharSequence title;
    public final CharSequence subtitle;

    public OneBoxObject(CharSequence title, CharSequence subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
