package com.alibaba.android.mozisdk.conf.virtualbg;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziTextToImagePushModel;

/** Told when the server pushes the result of a text-to-image (virtual background) task. */
public interface ITextToImageTaskPushListener {
    void onTextToImageTaskPush(MoziTextToImagePushModel message);
}
