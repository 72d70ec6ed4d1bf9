package com.alibaba.android.mozisdk.mozi.idl.models;

/** The server's push of a text-to-image task's result. */
public class MoziTextToImagePushModel {
}
