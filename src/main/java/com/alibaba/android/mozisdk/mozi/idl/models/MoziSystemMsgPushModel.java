package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.Map;

/**
 * A message the conference server pushes in place of an answer: its kind (as text), text and extra fields.
 */
public final class MoziSystemMsgPushModel {
    public String type;
    public String msg;
    public Map<String, String> extInfo;
}
