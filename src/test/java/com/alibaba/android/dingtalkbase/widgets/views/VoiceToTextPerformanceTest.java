/*
 * Runs the voice-to-text Impl through session events and reads back the report it logs under the
 * "VoiceToTextPerformance" tag. Each Impl call returns a coroutine Job. await polls until the job
 * finishes, so every event is processed before the next one is sent. The log is cleared just
 * before endSession, so only the end-of-session report is left to inspect.
 */
package com.alibaba.android.dingtalkbase.widgets.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalkbase.widgets.views.voicetext.Impl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import kotlinx.coroutines.Job;

@RunWith(RobolectricTestRunner.class)
public class VoiceToTextPerformanceTest {

    /**
     * Checks every 5 ms and returns as soon as the Job is no longer active.
     */
    private static void await(Job job) throws InterruptedException {
        while (job.isActive()) {
            Thread.sleep(5);
        }
    }

    @Test
    public void sessionReportCountsUpdatesDeletionsAndJumps() throws Exception {
        Impl impl = new Impl();
        await(impl.startSession());
        await(impl.startSessionDone("tx-1"));
        await(impl.onSoundLevelUpdate(0.5f));
        await(impl.startFrag(0));
        await(impl.onAudioFragmentSent(0, new byte[640]));
        await(impl.onTextUpdate("hi"));
        await(impl.onTextUpdate("hi there, how are you"));   // +19 characters: a jump
        await(impl.onTextUpdate("hi there"));                // shorter: a deletion
        await(impl.onFinalTextResult("hi there"));
        ShadowLog.clear();
        await(impl.endSession());
        String report = null;
        // The last log item starting with "Session ended" is taken as the report.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VoiceToTextPerformance")) {
            if (item.msg.startsWith("Session ended")) {
                report = item.msg;
            }
        }
        assertTrue(report, report.contains("transactionId: tx-1"));
        // One 640-byte fragment makes the sent total 640.
        assertTrue(report, report.contains("总计发送 frag size: 640"));
        // Three onTextUpdate calls give three updates: the 21-character text counts as one jump
        // and the 8-character text as one deletion. The final result "hi there" is 8 characters
        // long.
        assertTrue(report, report.contains("更新次数: 3 次"));
        assertTrue(report, report.contains("回删次数: 1 次"));
        assertTrue(report, report.contains("跳变次数: 1 次"));
        assertTrue(report, report.contains("最终文本长度: 8 字符"));
    }

    @Test
    public void speechEndsAtTheCommit() throws Exception {
        Impl impl = new Impl();
        await(impl.startSession());
        await(impl.onSoundLevelUpdate(0.5f));
        // No fragment or transaction id is sent; the commit alone must fix the speech end time.
        await(impl.startCommit());
        await(impl.onFinalTextResult("hi"));
        ShadowLog.clear();
        await(impl.endSession());
        String report = ShadowLog.getLogsForTag("VoiceToTextPerformance").get(0).msg;
        // The report must not show the speech end as -0.001, nor the end-to-end latency as -1 ms.
        assertFalse(report, report.contains("说话结束: -0.001"));
        assertFalse(report, report.contains("端到端延迟: -1 ms"));
    }
}
