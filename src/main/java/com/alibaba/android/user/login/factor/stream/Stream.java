/*
 * Carries a scene id and code to a VerifyTask and relays outcomes to a single registered callback.
 * execute gives the task the activity, this stream and the scene, then submits it through
 * CallbackUtils2, and the task holds this stream from then on. Outcomes reach the callback through
 * notifySuccess or notifyFail, which forward them only when a callback is set.
 */
package com.alibaba.android.user.login.factor.stream;

import android.app.Activity;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.CallbackUtils2;
import unnamed.VerifyTask;

public class Stream<T> {
   public interface StreamCallback<T> {
        void onSuccess(T result);
        void onFail(String errorCode, String errorMsg);
    }

    /**
     * Every method first asks InstrumentAPI whether this flag supports its key; if so, the call
     * goes to surgeon$dispatch with this and its arguments, and the body is skipped.
     */
    private static transient ISurgeon $surgeonFlag;

    public StreamCallback<T> callback;

    public String sceneId;
    public String sceneCode;

    public Stream(String sceneId, String sceneCode) {
        this.sceneId = sceneId;
        this.sceneCode = sceneCode;
    }

    public void execute(Activity activity, VerifyTask task) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2144836009")) {
            surgeon.surgeon$dispatch("-2144836009", new Object[]{this, activity, task});
            return;
        }
        // A null task is ignored and the callback is never told. The three setters run before
        // submit, so the task already has its activity, stream and scene when it is handed over.
        if (null != task) {
            task.setActivity(activity);
            task.setStream(this);
            task.setScene(sceneId, sceneCode);
            CallbackUtils2.submit(task);
        }

    }

   public Stream() {
    }

    /**
     * Takes a raw StreamCallback, so a callback with any type argument is accepted. Any notify
     * call made while no callback is set is dropped, not queued.
     */
    public void setCallback(StreamCallback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1747819754")) {
            surgeon.surgeon$dispatch("-1747819754", new Object[]{this, callback});
            return;
        }
        this.callback = callback;
    }

    public void notifySuccess(T result) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2091830600")) {
            surgeon.surgeon$dispatch("-2091830600", new Object[]{this, result});
            return;
        }
        if(callback!=null){
            callback.onSuccess(result);
        }
    }


    public void notifyFail(String errorCode, String errorMsg) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1300921055")) {
            surgeon.surgeon$dispatch("-1300921055", new Object[]{this, errorCode, errorMsg});
            return;
        }
        if(callback!=null){
            callback.onFail(errorCode,errorMsg);
        }

    }


}
