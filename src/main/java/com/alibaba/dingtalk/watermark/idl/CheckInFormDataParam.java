/*
 * One form entry of a check-in, as key, label and value strings.
 */
package com.alibaba.dingtalk.watermark.idl;


public final class CheckInFormDataParam {
    public CheckInFormDataParam() {
    }

    public String bizAlias;
    public String componentType;
    public String extendValue;
    public String key;
    public String label;
    public String value;
}
