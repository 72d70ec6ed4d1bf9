/*
 * Holds the account, request and device identifiers for an upgrade request, along with a Boolean
 * forceUpgrade flag and the target version string. decode sets each of them from the tag that
 * matches its @FieldId.
 */
package com.dingtalk.dtiot_device_task.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Wire model of the device service.
 */
public final class CreateUpgradeVersionTaskRequestModel implements Marshal {

    @FieldId(1)
    public Integer accountType;

    @FieldId(2)
    public String accountId;

    @FieldId(3)
    public String requestId;

    @FieldId(4)
    public Long deviceId;

    @FieldId(5)
    public Boolean forceUpgrade;

    @FieldId(6)
    public String upgradeVersion;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.accountType = (Integer) data;
                break;
            case 2:
                this.accountId = (String) data;
                break;
            case 3:
                this.requestId = (String) data;
                break;
            case 4:
                this.deviceId = (Long) data;
                break;
            case 5:
                // forceUpgrade is a boxed Boolean, so it stays null until tag 5 arrives, and a
                // missing flag is therefore distinct from false.
                this.forceUpgrade = (Boolean) data;
                break;
            case 6:
                this.upgradeVersion = (String) data;
                break;
            default:
                break;
        }
    }
}
