/*
 * Flags bursts of shake events that come too fast, for example from rapid repeated shaking. Each
 * addEvent restarts a 2.5-second timer on the handler, with this object as the runnable, and
 * stores the event. When more than ten events build up before the timer fires, reportAbnormal
 * sends them to SpmTracker under "multitask_shake_abnormal" and then notifies the listener, and
 * the list is cleared. If the timer fires first, run clears the list.
 */
package com.alibaba.android.track.entrance;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import unnamed.SpmTracker;

/**
 * shake多任务异常检测器。有可能出现快速摇动设备的情况，导致多次触发多任务。
 * 这个类用来检测多任务异常。
 */
public class ShakeAbnormalDetector implements Runnable {
    private static transient ISurgeon $surgeonFlag;
    /**
     * Carries the clear timer; when it is null, addEvent drops every event.
     */
    public Handler handler = null;
    public List<String> events = Collections.synchronizedList(new LinkedList<String>());
    public OnAbnormalDetectListener listener = null;


    public ShakeAbnormalDetector(Handler handler) {
        this.handler = handler;
    }

    /**
     * 如果事件超过10个， 就判断为异常
     */
    public final void reportAbnormal() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "248797277")) {
            surgeon.surgeon$dispatch("248797277", new Object[]{this});
            return;
        }
        // report first
        DDStringBuilder ddStringBuilder = DDStringBuilderProxy.getDDStringBuilder();
        // Iterating a synchronized list needs the list's own lock; without it a concurrent add or
        // clear could throw during the loop.
        synchronized (events) {
            for (String event : events) {
                // Each event is followed by "#", so events "a" and "b" give "a#b#".
                ddStringBuilder.append(event).append("#");
            }
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("events", ddStringBuilder.toString());
        SpmTracker.getInstance().ctrlClicked("multitask_shake_abnormal", params);

        // callback
        if (listener != null) {
            // Called synchronously on the addEvent caller's thread, after the report is sent and
            // before the list is cleared.
            listener.onAbnormalDetected();
        }
    }

    public void addEvent(String event) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1523033050")) {
            surgeon.surgeon$dispatch("-1523033050", new Object[]{this, event});
            return;
        }
        // Null or empty events are ignored and do not reset the timer.
        if (!TextUtils.isEmpty(event) && handler != null) {
            // 持续2.5s时间内有事件发生，就收集事件
            handler.removeCallbacks(this);
            // Removing and reposting makes a sliding window of 250 * 10 = 2500 ms: events at 0 s,
            // 1 s and 2 s stay in one chain, while a 2.5 s gap lets run clear them. The check
            // below fires on the eleventh event in a chain, and clearing afterwards restarts the
            // count while the timer keeps running.
            handler.postDelayed(this, 250 * 10);
            // save
            events.add(event);
            // check
            if (events.size() > 10) {
                // found abnormal
                reportAbnormal();
                // clear
                events.clear();
            }
        }
    }

    /**
     * Replaces any earlier listener; null turns the callback off.
     */
    public void setOnAbnormalDetectListener(OnAbnormalDetectListener listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1598893724")) {
            surgeon.surgeon$dispatch("1598893724", new Object[]{this, listener});
            return;
        }
        this.listener = listener;
    }

    @Override
    public void run() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1032364104")) {
            surgeon.surgeon$dispatch("-1032364104", new Object[]{this});
            return;
        }
        // Runs only when the timer expires with no newer event, ending the current chain.
        events.clear();
    }

    /**
     * 发现异常事件之后会被回调
     */
    public interface OnAbnormalDetectListener {
        /**
         * Called after the events have been reported and before they are cleared.
         */
        void onAbnormalDetected();
    }
}
