package com.dingtalk.dtiot_minutes.client;

import com.dingtalk.dtiot_minutes.models.CheckMinutesCommerceRequestModel;
import com.dingtalk.dtiot_minutes.models.CheckMinutesCommerceResponseModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * Minutes commerce service: whether an account's paid quota allows minutes to be made.
 */
@AppName("DD")
public interface FlashMinutesCommerceLwpService extends SClient {
    void checkMinutesCommerce(CheckMinutesCommerceRequestModel param, RequestHandler<CheckMinutesCommerceResponseModel> callback);
}
