package com.alibaba.android.teleconf.sdk.idl.model;

/**
 * An organisation's extension number and the user it rings.
 */
public class ExtensionNumModel {
    public long uid;
    public String extensionNum;
}
