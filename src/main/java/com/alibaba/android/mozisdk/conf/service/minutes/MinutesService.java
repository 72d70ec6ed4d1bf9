package com.alibaba.android.mozisdk.conf.service.minutes;

import com.alibaba.android.mozisdk.mozi.idl.minutes.MoziMinutesSummaryChangeMessage;
import com.alibaba.android.mozisdk.mozi.idl.minutes.MoziMinutesTextChangeMessage;

/** The conference's AI minutes: sinks are handed each text and summary change. */
public interface MinutesService {
    interface MinutesSink {
        void onText(MoziMinutesTextChangeMessage text);

        void onSummary(MoziMinutesSummaryChangeMessage summary);
    }

    void addMinutesSink(MinutesSink sink);

    void removeMinutesSink(MinutesSink sink);
}
