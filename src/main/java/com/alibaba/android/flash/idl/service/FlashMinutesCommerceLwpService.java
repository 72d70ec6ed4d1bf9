/*
 * Declares the commerce calls of the minutes client as an SClient interface under the app name DD.
 * Every method takes one request model and a RequestHandler typed to its response model, and
 * returns void, so a result reaches the caller only through that handler. The interface holds no
 * state and imposes no call order of its own.
 */
package com.alibaba.android.flash.idl.service;

import com.alibaba.android.flash.idl.model.BookMinutesRequestModel;
import com.alibaba.android.flash.idl.model.BookMinutesResponseModel;
import com.alibaba.android.flash.idl.model.CheckMinutesCommerceRequestModel;
import com.alibaba.android.flash.idl.model.CheckMinutesCommerceResponseModel;
import com.alibaba.android.flash.idl.model.GetMinutesCommerceRequestModel;
import com.alibaba.android.flash.idl.model.GetMinutesCommerceResponseModel;
import com.alibaba.android.flash.idl.model.GetScreenInfoRequestModel;
import com.alibaba.android.flash.idl.model.GetScreenInfoResponseModel;
import com.alibaba.android.flash.idl.model.QueryUserMinutesLicenseRequestModel;
import com.alibaba.android.flash.idl.model.QueryUserMinutesLicenseResponseModel;
import com.alibaba.android.flash.idl.model.ReportScreenUpperRequestModel;
import com.alibaba.android.flash.idl.model.ReportScreenUpperResponseModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

@AppName("DD")
public interface FlashMinutesCommerceLwpService extends SClient {
    void checkMinutesCommerce(CheckMinutesCommerceRequestModel request, RequestHandler<CheckMinutesCommerceResponseModel> responseHandler);

    void bookMinutes(BookMinutesRequestModel request, RequestHandler<BookMinutesResponseModel> responseHandler);

    /**
     * This method takes the same request and response types as bookMinutes, so the two differ only
     * in which remote operation is named.
     */
    void bookResourceAfterRelease(BookMinutesRequestModel request, RequestHandler<BookMinutesResponseModel> responseHandler);

    void getScreenInfo(GetScreenInfoRequestModel request, RequestHandler<GetScreenInfoResponseModel> responseHandler);

    void reportScreenUpper(ReportScreenUpperRequestModel request, RequestHandler<ReportScreenUpperResponseModel> responseHandler);

    void getMinutesCommerce(GetMinutesCommerceRequestModel request, RequestHandler<GetMinutesCommerceResponseModel> responseHandler);

    /**
     * Pairs with QueryUserMinutesLicenseResponseModel, whose hasLicense stays null if the reply
     * omits tag 1, and whose commerceWallModel stays null if the reply omits tag 2.
     */
    void queryUserMinutesLicense(QueryUserMinutesLicenseRequestModel request, RequestHandler<QueryUserMinutesLicenseResponseModel> responseHandler);

}
