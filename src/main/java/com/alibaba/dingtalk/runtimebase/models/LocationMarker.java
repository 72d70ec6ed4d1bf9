package com.alibaba.dingtalk.runtimebase.models;

import java.io.Serializable;

/** A marker drawn on a map: its icon resource and anchor. */
public class LocationMarker implements Serializable {
    public int redId;
    public float anchorX;
    public float anchorY;
}
