/*
 * The voice print recording screen, where one button toggles the shared audio recorder. The first
 * tap starts recording and notes the time; the second tap stops it and sends the elapsed
 * milliseconds through uploadVoicePrint2. On success the screen finishes with RESULT_OK. On
 * failure it shows the error message as a toast and stays open, so the user can record again.
 * onDestroy stops any recording still running.
 */
package com.alibaba.android.flash.voice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.flash.idl.model.voice.MoziUploadVoicePrintRequestModel;
import com.alibaba.android.flash.idl.model.voice.MoziUploadVoicePrintResultModel;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.audio.AudioMagician;

import unnamed.ActivityUtils;
import unnamed.ConfError;
import unnamed.DentryServices;
import unnamed.R;

/**
 * The screen where the user records a voice print for flash minutes: the button starts the recorder, a second tap
 * stops it and keeps the recorded voice on the minutes server, then the screen closes with RESULT_OK.
 */
public class FlashVoicePrintRecordActivity extends DingtalkBaseActivity {
    /**
     * The elapsed-realtime of the last start, read by the stop tap to work out the duration.
     */
    private long startTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_voice_print_record);
        final TextView record = findViewById(R.id.tv_record);
        // The recorder is fetched once here and reused by every tap.
        final AudioMagician recorder = (AudioMagician) Doraemon.getArtifact("AUDIO");
        record.setOnClickListener(v -> {
            if (!recorder.isRecording()) {
                recorder.startRecord();
                // elapsedRealtime is monotonic, so changing the wall clock during a recording does
                // not change the duration.
                startTime = SystemClock.elapsedRealtime();
                record.setText(R.string.dt_flash_minutes_complete);
                return;
            }
            recorder.stopRecord();
            record.setText(R.string.dt_flash_minutes_capture_voice);
            MoziUploadVoicePrintRequestModel request = new MoziUploadVoicePrintRequestModel();
            // For example, a start at 10000 ms and a stop at 13500 ms give a duration of 3500.
            request.duration = SystemClock.elapsedRealtime() - startTime;
            DentryServices.uploadVoicePrint2(request, new DDCallback<MoziUploadVoicePrintResultModel>() {
                @Override
                public void onSuccess(MoziUploadVoicePrintResultModel result) {
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFail(ConfError error) {
                    // When error is null, null is passed as the message.
                    ActivityUtils.showToast(error == null ? null : error.getErrorMsg());
                }
            });
        });
    }

    @Override
    protected void onDestroy() {
        AudioMagician recorder = (AudioMagician) Doraemon.getArtifact("AUDIO");
        if (recorder != null && recorder.isRecording()) {
            recorder.stopRecord();
        }
        super.onDestroy();
    }

    /** Opens the screen with the params as extras. */
    public static void start(Context context, Bundle params) {
        Intent intent = new Intent(context, FlashVoicePrintRecordActivity.class);
        if (params != null) {
            intent.putExtras(params);
        }
        // NEW_TASK lets a context that is not an activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
