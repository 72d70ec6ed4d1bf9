package com.alibaba.android.dingtalk.ads.base.models;

/** An ads position: its id, version, priority, when it lives and how it looks. */
public class AdsPositionObject {
    public String id;
    public long ver;
    public int priority;
    public AdsPositionLifecycleObject lifecycle;
    public AdsPositionStyleObject style;

    /** A copy that shares nothing with the original (lifecycle and style copied too). */
    public static AdsPositionObject clone(AdsPositionObject source) {
        AdsPositionObject copy = new AdsPositionObject();
        copy.id = source.id;
        copy.ver = source.ver;
        copy.priority = source.priority;
        if (source.lifecycle != null) {
            copy.lifecycle = new AdsPositionLifecycleObject();
            copy.lifecycle.lifecycle = source.lifecycle.lifecycle;
        }
        if (source.style != null) {
            AdsPositionStyleObject style = new AdsPositionStyleObject();
            style.type = source.style.type;
            style.redPoint = source.style.redPoint;
            style.number = source.style.number;
            style.text = source.style.text;
            style.actText = source.style.actText;
            style.mediaId = source.style.mediaId;
            copy.style = style;
        }
        return copy;
    }
}
