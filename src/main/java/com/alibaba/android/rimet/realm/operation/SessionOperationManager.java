/*
 * Keeps at most one operation task per organization id and hands that task's current rolling text
 * to an ApiEventListener. The in-memory map detailsByOrgId serves every read. It is filled either
 * from database rows on the work thread (loadFromDb through buildDetailMap) or from server task
 * lists (updateTasks, updateGlobal), which also write to the database through operationDao.
 * initFlag marks the map as loaded: database loads skip when it is set, and the resume hook
 * registered by init clears it after a calendar-day change so a reload runs.
 */
package com.alibaba.android.rimet.realm.operation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.rimet.realm.idl.OperationPlanI;
import com.alibaba.android.rimet.realm.idl.OperationRecordRequestModel;
import com.alibaba.android.rimet.realm.operation.db.SessionOperationEntry;
import com.alibaba.android.rimet.realm.operation.model.OperationTaskContentModel;
import com.alibaba.android.rimet.realm.operation.model.OperationTaskDetailModel;
import com.alibaba.android.rimet.realm.operation.model.OperationTaskGlobalModel;
import com.alibaba.android.rimet.realm.operation.model.OperationTaskLifeCycle;
import com.alibaba.android.rimet.realm.operation.model.OperationTaskModel;
import com.alibaba.android.rimet.realm.operation.model.OperationTaskTextRollModel;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompatAdapter;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.fastjson.JSON;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActivityUtils;
import unnamed.AppContextHolder;
import unnamed.GrayFlagStore;
import unnamed.GraySwitch;
import unnamed.ListUtils2;
import unnamed.LoadCallback;
import unnamed.LogUtil;
import unnamed.NumberParser;
import unnamed.ServiceLocator2;
import unnamed.SessionOperationDao;

public class SessionOperationManager {
    /**
     * Each method checks this flag with its own key before its body; when the key is supported,
     * the call goes to surgeon$dispatch and the local logic is skipped.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * Notified after task updates, org-change broadcasts and day-change reloads;
     * setContentChangeListener replaces it and pushes the current text at once.
     */
    public ApiEventListener<String>    contentChangeListener;
    public SessionOperationDao         operationDao = new SessionOperationDao();
    /**
     * Volatile so that a whole map swapped in by loadFromDb on the work thread is seen by readers
     * on other threads. An org mapped to null, as updateTasks does for an empty task list, reads
     * the same as an absent org.
     */
    public volatile Map<Long, OperationTaskDetailModel> detailsByOrgId;
    /**
     * Set once detailsByOrgId holds loaded data, from the database or from updateTasks; while it
     * is set, loadAndDispatch and loadFromDb leave the map alone.
     */
    public AtomicBoolean               initFlag     = new AtomicBoolean(false);

    private SessionOperationManager() {
        detailsByOrgId = new HashMap();
    }

