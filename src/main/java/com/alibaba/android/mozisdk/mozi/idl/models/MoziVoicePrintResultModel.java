package com.alibaba.android.mozisdk.mozi.idl.models;

/** A pushed speaker voice-print result. */
public class MoziVoicePrintResultModel {
}
