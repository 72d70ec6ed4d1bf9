/*
 * Feeds the session operation manager singleton one org's three text-roll tasks, then checks which
 * text it dispatches and which view it records. The task helper builds each detail model with a
 * priority, a lifecycle window and texts. updateTasks stores the org's list, and
 * dispatchCurrentContent reports the chosen text through a listener. recordView writes to the
 * operation plan service, and the test reads that service back from the service locator.
 */
package com.alibaba.android.rimet.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.rimet.realm.idl.OperationPlanI;
import com.alibaba.android.rimet.realm.idl.OperationPlanServer;
import com.alibaba.android.rimet.realm.operation.SessionOperationManager;
import com.alibaba.android.rimet.realm.operation.model.OperationTaskContentModel;
import com.alibaba.android.rimet.realm.operation.model.OperationTaskDetailModel;
import com.alibaba.android.rimet.realm.operation.model.OperationTaskLifeCycle;
import com.alibaba.android.rimet.realm.operation.model.OperationTaskModel;
import com.alibaba.android.rimet.realm.operation.model.OperationTaskTextRollModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import unnamed.ServiceLocator2;

@RunWith(RobolectricTestRunner.class)
public class SessionOperationManagerTest {

    /**
     * Every nested object is created so that no lifecycle or content field is left null; start and
     * end are epoch milliseconds, matching System.currentTimeMillis in the test.
     */
    private static OperationTaskDetailModel task(String id, int priority, long start, long end, String... texts) {
        OperationTaskDetailModel t = new OperationTaskDetailModel();
        t.taskId = id;
        t.priority = priority;
        t.lifecycle = new OperationTaskLifeCycle();
        t.lifecycle.startTime = start;
        t.lifecycle.endTime = end;
        t.taskContent = new OperationTaskContentModel();
        t.taskContent.textRoll = new OperationTaskTextRollModel();
        t.taskContent.textRoll.interval = 1;
        t.taskContent.textRoll.textList = Arrays.asList(texts);
        return t;
    }

    @Test
    public void runningTaskOfHighestPriorityGivesTheOrgsTextAndViewsAreRecorded() {
        long now = System.currentTimeMillis();
        OperationTaskModel org = new OperationTaskModel();
        org.taskType = 9002;
        org.orgId = 42L;
        // 86,400,000 ms is one day. Two tasks run from a second ago until tomorrow, and the
        // priority-9 task ended a second ago. So the expected winner is the running priority-5
        // task, not the highest priority overall.
        org.taskList = Arrays.asList(
                task("low", 1, now - 1000, now + 86_400_000L, "low text"),
                task("high", 5, now - 1000, now + 86_400_000L, "welcome"),
                task("over", 9, now - 3 * 86_400_000L, now - 1000, "expired"));
        SessionOperationManager manager = SessionOperationManager.getInstance();
        manager.updateTasks(Collections.singletonList(org));
        // A one-element array lets the anonymous listener hand back the text, since captured
        // locals must be effectively final.
        String[] shown = new String[1];
        manager.dispatchCurrentContent(42L, new ApiEventListener<String>() {
            public void onDataReceived(String text) { shown[0] = text; }
            public void onException(String code, String reason) { }
            public void onProgress(String data, int progress) { }
        });
        assertEquals("welcome", shown[0]);
        // Org 7 was given no tasks, and shown[0] still holds "welcome", so the null check passes
        // only if the manager calls onDataReceived with null for it.
        manager.dispatchCurrentContent(7L, new ApiEventListener<String>() {
            public void onDataReceived(String text) { shown[0] = text; }
            public void onException(String code, String reason) { }
            public void onProgress(String data, int progress) { }
        });
        assertNull(shown[0]);

        manager.recordView(42L);
        // The cast needs the locator's registered implementation to be this server type, whose
        // records list is read directly.
        OperationPlanServer server = (OperationPlanServer) ServiceLocator2.getService(OperationPlanI.class);
        assertEquals("high", server.records.get(server.records.size() - 1).taskId);
        assertEquals("VIEW", server.records.get(server.records.size() - 1).type);
    }
}
