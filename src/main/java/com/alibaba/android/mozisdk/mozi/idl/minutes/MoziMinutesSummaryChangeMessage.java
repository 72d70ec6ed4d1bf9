package com.alibaba.android.mozisdk.mozi.idl.minutes;

/** A pushed change of the AI minutes summary. */
public class MoziMinutesSummaryChangeMessage {
}
