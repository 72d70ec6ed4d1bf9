package com.alibaba.android.dingtalkim.grouptag;

/**
 * How a group's tag looks: a name in a colour, or a picture.
 */
public class GroupTagConfig {
    public String tagName;
    public int color;
    public int drawableRes;
}
