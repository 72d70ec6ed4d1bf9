package com.alibaba.android.mozisdk.conf.subtitle;

/** The subtitle service as a session hands it out. */
public interface SubtitleApi extends SubtitleService {
    void addVoicePrintResultObserver(VoicePrintResultObserver observer);

    void removeVoicePrintResultObserver(VoicePrintResultObserver observer);
}
