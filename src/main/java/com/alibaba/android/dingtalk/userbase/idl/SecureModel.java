/*
 * Holds a scene, a needToken flag and the four slide-captcha answer fields. decode assigns each
 * value by field ids 1 to 6 and ignores any other id.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class SecureModel implements Marshal {
    @FieldId(1)
    public String scene;
    /**
     * The flag is boxed, so null means it was not decoded, which is not the same as false.
     */
    @FieldId(2)
    public Boolean needToken;
    /** The slide captcha's answer: its session, signature, token and status. */
    @FieldId(3)
    public String nocaptchaCsessionId;
    @FieldId(4)
    public String nocaptchaSig;
    @FieldId(5)
    public String nocaptchaToken;
    @FieldId(6)
    public String nocaptchaStatus;

    @Override
    public void decode(int fieldId, Object value) {
        // Ids 3 to 6 are all Strings, so their cases differ only in the target field, and a
        // shifted case label would put a value into a neighbouring captcha field without any
        // error.
        switch (fieldId) {
            case 1:
                this.scene = (String) value;
                break;
            case 2:
                this.needToken = (Boolean) value;
                break;
            case 3:
                this.nocaptchaCsessionId = (String) value;
                break;
            case 4:
                this.nocaptchaSig = (String) value;
                break;
            case 5:
                this.nocaptchaToken = (String) value;
                break;
            case 6:
                this.nocaptchaStatus = (String) value;
                break;
            default:
                break;
        }
    }
}
