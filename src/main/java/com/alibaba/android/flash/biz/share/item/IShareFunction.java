package com.alibaba.android.flash.biz.share.item;

/**
 * One entry of the minutes share panel: how it looks (label, icon font or picture, colours), the
 * statistics name of a tap, whether it can be used here, and the share it runs.
 */
public interface IShareFunction {
    String getLabel();

    /** The icon font text resource, or null when the entry shows a picture. */
    Integer getIconRes();

    Integer getIconColorRes();

    Integer getIconBgRes();

    /** The picture resource, or null when the entry shows an icon font. */
    Integer getDrawableRes();

    String getStatisticsValue();

    /** False when the app this entry shares to is not available. */
    boolean isEnable();

    void doShare(IShareParams shareParams, OnShareDoneListener shareDoneListener);

    /** Releases what the entry holds (dialogs, receivers). */
    void destroy();
}
