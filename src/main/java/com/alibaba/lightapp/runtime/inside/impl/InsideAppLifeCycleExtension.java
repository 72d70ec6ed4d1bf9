/*
 * Adds each started mini app to the recent list kept by MiniPullManager, retries that add on exit
 * if no success has been recorded, and then removes the app from MiniPullManager when it is still
 * reported as recent. onAppStart and onAppExit both go through addToRecent, whose asynchronous
 * success callback sets the recentAdded flag that onAppExit reads. The other lifecycle points do
 * nothing unless the static surgeon hook accepts their key, and onAppRestart then returns null.
 */
package com.alibaba.lightapp.runtime.inside.impl;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppRestartResult;
import com.alibaba.ariver.app.api.point.app.AppCreatePoint;
import com.alibaba.ariver.app.api.point.app.AppDestroyPoint;
import com.alibaba.ariver.app.api.point.app.AppExitPoint;
import com.alibaba.ariver.app.api.point.app.AppLoadPoint;
import com.alibaba.ariver.app.api.point.app.AppPausePoint;
import com.alibaba.ariver.app.api.point.app.AppRestartPoint;
import com.alibaba.ariver.app.api.point.app.AppResumePoint;
import com.alibaba.ariver.app.api.point.app.AppStartPoint;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.lightapp.runtime.pull.IMiniProgramProvider;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AppUtils;
import unnamed.LogUtils;
import unnamed.MiniPullBean;
import unnamed.MiniPullGray;
import unnamed.MiniPullManager;
import unnamed.ToastUtils;

public class InsideAppLifeCycleExtension implements AppCreatePoint, AppLoadPoint, AppStartPoint, AppPausePoint, AppResumePoint, AppRestartPoint, AppExitPoint, AppDestroyPoint {
    private static transient ISurgeon $surgeonFlag;
    
    /**
     * Set only by the success callback in addToRecent and read by onAppExit; it belongs to this
     * extension instance rather than to one app, and nothing in this class resets it, so after the
     * first successful add later exits skip their retry.
     */
    public boolean recentAdded = false;

    @Override
    public void onInitialized() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-354943179")) {
            surgeon.surgeon$dispatch("-354943179", new Object[]{this});
        }
    }
    
    /**
     * Without a dispatch the body is empty, so the callback is never invoked here.
     */
    @Override
    public void loadApp(String appId, Bundle startParams, Bundle extraData, LoadResultCallback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1860716056")) {
            surgeon.surgeon$dispatch("1860716056", new Object[]{this, appId, startParams, extraData, callback});
        }
    }
    
    /**
     * Queues one app as a RECENT entry; the add completes asynchronously, so returning from here
     * says nothing about success, and each guard below ends the call with a warning log rather
     * than an exception.
     */
    public final void addToRecent(App app) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-317019833")) {
            surgeon.surgeon$dispatch("-317019833", new Object[]{this, app});
            return;
        }
        // Runs before the null check, so it receives the app even when it is null.
        AppUtils.handle(app);
        // A disabled gray switch and a null app both stop here under the same log line.
        if (!MiniPullGray.isEnabled() || app == null) {
            LogUtils.warn("mini_pull", "InsideAppLifeCycle", "gray is off");
            return;
        }
        //if in the recent queue, skip
        if (MiniPullManager.INSTANCE.getRecentCache().contains(app.getAppId())) {
            LogUtils.warn("mini_pull", "InsideAppLifeCycle", "gray is off");
            return;
        }
        // buildBean may yield null or an invalid bean; either case is logged together with the
        // bean and the add is dropped.
        MiniPullBean miniPullBean = MiniPullManager.INSTANCE.buildBean(app);
        if (miniPullBean == null || !miniPullBean.isValid()) {
            LogUtils.warn("mini_pull", "InsideAppLifeCycle", "[ERROR]miniPullBean=", miniPullBean);
            return;
        }
        try {
            // MiniPullManager.add takes a list, so the single bean is wrapped in a one-element
            // list.
            List<MiniPullBean> beans = new ArrayList<>();
            beans.add(miniPullBean);
            MiniPullManager.INSTANCE.add(beans, IMiniProgramProvider.DataType.RECENT, new IMiniProgramProvider.OnActionCallback<Void>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onSuccess(Void result) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "2136075930")) {
                        surgeon.surgeon$dispatch("2136075930", new Object[]{this, result});
                        return;
                    }
                    // This is the only place recentAdded becomes true; when Doraemon reports
                    // running mode 1 a toast also confirms the add.
                    recentAdded = true;
                    if (Doraemon.getRunningMode() == 1) {
                        ToastUtils.show(AppContextHolder.getInstance().getContext(), "add recent succ");
                    }
                }
                @Override
                public void onError(String errorCode, String message) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1991998626")) {
                        surgeon.surgeon$dispatch("1991998626", new Object[]{this, errorCode, message});
                        return;
                    }
                    // A failed add is only logged, which leaves recentAdded false so the next
                    // onAppExit tries again.
                    LogUtils.error("mini_pull", "InsideAppLifeCycleExtension", errorCode, message);
                }
            });
        } catch (Throwable t) {
            // Any throwable from submitting the add is logged by its message and swallowed, so the
            // lifecycle call itself never fails from here.
            LogUtils.error("mini_pull", "InsideAppLifeCycleExtension", t.getMessage());
        }

    }
    
    @Override
    public void onAppCreate(App app) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1916519680")) {
            surgeon.surgeon$dispatch("1916519680", new Object[]{this, app});
        }
    }
    
    @Override
    public void onAppDestroy(App app) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-735398468")) {
            surgeon.surgeon$dispatch("-735398468", new Object[]{this, app});
        }
    }
    
    @Override
    public void onAppPause(App app) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1208124800")) {
            surgeon.surgeon$dispatch("1208124800", new Object[]{this, app});
        }
    }
    
    @Override
    public AppRestartResult onAppRestart(App app, Bundle startParams, Bundle extras) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-326273657")) {
            return (AppRestartResult) surgeon.surgeon$dispatch("-326273657", new Object[]{this, app, startParams, extras});
        }
        // With no dispatch the extension supplies null as its restart result.
        return null;
    }
    
    @Override
    public void onAppResume(App app) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1375995951")) {
            surgeon.surgeon$dispatch("1375995951", new Object[]{this, app});
        }
    }
    
    @Override
    public void onAppStart(App app) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1510403988")) {
            surgeon.surgeon$dispatch("1510403988", new Object[]{this, app});
            return;
        }
        // Every start attempts the add; addToRecent itself skips apps already present in the
        // recent cache.
        addToRecent(app);
    }

    @Override
    public void onAppExit(App app) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "523061854")) {
            surgeon.surgeon$dispatch("523061854", new Object[]{this, app});
            return;
        }
        // Retries only while no add has succeeded on this instance, which also covers a start-time
        // add whose callback has not arrived yet.
        if (!recentAdded) {
            addToRecent(app);
        }
        // A null app skips the removal step.
        if (app != null && MiniPullManager.INSTANCE.isRecent(app.getAppId())) {
            MiniPullManager.INSTANCE.remove(app.getAppId());
        }
    }

    @Override
    public void onFinalized() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1747045827")) {
            surgeon.surgeon$dispatch("1747045827", new Object[]{this});
        }
    }
}
