/*
 * Asr service contract for a conference session. Callers start or pause Asr, query licenses and
 * transcription, and change the receiver type through asynchronous DDCallback methods; getAsrInfo
 * returns the current state directly. Changes are pushed to three kinds of listener, each with its
 * own add/remove pair: AsrObserver receives old and new AsrInfo snapshots, AsrSink receives each
 * text message, and AsrLicenseObserver receives per-scene license changes.
 */
package com.alibaba.android.mozisdk.conf.service.asr;

import androidx.annotation.NonNull;

import com.alibaba.android.mozisdk.conf.service.ApiService;
import com.alibaba.android.mozisdk.mozi.idl.minutes.MoziMinutesTextChangeMessage;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoResultModel;
import com.alibaba.android.mozisdk.utils.DDCallback;

public interface AsrService extends ApiService {

    /**
     * Mutable state snapshot passed to getAsrInfo callers and to AsrObserver. Fields left unset
     * keep Java defaults (false, 0 or null), and receiverType starts at 0. toString prints every
     * field so a whole snapshot fits in one log line.
     */
    class AsrInfo {
        /**
         * Starts at Default so a snapshot read before any state update still has a non-null state.
         */
        public AsrState state = AsrState.Default;
        public boolean canCreateSummary;
        public int receiverType = 0;
        public String receiverNick;
        public int startType;
        public long creator;
        public long closer;
        public long owner;
        public boolean allowParticipantsStart;
        public String value;
        public int commerceValue;
        public int autoStartFailedCode;
        // asr entry
        /** The plan's control status text for the AI agent (see ControlSetting.Status.parseStatus). */
        public String planCode;
        /** Whether a summary will be made of the transcription. */
        public boolean hasSummary;
        /** Who started the transcription; 3: the organisation. */
        public int source;

        // running top float
        /** How the transcription was started (as source); 3: by the organisation. */
        public int getTriggerStyle() {
            return source;
        }

        @Override
        public String toString() {
            return "AsrInfo{" +
                    "state=" + state +
                    ", canCreateSummary=" + canCreateSummary +
                    ", receiverType=" + receiverType +
                    ", receiverNick='" + receiverNick + '\'' +
                    ", startType=" + startType +
                    ", creator=" + creator +
                    ", closer=" + closer +
                    ", owner=" + owner +
                    ", allowParticipantsStart=" + allowParticipantsStart +
                    ", value=" + value +
                    ", commerceValue=" + commerceValue +
                    ", autoStartFailedCode=" + autoStartFailedCode +
                    '}';
        }
    }


    enum AsrState {
        Default,
        Active,
        Paused,
        Ended,
    }

    void startAsr(String scene, boolean autoStart, DDCallback callback);

    /**
     * Request-object form of startAsr. Unlike the two-argument overload it can also carry
     * receiverType, which is a boxed Integer and so may be left null.
     */
    void startAsr(AsrStartParams request, DDCallback callback);

    void pauseAsr(String scene, DDCallback callback);


    void queryLicense(String scene, DDCallback<MoziQueryLicenseInfoResultModel> callback);


    /**
     * Synchronous counterpart of queryLicense for the same scene key; it returns the model
     * directly instead of passing it to a callback.
     */
    MoziQueryLicenseInfoResultModel getLicense(String scene);


    void queryTranscribe(String scene, DDCallback<Boolean> callback);


    void enableParticipantsStartAsr(boolean enable, DDCallback callback);

    /**
     * Marked non-null, so callers can read fields without a null check.
     */
    @NonNull
    AsrInfo getAsrInfo();

    void addObserver(AsrObserver observer);

    void removeObserver(AsrObserver observer);

    void addAsrSink(AsrSink sink);

    void removeAsrSink(AsrSink sink);

    void addLicenseObserver(AsrLicenseObserver licenseObserver);

    void removeLicenseObserver(AsrLicenseObserver licenseObserver);

    void updateReceiverType(int receiverType, DDCallback callback);

    interface AsrSink {
        void onAsrText(MoziMinutesTextChangeMessage asrText);
    }

    interface AsrObserver {
        /**
         * Receives both snapshots so an observer can compare individual fields, for example
         * asrState moving from Active to Paused.
         */
        void onAsrInfoChange(@NonNull AsrInfo oldInfo, @NonNull AsrInfo newInfo);
    }

    interface AsrLicenseObserver {
        /**
         * Only the previous license model for the scene is passed. The current one would be read
         * separately, for example through getLicense(scene).
         */
        void onAsrLicenseChange(@NonNull String scene, @NonNull MoziQueryLicenseInfoResultModel oldInfo);
    }


    class AsrStartParams {
        public String scene;
        public boolean autoStart;
        public Integer shareRange;

        @Override
        public String toString() {
            return "AsrStartParams{" +
                    "scene='" + scene + '\'' +
                    ", autoStart=" + autoStart +
                    ", shareRange=" + shareRange +
                    '}';
        }
    }

}
