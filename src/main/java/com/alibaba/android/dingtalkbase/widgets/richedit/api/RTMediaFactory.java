package com.alibaba.android.dingtalkbase.widgets.richedit.api;

import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTAudio;
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTImage;
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTVideo;

import unnamed.MediaInput;

/** Makes the rich editor's media objects out of picked files. */
public interface RTMediaFactory<I extends RTImage, A extends RTAudio, V extends RTVideo> {
    I createImage(MediaInput input);

    V createVideo(MediaInput input);
}
