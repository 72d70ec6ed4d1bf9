package com.alibaba.lightapp.runtime.location;

/** What the location picker tells about the flow it serves. */
public interface ILocationState {
    boolean isFromAttendance();
}
