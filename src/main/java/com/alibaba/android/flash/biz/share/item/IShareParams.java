package com.alibaba.android.flash.biz.share.item;

import com.alibaba.android.flash.home.present.FlashItemData;
import com.alibaba.android.flash.idl.model.MinutesPermissionPanelResponseModel;

import java.util.Map;

/**
 * Read-only share values handed to IShareFunction.doShare, where any of them may be null,
 * including the item data used for tracking.
 */
public interface IShareParams {
    String getShareTitle();

    String getShareMsg();

    String getShareUrl();

    String getShareThumbUrl();

    FlashItemData getItemData();

    MinutesPermissionPanelResponseModel getPermissionInfo();

    Map<String, Object> getExtension();
}
