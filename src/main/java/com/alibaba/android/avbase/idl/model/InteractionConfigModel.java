/*
 * A room's interaction config; muteStatus is boxed and may be null.
 */
package com.alibaba.android.avbase.idl.model;

public class InteractionConfigModel {
    public Integer muteStatus;
}
