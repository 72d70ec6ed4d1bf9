package com.alibaba.android.mozisdk.mozi.client;

/** How the media client uses the mobile network beside Wi-Fi: never, as a backup, or both at once. */
public enum CellularStrategy {
    Disabled, Backup, Aggregate
}
