package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.PhoneNumberModel;

/**
 * A phone number and its region, to be checked by the sign-in service.
 */
public class PhoneNumberRequest {
    public String phoneNumber;
    public String region;

    public static PhoneNumberModel toIdl(PhoneNumberRequest request) {
        if (request == null) {
            return null;
        }
        PhoneNumberModel model = new PhoneNumberModel();
        model.phoneNumber = request.phoneNumber;
        model.region = request.region;
        return model;
    }
}
