/*
 * Plain bean holding only the photographer's user name, null until set.
 */
package com.alibaba.dingtalk.watermark.model;

/** Who takes the photo. */
public class WatermarkUserModel {
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
