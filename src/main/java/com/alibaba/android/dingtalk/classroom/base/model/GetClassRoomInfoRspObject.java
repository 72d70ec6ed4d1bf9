package com.alibaba.android.dingtalk.classroom.base.model;

/** A classroom's information. */
public class GetClassRoomInfoRspObject {
}
