package com.alibaba.dingtalk.dingerimpl.wifi;

import unnamed.DingerWifiManager;

/**
 * What a Wi-Fi transfer page reads from its dialog.
 */
public interface TransferDataCallback {
    DingerWifiManager getDingerWifiManager();

    OnWifiTransferListener getTransferListener();
}
