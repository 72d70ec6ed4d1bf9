package com.alibaba.dingtalk.dingerimpl.data;

/**
 * Answer of a minutes request: the minutes id and page, or async when they come later.
 */
public class GenMinutesRspObject {
    public boolean async;
    public String minutesId;
    public String mobileMinutesUrl;
}
