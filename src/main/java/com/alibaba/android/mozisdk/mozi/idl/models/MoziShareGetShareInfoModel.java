package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * Asks the share service for what to share of a conference (source "0": a conference; id: its id).
 */
public final class MoziShareGetShareInfoModel {
    public String source;
    public String id;
}
