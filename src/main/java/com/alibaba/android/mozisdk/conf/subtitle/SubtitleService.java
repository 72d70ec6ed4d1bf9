package com.alibaba.android.mozisdk.conf.subtitle;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziVoicePrintResultModel;

/** The conference's subtitles: observers are told of each speaker voice-print result. */
public interface SubtitleService {
    interface VoicePrintResultObserver {
        void onVoicePrintResult(MoziVoicePrintResultModel result);
    }
}
