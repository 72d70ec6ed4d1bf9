package com.alibaba.android.dingtalk.classroom.base.model;

/** Request for a classroom's information. */
public class GetClassRoomInfoReqObject {
}
