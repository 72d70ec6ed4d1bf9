/*
 * Converts a DeviceModel into a serializable device record for the H5 side. String ids are parsed
 * to ints through NumberParser, and the account type and account id come from DeviceInfoManager.
 * Every converted device gets devType 13 and starts with lastSelected false.
 */
package com.alibaba.dingtalk.dingerimpl.data;

import androidx.annotation.NonNull;

import com.dingtalk.device.models.DeviceModel;

import java.io.Serializable;

import unnamed.DeviceInfoManager;
import unnamed.NumberParser;

public class DeviceInfoH5 implements Serializable {
    public String deviceId;//设备id
    public String deviceName;//设备名称
    public int devType; //设备类型
    public int devServeId;//设备服务id
    public String sn;//设备序列码
    public long accountType;//设备绑定的账号类型
    public String accountId;//设备所属帐号
    public boolean lastSelected;//是否是上次选中的设备

    @NonNull
    public static DeviceInfoH5 fromDeviceModel(DeviceModel deviceModel) {
        DeviceInfoH5 deviceInfoH5 = new DeviceInfoH5();
        deviceInfoH5.deviceName = deviceModel.deviceNick;
        deviceInfoH5.deviceId = String.valueOf(deviceModel.deviceId);
        deviceInfoH5.devType = 13;
        deviceInfoH5.devServeId = NumberParser.toInt(deviceModel.devServId);
        deviceInfoH5.sn = deviceModel.sn;
        // The bind target type is parsed to an int before DeviceInfoManager maps it to an account
        // type.
        deviceInfoH5.accountType = DeviceInfoManager.getInstance().getAccountType(NumberParser.toInt(deviceModel.bindTargetType));
        deviceInfoH5.accountId = DeviceInfoManager.getInstance().getAccountId(deviceModel);
        deviceInfoH5.lastSelected = false;
        return deviceInfoH5;
    }
}
