package com.alibaba.android.mozisdk.mozi.idl.models;

/** The conference's configuration as the server keeps it, handed whole to the conference screens. */
public final class MoziConfInfoConfigModel {
    public java.util.Map<String, String> config;
}