    /**
     * Picks the text for the number of whole intervals elapsed since the task's start day,
     * wrapping round the list. For example, with interval 2 days and 3 texts, intervalMillis is
     * 172800000 and a cycle lasts 6 days. At 5 days and some hours after dayStart, 5.x days modulo
     * 6 days divided by 2 days gives index 2, the third text. At 7 days the result is 1 day
     * divided by 2 days, which gives index 0 again.
     */
    public final String getCurrentText(OperationTaskDetailModel operationTaskDetailModel) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "257890711")) {
            return (String) iSurgeon.surgeon$dispatch("257890711", new Object[]{this, operationTaskDetailModel});
        }
        long now = ActivityUtils.currentTimeMillis();
        long dayStart = alignToDay(operationTaskDetailModel.lifecycle.startTime, TIME_OF_DAY.START);
        // The interval is in days; casting to long before multiplying keeps the product in long
        // arithmetic, so large intervals do not overflow int.
        long intervalMillis = ((long) operationTaskDetailModel.taskContent.textRoll.interval.intValue()) * 24 * 60 * 60 * 1000;
        long textCount = operationTaskDetailModel.taskContent.textRoll.textList.size();
        // Returning here also keeps the modulo and division below from dividing by zero.
        if (intervalMillis == 0) {
            return null;
        }
        // Texts rotate one per interval, counted from the start day of the task
        return operationTaskDetailModel.taskContent.textRoll.textList.get((int) ((now - dayStart) % (textCount * intervalMillis) / intervalMillis));
    }

    /**
     * Reads only from detailsByOrgId and never loads, so with a null listener the call is just a
     * log line. A non-positive orgId, or an org with no task or mapped to null, makes the listener
     * receive null.
     */
    public final void dispatchCurrentContent(long orgId, ApiEventListener<String> apiEventListener) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-253368277")) {
            iSurgeon.surgeon$dispatch("-253368277", new Object[]{this, Long.valueOf(orgId), apiEventListener});
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[session_op] getCurrentContent, orgId is ");
        sb.append(orgId);
        LogUtil.log(sb.toString());
        if (apiEventListener != null) {
            OperationTaskDetailModel operationTaskDetailModel = this.detailsByOrgId.get(Long.valueOf(orgId));
            if (orgId <= 0 || operationTaskDetailModel == null) {
                apiEventListener.onDataReceived(null);
            } else {
                apiEventListener.onDataReceived(getCurrentText(operationTaskDetailModel));
            }
        }
    }

    /**
     * Chooses which day boundary alignToDay returns.
     */
    public enum TIME_OF_DAY {
        START,
        END
    }

    /**
     * Truncates the time to a whole day; END moves it to the following day boundary.
     */
    public final long alignToDay(long time, TIME_OF_DAY timeOfDay) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1663424344")) {
            return ((Long) iSurgeon.surgeon$dispatch("-1663424344", new Object[]{this, Long.valueOf(time), timeOfDay})).longValue();
        }
        // Whole days since the epoch, with 86400000 milliseconds per day. For example, time
        // 90000000 gives 1 day, so START returns 86400000 and END returns 172800000. A time
        // exactly on a boundary still moves a full day forward with END.
        long days = time / 86400000;
        if (timeOfDay == TIME_OF_DAY.END) {
            days++;
        }
        return days * 86400000;
    }

    /**
     * When the map is not loaded, this starts an asynchronous database load and still dispatches
     * at once from the current map. The listener may therefore first get null and then, when
     * loadFromDb finishes, the loaded text.
     */
    public void loadAndDispatch(long orgId, ApiEventListener<String> apiEventListener) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1542978874")) {
            iSurgeon.surgeon$dispatch("-1542978874", new Object[]{this, Long.valueOf(orgId), apiEventListener});
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[session_op] initFlagValue is ");
        sb.append(this.initFlag.get());
        LogUtil.log(sb.toString());
        if (!this.initFlag.get()) {
            loadFromDb(orgId, apiEventListener);
        }
        dispatchCurrentContent(orgId, apiEventListener);
    }

    /**
     * The query runs on the work thread. initFlag is checked before the query and again under the
     * manager's lock, which updateTasks and updateGlobal also hold. A map already installed by
     * them or by an earlier load is therefore not replaced with database rows.
     */
    public final void loadFromDb(final long orgId, final ApiEventListener<String> apiEventListener) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1624476734")) {
            iSurgeon.surgeon$dispatch("1624476734", new Object[]{this, Long.valueOf(orgId), apiEventListener});
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[session_op] getOperationDataFromDB, orgId is ");
        sb.append(orgId);
        LogUtil.log(sb.toString());
        getWorkThread().start(new Runnable() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void run() {
                ISurgeon iSurgeon = $surgeonFlag;
                if (InstrumentAPI.support(iSurgeon, "30727131")) {
                    iSurgeon.surgeon$dispatch("30727131", new Object[]{this});
                } else if (SessionOperationManager.this.initFlag.get()) {
                    LogUtil.log("[session_op] getOperationDataFromDB initFlagValue is true");
                } else {
                    List<SessionOperationEntry> query = SessionOperationManager.this.operationDao.query();
                    StringBuilder sb = new StringBuilder();
                    sb.append("[session_op] query from db, size is ");
                    sb.append(query.size());
                    LogUtil.log(sb.toString());
                    SessionOperationManager sessionOperationManager = SessionOperationManager.this;
                    synchronized (sessionOperationManager) {
                        if (sessionOperationManager.initFlag.get()) {
                            return;
                        }
                        sessionOperationManager.detailsByOrgId = sessionOperationManager.buildDetailMap(query);
                        SessionOperationManager.this.initFlag.set(true);
                    }
                    // Runs outside the lock, and only when this load installed the map; the early
                    // return inside the lock skips it.
                    SessionOperationManager.this.dispatchCurrentContent(orgId, apiEventListener);
                }
            }
        });
    }

    /**
     * Does nothing unless GraySwitch.isSessionOperationEnabled(). Otherwise it loads for the
     * current org, stores the load time and registers a resume callback and an org-change
     * receiver. Every call registers another pair of these hooks.
     */
    public void init() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1799369371")) {
            iSurgeon.surgeon$dispatch("-1799369371", new Object[]{this});
        } else if (!GraySwitch.isSessionOperationEnabled()) {
            LogUtil.log("[session_op] gray disabled, init abort");
        } else {
            LogUtil.log("[session_op] init manager");
            // A null listener means this first load only fills the map and notifies no one.
            loadAndDispatch(ContactInterface.getInstance().getCurrentOrgId(), null);
            // The resume callback compares against this stored time to detect a change of calendar
            // day.
            GrayFlagStore.putLong("pref_key_init_time", ActivityUtils.currentTimeMillis());
            ((LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE")).registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksCompatAdapter() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onActivityResumed(Activity activity) {
                    ISurgeon iSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(iSurgeon, "-2058543733")) {
                        iSurgeon.surgeon$dispatch("-2058543733", new Object[]{this, activity});
                        return;
                    }
                    // Reload once the day has changed since the last load
                    if (!SessionOperationManager.this.isSameDay(GrayFlagStore.getLong("pref_key_init_time"), ActivityUtils.currentTimeMillis())) {
                        // initFlag is cleared first so that loadFromDb passes both of its checks
                        // and replaces the map. The new load time is then stored, so later resumes
                        // on the same day do nothing.
                        SessionOperationManager.this.initFlag.set(false);
                        final long orgId = ContactInterface.getInstance().getCurrentOrgId();
                        SessionOperationManager.this.loadFromDb(orgId, SessionOperationManager.this.contentChangeListener);
                        GrayFlagStore.putLong("pref_key_init_time", ActivityUtils.currentTimeMillis());
                    }
                }
            });
            // An org switch only re-reads detailsByOrgId, which is keyed by org, and does not
            // reload.
            final IntentFilter intentFilter = new IntentFilter("action_key_select_org_id_change");
            LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).registerReceiver(new BroadcastReceiver() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onReceive(Context context, Intent intent) {
                    ISurgeon iSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(iSurgeon, "-50431706")) {
                        iSurgeon.surgeon$dispatch("-50431706", new Object[]{this, context, intent});
                        return;
                    }
                    long orgId = ContactInterface.getInstance().getCurrentOrgId();
                    SessionOperationManager.this.dispatchCurrentContent(orgId, SessionOperationManager.this.contentChangeListener);
                }
            }, intentFilter);
        }
    }

    /**
     * YEAR, MONTH and DAY_OF_MONTH are compared in the default time zone, unlike the UTC days of
     * alignToDay.
     */
    public final boolean isSameDay(long firstTime, long secondTime) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-880441235")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-880441235", new Object[]{this, Long.valueOf(firstTime), Long.valueOf(secondTime)})).booleanValue();
        }
        Calendar first = Calendar.getInstance();
        Calendar second = Calendar.getInstance();
        first.setTimeInMillis(firstTime);
        second.setTimeInMillis(secondTime);
        // All three fields must match; for example, 23:59 and 00:01 local time are different days
        // even though only two minutes apart.
        if (first.get(Calendar.YEAR) != second.get(Calendar.YEAR) || first.get(Calendar.MONTH) != second.get(Calendar.MONTH) || first.get(Calendar.DAY_OF_MONTH) != second.get(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        return true;
    }

    /**
     * Builds one detail per orgId from database rows. Null rows and rows whose startTime is still
     * in the future are skipped. A later row replaces the stored one unless the stored priority is
     * strictly higher, so on equal priority the last row wins: rows for one org with priorities 3,
     * 5, 5 end with the second 5.
     */
    public final Map<Long, OperationTaskDetailModel> buildDetailMap(List<SessionOperationEntry> list) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-210285918")) {
            return (Map) iSurgeon.surgeon$dispatch("-210285918", new Object[]{this, list});
        }
        OperationTaskDetailModel existing;
        HashMap detailsByOrg = new HashMap();
        for (SessionOperationEntry sessionOperationEntry : list) {
            if (sessionOperationEntry != null && sessionOperationEntry.startTime > ActivityUtils.currentTimeMillis()) {
                continue;
            }
            // Keep only the entry with the highest priority per org
            if (!(sessionOperationEntry == null || ((existing = (OperationTaskDetailModel) detailsByOrg.get(sessionOperationEntry.orgId)) != null && NumberParser.toInt(existing.priority) > sessionOperationEntry.priority))) {
                OperationTaskDetailModel detail = new OperationTaskDetailModel();
                detail.taskId = sessionOperationEntry.taskId;
                detail.priority = sessionOperationEntry.priority;
                detail.lifecycle = new OperationTaskLifeCycle();
                detail.lifecycle.startTime = sessionOperationEntry.startTime;
                detail.lifecycle.endTime = sessionOperationEntry.endTime;
                detail.taskContent = new OperationTaskContentModel();
                detail.taskContent.textRoll = new OperationTaskTextRollModel();
                detail.taskContent.textRoll.interval = sessionOperationEntry.interval;
                // The row's contents field is parsed as a JSON array of strings into the rolling
                // text list.
                detail.taskContent.textRoll.textList = parseContentList(sessionOperationEntry.contents);
                detailsByOrg.put(sessionOperationEntry.orgId, detail);
            }
        }
        return detailsByOrg;
    }

    /**
     * Sends a VIEW record with the org id as corpId and the org's current taskId through the
     * OperationPlanI service. Nothing is sent when the service is unavailable or the org has no
     * task, and the outcome is only logged.
     */
    public void recordView(long orgId) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-303588509")) {
            iSurgeon.surgeon$dispatch("-303588509", new Object[]{this, Long.valueOf(orgId)});
            return;
        }
        OperationPlanI operationPlanI = ServiceLocator2.getService(OperationPlanI.class);
        if (operationPlanI != null) {
            OperationRecordRequestModel operationRecordRequestModel = new OperationRecordRequestModel();
            operationRecordRequestModel.corpId = String.valueOf(orgId);
            OperationTaskDetailModel operationTaskDetailModel = this.detailsByOrgId.get(Long.valueOf(orgId));
            if (operationTaskDetailModel != null) {
                operationRecordRequestModel.taskId = operationTaskDetailModel.taskId;
                operationRecordRequestModel.type = "VIEW";
                operationPlanI.record(operationRecordRequestModel, new LoadCallback<Boolean>() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onLoadSuccess(Boolean bool) {
                        ISurgeon iSurgeon = $surgeonFlag;
                        if (InstrumentAPI.support(iSurgeon, "-2058867677")) {
                            iSurgeon.surgeon$dispatch("-2058867677", new Object[]{this, bool});
                            return;
                        }
                        LogUtil.logWithTag("SessionOperationManager", "record session operation view exposure success");
                    }

                    @Override
                    public void onException(String code, String reason, Throwable th) {
                        ISurgeon iSurgeon = $surgeonFlag;
                        if (InstrumentAPI.support(iSurgeon, "1066186825")) {
                            iSurgeon.surgeon$dispatch("1066186825", new Object[]{this, code, reason, th});
                            return;
                        }
                        StringBuilder sb = new StringBuilder();
                        sb.append("record session operation view exposure failed, error code is ");
                        sb.append(code);
                        sb.append(" error msg is ");
                        sb.append(reason);
                        LogUtil.logWithTag("SessionOperationManager", sb.toString());
                    }
                });
            }
        } else {
            LogUtil.log("operation request abort, service is null");
        }
    }

    /**
     * Applies server task lists under the manager's lock; a null or empty list changes nothing and
     * dispatches nothing. Only models with task type 9002 and a positive orgId count. An empty
     * taskList deletes that org's rows in the background and maps the org to null. Otherwise,
     * tasks with texts that have not ended are kept, and among those whose start and end bracket
     * now, the highest priority is shown, with ties keeping the earlier task. For example, an
     * active task of priority 2 and one of priority 4 starting tomorrow are both kept, but 2 is
     * shown.
     */
    public synchronized void updateTasks(List<OperationTaskModel> list) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1989563711")) {
            iSurgeon.surgeon$dispatch("1989563711", new Object[]{this, list});
        } else if (!ListUtils2.isEmpty(list)) {
            final Map tasksByOrgId = new HashMap();
            for (OperationTaskModel operationTaskModel : list) {
                if (operationTaskModel != null && NumberParser.toInt(operationTaskModel.taskType) == 9002 && NumberParser.toLong(operationTaskModel.orgId) > 0) {
                    final long orgId = NumberParser.toLong(operationTaskModel.orgId);
                    if (ListUtils2.isEmpty(operationTaskModel.taskList)) {
                        getWorkThread().start(new Runnable() {
                            private static transient ISurgeon $surgeonFlag;

                            @Override
                            public void run() {
                                ISurgeon iSurgeon = $surgeonFlag;
                                if (InstrumentAPI.support(iSurgeon, "-649331239")) {
                                    iSurgeon.surgeon$dispatch("-649331239", new Object[]{this});
                                } else {
                                    SessionOperationManager.this.operationDao.deleteByOrgId(orgId);
                                }
                            }
                        });
                        this.detailsByOrgId.put(Long.valueOf(orgId), null);
                    } else {
                        OperationTaskDetailModel activeTask = null;
                        ArrayList liveTasks = new ArrayList();
                        for (OperationTaskDetailModel task : operationTaskModel.taskList) {
                            // Keep tasks with texts that have not ended; the active one with the highest priority is shown
                            if (!(task == null || task.lifecycle == null || task.taskContent == null || task.taskContent.textRoll == null || ListUtils2.isEmpty(task.taskContent.textRoll.textList) || NumberParser.toLong(task.lifecycle.endTime) < ActivityUtils.currentTimeMillis())) {
                                liveTasks.add(task);
                                if (NumberParser.toLong(task.lifecycle.startTime) < ActivityUtils.currentTimeMillis() && NumberParser.toLong(task.lifecycle.endTime) > ActivityUtils.currentTimeMillis() && (activeTask == null || task.priority.intValue() > activeTask.priority.intValue())) {
                                    activeTask = task;
                                }
                            }
                        }
                        // Tasks that have not started are saved too; buildDetailMap takes them
                        // from the database once their start time has passed.
                        tasksByOrgId.put(Long.valueOf(orgId), liveTasks);
                        this.detailsByOrgId.put(Long.valueOf(orgId), activeTask);
                    }
                }
            }
            // Saves the kept tasks of every processed org in one background call. Orgs whose
            // taskList was empty were handled by the delete above and are not in this map.
            getWorkThread().start(new Runnable() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void run() {
                    ISurgeon iSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(iSurgeon, "1838181594")) {
                        iSurgeon.surgeon$dispatch("1838181594", new Object[]{this});
                        return;
                    }
                    SessionOperationManager.this.operationDao.saveAll(tasksByOrgId);
                }
            });
            // Marking the map loaded stops a pending or later database load from replacing these
            // server results; the current org's text is then pushed to the listener.
            this.initFlag.set(true);
            long currentOrgId = ContactInterface.getInstance().getCurrentOrgId();
            dispatchCurrentContent(currentOrgId, this.contentChangeListener);
        }
    }

    /**
     * With isAll set, the stored rows and the in-memory map are both cleared before modelList is
     * applied, so orgs missing from the list lose their task. Without it, only the listed orgs
     * change. The nested updateTasks call re-enters the same lock.
     */
    public synchronized void updateGlobal(@NonNull OperationTaskGlobalModel operationTaskGlobalModel) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1845626098")) {
            iSurgeon.surgeon$dispatch("1845626098", new Object[]{this, operationTaskGlobalModel});
            return;
        }
        if (operationTaskGlobalModel.isAll) {
            clearOperations();
            this.detailsByOrgId.clear();
        }
        updateTasks(operationTaskGlobalModel.modelList);
    }

    /**
     * When GraySwitch.isListenerResetEnabled() is on, a null listener only clears the field
     * without dispatching. Otherwise the given listener, even null, is stored and receives the
     * current org's text right away.
     */
    public void setContentChangeListener(ApiEventListener<String> apiEventListener) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1385204298")) {
            iSurgeon.surgeon$dispatch("-1385204298", new Object[]{this, apiEventListener});
        } else if (!GraySwitch.isListenerResetEnabled() || apiEventListener != null) {
            this.contentChangeListener = apiEventListener;
            dispatchCurrentContent(ContactInterface.getInstance().getCurrentOrgId(), this.contentChangeListener);
            LogUtil.log("[session_op] setContentChangeListener");
        } else {
            this.contentChangeListener = null;
        }
    }

    /**
     * Holds the single instance, created on first use of this class; JVM class initialization runs
     * the constructor only once.
     */
    public static class InstanceHolder {
        public static final SessionOperationManager INSTANCE = new SessionOperationManager();

        private InstanceHolder() {
        }

        public static SessionOperationManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Every caller gets the instance held by InstanceHolder unless the surgeon flag takes over.
     */
    public static SessionOperationManager getInstance() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "128090386")) {
            return (SessionOperationManager) iSurgeon.surgeon$dispatch("128090386", new Object[0]);
        }
        return InstanceHolder.getInstance();
    }

    /**
     * Deletes all stored rows on the work thread and returns at once; detailsByOrgId is not
     * touched here.
     */
    public void clearOperations() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1649845495")) {
            iSurgeon.surgeon$dispatch("1649845495", new Object[]{this});
        } else {
            getWorkThread().start(new Runnable() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void run() {
                    ISurgeon iSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(iSurgeon, "-1776727332")) {
                        iSurgeon.surgeon$dispatch("-1776727332", new Object[]{this});
                    } else {
                        SessionOperationManager.this.operationDao.deleteAll();
                    }
                }
            });
        }
    }

    /**
     * Parses a JSON array of strings with fastjson; for example, ["a","b"] gives a two-element
     * list.
     */
    public final List<String> parseContentList(String json) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1638335820")) {
            return (List) iSurgeon.surgeon$dispatch("-1638335820", new Object[]{this, json});
        }
        return JSON.parseArray(json, String.class);
    }

    /**
     * Every database read, save and delete in this class is started on the thread this returns,
     * named session_operation.
     */
    public final com.alibaba.doraemon.threadpool.Thread getWorkThread() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "987654321")) {
            return (com.alibaba.doraemon.threadpool.Thread) iSurgeon.surgeon$dispatch("987654321", new Object[]{this});
        }
        return ActivityUtils.getThread("session_operation", 1);
    }
}
