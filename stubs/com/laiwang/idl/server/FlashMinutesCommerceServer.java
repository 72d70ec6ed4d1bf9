// Stands in for the minutes billing server behind FlashMinutesCommerceLwpService: no account has paid, so minutes may not be made.
package com.laiwang.idl.server;

import com.dingtalk.dtiot_minutes.client.FlashMinutesCommerceLwpService;
import com.dingtalk.dtiot_minutes.models.CheckMinutesCommerceRequestModel;
import com.dingtalk.dtiot_minutes.models.CheckMinutesCommerceResponseModel;
import com.laiwang.idl.client.RequestHandler;

public final class FlashMinutesCommerceServer implements FlashMinutesCommerceLwpService {
    @Override
    public void checkMinutesCommerce(CheckMinutesCommerceRequestModel param, RequestHandler<CheckMinutesCommerceResponseModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/FlashMinutesCommerceLwpService/checkMinutesCommerce", callback, param);
        CheckMinutesCommerceResponseModel response = new CheckMinutesCommerceResponseModel();
        response.enableBook = false;
        callback.onSuccess(response);
    }
}
