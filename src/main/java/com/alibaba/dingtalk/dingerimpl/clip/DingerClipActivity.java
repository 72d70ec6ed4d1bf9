/*
 * Lets the user trim a recorded audio file, either by a manually selected range or by an automatic
 * pass that finds and removes blank (silent) segments, and then save the result as a new record.
 * onCreate resolves an AudioExtra (from the intent, or built from a fid), checks that the file
 * exists, and loads its waveform through DingerAudioHandler into ClipView. Every clip writes a new
 * file and reloads the waveform from it, so each later operation works on the latest output.
 * ClipView's controller holds the ClipState and the selection, and any change to them re-runs
 * updateButtons. On destroy a local broadcast reports whether a new record was saved.
 */
package com.alibaba.dingtalk.dingerimpl.clip;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment;
import com.alibaba.android.dingtalkui.dialog.DtBottomAlertDialogFragment;
import com.alibaba.android.dingtalkui.dialog.DtImageDialogV3Fragment;
import com.alibaba.android.dingtalkui.dialog.interfaces.IDtCommonImageDialog;
import com.alibaba.dingtalk.dingerimpl.clip.data.AudioExtra;
import com.alibaba.dingtalk.dingerimpl.clip.data.ClipState;
import com.alibaba.dingtalk.dingerimpl.clip.data.OnClipListener;
import com.alibaba.dingtalk.dingerimpl.clip.ui.ClipController;
import com.alibaba.dingtalk.dingerimpl.clip.ui.ClipView;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.alibaba.dingtalk.dingerimpl.wifi.OggData;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.utils.FileUtils;
import com.alibaba.wukong.CallbackUtils;
import com.android.dingersdk.nativeInterface.AudioClipParam;
import com.android.dingersdk.nativeInterface.AudioFileParam;
import com.android.dingersdk.nativeInterface.DingerAudioTools;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import unnamed.DingerEntryManager;
import unnamed.ResourceUtils;
import unnamed.ViewClickGuard;
import unnamed.BlankSegmentResult;
import unnamed.BlankTimeUtils;
import unnamed.DingerManager;
import unnamed.ViewIdRes;
import unnamed.ActivityUtils;
import unnamed.MainThreadHandler;
import unnamed.DrawableRes5;
import unnamed.LayoutRes4;
import unnamed.DingerLogger;
import unnamed.ToastUtils;
import unnamed.AiClipGuideHelper;
import unnamed.StringRes6;
import unnamed.AudioWaveData;
import unnamed.RecordFileNames;
import unnamed.DialogShowHelper;
import unnamed.OggDataConverter;
import unnamed.NumberParser;
import unnamed.CollectionUtils4;
import unnamed.StorageDirectories;
import unnamed.A1FeatureConfig;
import unnamed.DeviceInfoManager;

/**
 * 裁剪音频
 */
public class DingerClipActivity extends DingtalkBaseActivity implements View.OnClickListener {

    /**
     * Log tag passed to every DingerLogger call in this activity.
     */
    private static final String TAG = "DingerClipActivity";

    // Views
    public TextView backView;
    public TextView titleView;
    public TextView saveAsView;
    public View clipActionLayout;
    public View aiClipActionLayout;
    public View btnAiClip;
    public View btnClip;
    public ClipView clipView;
    public View btnAiClipCancel;
    public View btnAiClipConfirm;

    // Data
    public DingerAudioHandler audioHandler;

    /**
     * Set only after the argument and file checks in onCreate pass. onDestroy still runs after an
     * early finish(), so it reads this flag to skip releasing views and the handler that were
     * never created.
     */
    public boolean initialized = false;
    /**
     * Set to true only in onSaveSuccess, after the new record is inserted; notifyClipResult
     * broadcasts it.
     */
    public boolean newFileSaved; // 文件夹中是否有新文件生成
    /**
     * True from the start of doAiClipAudio until its END callback or cancelAiClipAudio; it decides
     * whether the native smart clip must be cancelled.
     */
    public boolean aiClipProcessing = false;
    /**
     * Counts confirmed automatic clips. At 3 the AI clip button only shows a "no more" toast; it
     * is also forced to 3 when a run finds no blank segments.
     */
    public int aiClipCount = 0;
    /**
     * Result of the last successful automatic clip; the confirm button reads its blank list and
     * output file path.
     */
    public BlankSegmentResult blankSegmentResult;

    /**
     * Set once in onCreate; supplies the device id and encryption flag for clip parameters and new
     * records.
     */
    public AudioExtra audioExtra;

    /**
     * Validates the arguments, builds the views and starts the first waveform extraction; any
     * failed check shows a toast and finishes before initialized is set.
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Serializable serializableExtra = getIntent().getSerializableExtra("intent_key_extra");
        // When no AudioExtra was passed and the running mode is not 4, a fallback argument is
        // built from the fid; in mode 4 a missing extra falls through to the error toast below.
        if (Doraemon.getRunningMode() != 4 && !(serializableExtra instanceof AudioExtra)) {
            // 未传入参数时，按 fid 构造录音文件参数
            long uid = DeviceInfoManager.getInstance().getCurrentDeviceId();
            String workDir = StorageDirectories.getInstance().getWorkDir(true);
            // Default fid, replaced by the "fid" query parameter of the intent data when present
            // and non-empty.
            long fid = 1765277039;
            if (getIntent().getData() != null && !TextUtils.isEmpty(getIntent().getData().getQueryParameter("fid"))) {
                fid = NumberParser.parseLong(getIntent().getData().getQueryParameter("fid"));
            }
            // The recording is expected at <workDir>/<fid>.ogg, e.g. fid 42 gives
            // "<workDir>/42.ogg".
            String filePath = new File(workDir, fid + ".ogg").getAbsolutePath();
            String originName = RecordFileNames.getFileName(fid);
            serializableExtra = new AudioExtra(fid, String.valueOf(uid), filePath, originName, false);
        }

        // Reached when the extra has the wrong type, or is missing in running mode 4.
        if (!(serializableExtra instanceof AudioExtra)) {
            ActivityUtils.showToast(StringRes6.dt_dinger_arguments_wrong);

            finish();
            return;
        }

        AudioExtra audioExtra = (AudioExtra) serializableExtra;

        // 判断文件是否存在
        File file = new File(audioExtra.getFilePath());
        // Stops before initialized is set, so onDestroy skips releasing anything.
        if (!file.exists()) {
            ActivityUtils.showToast(StringRes6.dt_common_file_not_exist);
            finish();
            return;
        }

        initialized = true;
        this.audioExtra = audioExtra;

        setContentView(LayoutRes4.activity_dinger_clip_audio);

        // Views
        View layoutTitle = findViewById(ViewIdRes.layout_title);
        backView = (TextView) findViewById(ViewIdRes.tv_back);
        titleView = (TextView) findViewById(ViewIdRes.tv_title);
        saveAsView = (TextView) findViewById(ViewIdRes.tv_save_as);
        clipActionLayout = findViewById(ViewIdRes.layout_clip_action);
        aiClipActionLayout = findViewById(ViewIdRes.layout_ai_clip_action);
        btnAiClip = findViewById(ViewIdRes.btn_ai_clip);
        btnClip = findViewById(ViewIdRes.btn_clip);
        clipView = (ClipView) findViewById(ViewIdRes.view_clip);
        btnAiClipCancel = findViewById(ViewIdRes.btn_ai_clip_cancel);
        btnAiClipConfirm = findViewById(ViewIdRes.btn_ai_clip_confirm);

        // listeners
        backView.setOnClickListener(this);
        saveAsView.setOnClickListener(this);
        btnAiClip.setOnClickListener(this);
        btnClip.setOnClickListener(this);
        btnAiClipCancel.setOnClickListener(this);
        btnAiClipConfirm.setOnClickListener(this);
        // Every state, range or data change re-runs updateButtons, so button visibility and
        // enabled state always follow the controller.
        clipView.getController().addOnClipListener(new OnClipListener() {
            @Override
            public void onClipStateChanged(@NonNull ClipState state) {
                updateButtons();
            }

            @Override
            public void onClipRangeChanged() {
                updateButtons();
            }

            @Override
            public void onAudioDataUpdate() {
                updateButtons();
            }
        });

        // Pushes the title bar below the status bar; the cast assumes the parent uses margin
        // layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutTitle.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = ActivityUtils.getStatusBarHeight(this);
            layoutTitle.setLayoutParams(layoutParams);
        }

        titleView.setText(audioExtra.getFileName());
        // The first extraction reads the original file; later extractions read clip output files.
        audioHandler = new DingerAudioHandler(audioExtra);

        extractAudioWaveData(audioExtra.getFilePath());
    }

    /**
     * The broadcast is sent before the initialized check, so the listener hears a result even when
     * onCreate bailed out.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        notifyClipResult();

        if (!initialized) {
            DingerLogger.log(TAG, "[onDestroy] not initialized");
            return;
        }

        // Any running smart clip is cancelled before the handler is released; clipView is known to
        // exist here because initialized is true.
        cancelAiClipAudio();
        releaseAudioHandler();

        if (clipView != null) {
            clipView.release();
        }
    }

    /**
     * Asks for confirmation when there is a clipped result or a selected range that would be lost;
     * otherwise it closes directly.
     */
    @Override
    public void onBackPressed() {
        boolean isAudioClipped = clipView.getController().isAudioClipped();
        boolean isAiClipped = clipView.getController().isRangeSelected();
        if (isAudioClipped || isAiClipped) {
            showExitConfirmDialog();
        } else {
            finish();
        }
    }

    /**
     * Routes the title and action buttons; both clip buttons first require a selection of at least
     * 3 s.
     */
    @Override
    public void onClick(final View v) {
        ViewClickGuard.onViewClicked(v);
        if (v.getId() == ViewIdRes.tv_back) {
            onBackPressed();
        } else if (v.getId() == ViewIdRes.tv_save_as) {
            showSaveAsDialog();
        } else if (v.getId() == ViewIdRes.btn_clip) {
            if (!checkClipDuration()) {
                return;
            }

            doManualClipAudio(false);
        } else if (v.getId() == ViewIdRes.btn_ai_clip) {
            DingerLogger.log(TAG, "click ai clip, mAiClipCount: ", aiClipCount);
            if (!checkClipDuration()) {
                return;
            }

            // 已删除了三次
            if (aiClipCount >= 3) {
                ToastUtils.showToast(StringRes6.dt_dinger_clip_blank_segments_no_more);
                return;
            }

            // The first tap shows the guide, whose button then runs the clip. Later taps with a
            // selected range ask whether to clip that range first; without one the automatic clip
            // starts directly.
            if (!AiClipGuideHelper.isGuideShown()) {
                showAiClipGuideDialog();
            } else if (clipView.getController().isRangeSelected()) {
                showAiClipAfterManualClipConfirmAlert();
            } else {
                doAiClipAudio();
            }
        } else if (v.getId() == ViewIdRes.btn_ai_clip_cancel) {
            cancelAiClipAudio();
        } else if (v.getId() == ViewIdRes.btn_ai_clip_confirm) {
            // Confirm is only visible in the AiClipEnd state. Without a result the state falls
            // back to Normal so the buttons come back.
            if (blankSegmentResult == null) {
                ActivityUtils.showToast(StringRes6.dt_common_fail_retry_later);
                clipView.getController().setClipState(ClipState.Normal);
                return;
            }

            List<Long> blankList = blankSegmentResult.getBlankList();
            if (CollectionUtils4.isEmpty(blankList)) {
                // In debug mode an empty blank list throws so it is noticed early; otherwise it
                // shows a toast and resets.
                if (Doraemon.isDebugMode()) {
                    throw new RuntimeException("blankList is empty");
                }

                ToastUtils.showToast(StringRes6.dt_common_not_found_blank_segments);
                clipView.getController().setClipState(ClipState.Normal);
                return;
            }

            // Shows how much blank time was removed, then reloads the waveform from the output
            // file so the trimmed audio becomes the current one.
            String deletedDuration = BlankTimeUtils.formatBlankDuration(blankList);
            String tip = ResourceUtils.getString(StringRes6.dt_dinger_ai_clip_deleted_blank_duration_tip);
            ToastUtils.showTextToast(String.format(Locale.getDefault(), tip, deletedDuration));
            extractAudioWaveData(blankSegmentResult.getOutputFilePath());

            // Counted as soon as the reload starts, without waiting for it to succeed.
            aiClipCount += 1;
        }
    }

    public final void extractAudioWaveData(@NonNull final String destFilePath) {
        extractAudioWaveDataWithCallback(destFilePath, null);
    }

    /**
     * Disables the controller and asks the handler for the wave data of the given file. Without a
     * callback, success returns the state to Normal. With a callback the state stays Disabled and
     * the callback decides what follows; doAiClipAfterManualClip uses this to chain straight into
     * the automatic clip.
     */
    public final void extractAudioWaveDataWithCallback(@NonNull final String destFilePath, @Nullable final Callback<Void> cb) {
        if (audioHandler == null) {
            DingerLogger.log(TAG, "[extractAudioWaveData] mAudioHandler is null");
            return;
        }

        DingerLogger.log(TAG, "[extractAudioWaveData] filePath: ", destFilePath);

        clipView.getController().setClipState(ClipState.Disabled);
        audioHandler.extractWaveData(destFilePath, new DingerAudioHandler.IDataListener() {
            @Override
            public void onSuccess(@NonNull AudioWaveData data) {
                DingerLogger.log(TAG, "[extractAudioWaveData] onSuccess");

                clipView.setData(data);

                if (cb == null) {
                    clipView.getController().setClipState(ClipState.Normal);
                }

                if (cb != null) {
                    cb.onSuccess((Void) null);
                }
            }

            @Override
            public void onFail(@NonNull DingerAudioHandler.ExtractWaveError error) {
                DingerLogger.log(TAG, "[extractAudioWaveData][ERROR] error: ", error);
                // If the activity is no longer active, it returns here and the callback is never
                // called.
                if (!ActivityUtils.isActivityActive(DingerClipActivity.this)) {
                    DingerLogger.log(TAG, "[extractAudioWaveData][WARN] activity is not active");
                    return;
                }

                // If earlier wave data is still shown, the user can go on with it; if there is
                // none the state stays Disabled and only a retry toast appears.
                if (clipView.getController().getAudioWaveData() != null) {
                    clipView.getController().setClipState(ClipState.Normal);
                } else {
                    ActivityUtils.showToast(StringRes6.dt_common_error_retry_tip);
                }

                if (cb != null) {
                    // The callback gets the code "-1" and the error's enum name as the reason.
                    cb.onException("-1", error.name());
                }
            }
        });
    }

    /**
     * Requires the controller's clip duration to be at least 3000 ms; otherwise it shows the limit
     * tip with "3" and an "s" suffix appended, and returns false.
     */
    public final boolean checkClipDuration() {
        long duration = clipView.getController().getClipDuration();
        if (duration < 3000L) {
            String minDurationS = String.valueOf(3L);
            String tip = ResourceUtils.getContextString(DingerClipActivity.this, StringRes6.dt_dinger_clip_audio_time_limit_tip);
            ToastUtils.showTextToast(StringUtils.concat(String.format(Locale.getDefault(), tip, minDurationS), "s"));
            return false;
        }

        return true;
    }

    /**
     * Cancels the native smart clip only when one is running. It always clears the blank-segment
     * overlay and returns the view to Normal, so it also serves as the cancel button on a finished
     * result.
     */
    public final void cancelAiClipAudio() {
        DingerLogger.log(TAG, "[cancelAiClipAudio]");
        if (aiClipProcessing) {
            DingerLogger.log(TAG, "[cancelAiClipAudio][WARN] but mAiClipProcessing is false");
            DingerAudioTools.CancelSmartClip();
            aiClipProcessing = false;
        }

        clipView.getController().setBlankSegmentResult(null);
        clipView.getController().setClipState(ClipState.Normal);
    }

    /**
     * Clips the selected range into a new file. When doSaveAs is true that file becomes a new
     * record; otherwise its waveform is reloaded so the clip becomes the working audio.
     */
    public final void doManualClipAudio(final boolean doSaveAs) {
        if (audioHandler == null) {
            DingerLogger.log(TAG, "[doManualClipAudio] mAudioHandler is null");
            return;
        }

        AudioClipParam param = buildClipParam();
        if (param == null) {
            ActivityUtils.showToast(StringRes6.dt_common_error_retry_tip);
            DingerLogger.log(TAG, "[doManualClipAudio][ERROR] param is null");
            return;
        }

        DingerLogger.log(TAG, "[doManualClipAudio] isSaveAs: ", doSaveAs, ", param: ", param);

        // Disabling first keeps the buttons inert while the native clip runs.
        clipView.getController().setClipState(ClipState.Disabled);
        audioHandler.manualClip(param, new DingerAudioHandler.IManualClipCallback() {
            @Override
            public void onManualClipResult(final DingerAudioTools.AudioClipErrorCode errorCode, final String outputFilePath, final long duration, final long fileSize) {
                boolean isFileExist = FileUtils.isExist(outputFilePath);
                DingerLogger.log(TAG, "[doManualClipAudio] onManualClipResult, isFileExist: ", isFileExist, ", errorCode: ", errorCode);

                // Success needs both a SUCCESS code and an output file that exists on disk.
                if (isFileExist && errorCode == DingerAudioTools.AudioClipErrorCode.SUCCESS) {
                    DingerLogger.log(TAG, "[doManualClipAudio] onManualClipResult-success, duration: ", duration, ", fileSize: ", fileSize);
                    if (doSaveAs) {
                        createNewRecordAndFinish(outputFilePath, duration, fileSize);
                    } else {
                        extractAudioWaveData(outputFilePath);
                    }
                } else {
                    DingerLogger.log(TAG, "[doManualClipAudio][ERROR] onManualClipResult-error, errorCode: ", errorCode);
                    // Returns the view to Normal because it was disabled before the clip started.
                    clipView.getController().setClipState(ClipState.Normal);
                    ActivityUtils.showToast(StringRes6.dt_common_error_retry_tip);
                }
            }
        });
    }

    /**
     * Clips the audio down to the selected range, reloads that file's waveform with the state
     * still Disabled, then runs the automatic clip on the result. Its failure toasts differ from
     * those of the manual path.
     */
    public final void doAiClipAfterManualClip() {
        if (audioHandler == null) {
            DingerLogger.log(TAG, "[doAiClipAfterManualClip] mAudioHandler is null");
            return;
        }

        DingerLogger.log(TAG, "[doAiClipAfterManualClip]");

        AudioClipParam param = buildClipParam();
        if (param == null) {
            DingerLogger.log(TAG, "[doAiClipAfterManualClip] param is null");
            return;
        }

        DingerLogger.log(TAG, "[doAiClipAfterManualClip] param: ", param, ", duration: ", param.endTime - param.startTime);

        clipView.getController().setClipState(ClipState.Disabled);
        audioHandler.manualClip(param, new DingerAudioHandler.IManualClipCallback() {
            @Override
            public void onManualClipResult(final DingerAudioTools.AudioClipErrorCode errorCode, final String outputFilePath, final long duration, final long fileSize) {
                boolean isFileExist = FileUtils.isExist(outputFilePath);
                DingerLogger.log(TAG, "[doAiClipAfterManualClip] onManualClipResult, isFileExist: ", isFileExist, ", errorCode: ", errorCode);
                if (isFileExist && errorCode == DingerAudioTools.AudioClipErrorCode.SUCCESS) {
                    DingerLogger.log(TAG, "[doAiClipAfterManualClip] onManualClipResult-success, duration: ", duration, ", outputFilePath: ", outputFilePath);
                    extractAudioWaveDataWithCallback(outputFilePath, new Callback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            DingerLogger.log(TAG, "[doAiClipAfterManualClip] extractAudioWaveData-onSuccess");

                            // 延时后再进行智能裁剪
                            MainThreadHandler.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    doAiClipAudio();
                                }
                            }, 2000L);
                        }

                        @Override
                        public void onException(String code, String reason) {
                            DingerLogger.log(TAG, "[doAiClipAfterManualClip] extractAudioWaveData-error, code: ", code, ", reason: ", reason);
                            clipView.getController().setClipState(ClipState.Normal);
                            ActivityUtils.showToast(StringRes6.dt_common_error_retry_tip);
                        }
                    });
                } else {
                    DingerLogger.log(TAG, "[doAiClipAfterManualClip] onManualClipResult-error, errorCode: ", errorCode);
                    clipView.getController().setClipState(ClipState.Normal);
                    ActivityUtils.showToast(StringRes6.dt_common_fail_retry_later);
                }
            }
        });
    }

    /**
     * Starts the native smart clip on the current range. PROCESS callbacks drive a progress
     * display; the END callback either resets the view or stores a BlankSegmentResult and switches
     * to AiClipEnd so the user can confirm.
     */
    public final void doAiClipAudio() {
        if (audioHandler == null) {
            DingerLogger.log(TAG, "[doAiClipAudio] mAudioHandler is null");
            return;
        }

        AudioClipParam param = buildClipParam();
        if (param == null) {
            DingerLogger.log(TAG, "[doAiClipAudio] param is null");
            ActivityUtils.showToast(StringRes6.dt_common_error_retry_tip);
            return;
        }

        // Set before the call so cancelAiClipAudio can cancel even before the first callback
        // arrives.
        aiClipProcessing = true;
        clipView.getController().setClipState(ClipState.AiClipping);

        DingerLogger.log(TAG, "[doAiClipAudio] param: ", param, ", duration: ", param.endTime - param.startTime);
        audioHandler.aiClip(param, new DingerAudioHandler.IAiClipCallback() {
            @Override
            public void onAiClipResult(DingerAudioTools.SmartClipCallbackType callbackType, final DingerAudioTools.AudioClipErrorCode errorCode, final int sizePercetage, final long smartDuration, @NonNull final Stack<Long> timeStack, String outputFilePath) {
                if (callbackType == DingerAudioTools.SmartClipCallbackType.PROCESS) {
                    // Progress uses the reported percentage and the number of time marks found so
                    // far.
                    clipView.getController().updateAiClipProgress(sizePercetage, timeStack.size());
                } else if (callbackType == DingerAudioTools.SmartClipCallbackType.END) {
                    aiClipProcessing = false;

                    boolean isFileExist = FileUtils.isExist(outputFilePath);

                    DingerLogger.log(TAG, "[doAiClipAudio] onAiClipResult-end, isFileExist: ", isFileExist, ", errorCode: ", errorCode);
                    if (!isFileExist || errorCode != DingerAudioTools.AudioClipErrorCode.SUCCESS) {
                        clipView.getController().setClipState(ClipState.Normal);
                        // A CANCELLED code means the user stopped the clip and gets its own toast;
                        // any other failure gets the retry tip.
                        if (errorCode == DingerAudioTools.AudioClipErrorCode.CANCELLED) {
                            DingerLogger.log(TAG, "[doAiClipAudio] onAiClipResult-canceled");
                            ActivityUtils.showToast(StringRes6.dt_canceled);
                        } else {
                            DingerLogger.log(TAG, "[doAiClipAudio][ERROR] onAiClipResult-error, errorCode: ", errorCode);
                            ActivityUtils.showToast(StringRes6.dt_common_error_retry_tip);
                        }
                        return;
                    }

                    // The time marks are read as start/end pairs, so the pair count is size / 2: 5
                    // marks give 2 pairs, and a single mark gives 0.
                    final List<Long> blankList = new ArrayList<Long>(timeStack);
                    int blankSize = blankList.size() / 2;
                    DingerLogger.log(TAG, "[doAiClipAudio] onAiClipResult-success, duration: ", smartDuration, ", mAiClipCount: ", aiClipCount, ", blankPairCount: ", blankSize, ", blankListSize: ", blankList.size());

                    if (CollectionUtils4.isEmpty(blankList) || blankSize == 0) {
                        // 没有静音片段
                        ToastUtils.showToast(StringRes6.dt_common_not_found_blank_segments);
                        clipView.getController().setClipState(ClipState.Normal);
                        // Forcing the count to the limit makes later AI clip taps show the "no
                        // more" toast instead of running again.
                        aiClipCount = 3;
                        return;
                    }

                    // Remaining length is the total duration minus the summed blank time, floored
                    // at 0. For example, 60000 ms total with 8000 ms of blanks gives 52000.
                    long blankDuration = BlankTimeUtils.sumBlankDuration(blankList);
                    long waveDiff = Math.max(clipView.getController().getTotalDuration() - blankDuration, 0);
                    blankSegmentResult = new BlankSegmentResult(blankList, waveDiff, outputFilePath);

                    // AiClipEnd shows the confirm button, whose handler reads blankSegmentResult.
                    clipView.getController().setBlankSegmentResult(blankSegmentResult);
                    clipView.getController().setClipState(ClipState.AiClipEnd);
                }
            }
        });
    }

    /**
     * Shown only when there is unsaved clipping; confirming finishes the activity, and cancelling
     * only logs.
     */
    public final void showExitConfirmDialog() {
        if (!ActivityUtils.isContextActive(getContext())) {
            DingerLogger.log(TAG, "[showExitConfirmDialog] context is not active");
            return;
        }

        DtAlertDialogFragment.Builder builder = new DtAlertDialogFragment.Builder(getContext(), getSupportFragmentManager());
        builder.setTitle(StringRes6.dt_dinger_clip_exit_title)
                .setMessage(StringRes6.dt_dinger_clip_exit_alert_tip)
                .setPositiveButton(StringRes6.dt_dinger_clip_confirm_exit_title, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DingerLogger.log(TAG, "[showExitConfirmDialog] click confirm exit");
                        finish();
                    }
                })
                .setNegativeButton(StringRes6.dt_common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DingerLogger.log(TAG, "[showExitConfirmDialog] click cancel exit");
                    }
                });
        DialogShowHelper.showAlertDialog(builder);
    }

    /**
     * Confirming clips to the selected range and then runs the automatic clip on that result.
     */
    public final void showAiClipAfterManualClipConfirmAlert() {
        if (!ActivityUtils.isContextActive(getContext())) {
            DingerLogger.log(TAG, "[showAiClipAfterManualClipConfirmAlert] context is not active");
            return;
        }

        DtAlertDialogFragment.Builder builder = new DtAlertDialogFragment.Builder(getContext(), getSupportFragmentManager());
        builder.setTitle(StringRes6.dt_dinger_base_on_selection_clip)
                .setPositiveButton(StringRes6.dt_common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DingerLogger.log(TAG, "[showAiClipAfterManualClipConfirmAlert] click ok");
                        doAiClipAfterManualClip();
                    }
                })
                .setNegativeButton(StringRes6.dt_common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DingerLogger.log(TAG, "[showAiClipAfterManualClipConfirmAlert] click cancel");
                    }
                });
        DialogShowHelper.showAlertDialog(builder);
    }

    /**
     * Saves the currently loaded file, which is the latest clip output, as a new record.
     * updateButtons enables this only when the audio has been clipped and no range is selected.
     */
    public final void showSaveAsDialog() {
        if (!ActivityUtils.isContextActive(getContext())) {
            DingerLogger.log(TAG, "[showSaveAsDialog] context is not active");
            return;
        }

        DtBottomAlertDialogFragment.Builder builder = new DtBottomAlertDialogFragment.Builder(getContext(), getSupportFragmentManager());
        builder.setTitle(StringRes6.dt_common_save_as_new_file)
                .setMessage(StringRes6.dt_dinger_clip_save_as_alert_tip)
                .setPositiveButton(StringRes6.dt_common_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DingerLogger.log(TAG, "[showSaveAsDialog] click save");
                        AudioWaveData data = clipView.getController().getAudioWaveData();
                        if (data == null) {
                            DingerLogger.log(TAG, "[showSaveAsDialog][WARN] data is null");
                            ActivityUtils.showToast(StringRes6.dt_common_error_retry_tip);
                            return;
                        }

                        // The size is read from disk because the wave data provides the path and
                        // duration used here, not the file size.
                        long size = FileUtils.getFileSize(new File(data.getFilePath()));
                        createNewRecordAndFinish(data.getFilePath(), data.getDuration(), size);
                    }
                })
                .setNegativeButton(StringRes6.dt_common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DingerLogger.log(TAG, "[showSaveAsDialog] click cancel");
                    }
                });
        DialogShowHelper.showBottomAlertDialog(builder);
    }

    /**
     * The guide's only button starts the automatic clip with the same range check as onClick. The
     * guide is marked as shown right after it is displayed, so later taps skip it.
     */
    public final void showAiClipGuideDialog() {
        if (!ActivityUtils.isContextActive(getContext())) {
            DingerLogger.log(TAG, "[showAiClipGuideDialog] context is not active");
            return;
        }

        DtImageDialogV3Fragment.Builder builder = new DtImageDialogV3Fragment.Builder(getContext(), getSupportFragmentManager());
        builder.setTitle(StringRes6.dt_dinger_clip_btn_ai_clip_title)
                .setMessage(StringRes6.dt_dinger_ai_clip_guide_alert_tip)
                .setPositiveButton(StringRes6.dt_common_i_know, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DingerLogger.log(TAG, "[showAiClipGuideDialog] click ok");
                        if (clipView.getController().isRangeSelected()) {
                            doAiClipAfterManualClip();
                        } else {
                            doAiClipAudio();
                        }
                    }
                })
                .setImageRatio(2.25f)
                .setImageLoader(new IDtCommonImageDialog() {
                    @Override
                    public void onImage(ImageView imageView) {
                        Drawable drawable = ContextCompat.getDrawable(DingerClipActivity.this.getContext(), DrawableRes5.ic_ai_clip_blank_display);
                        if (drawable != null) {
                            imageView.setImageDrawable(drawable);
                        }
                    }
                });
        DialogShowHelper.showImageDialog(builder);

        AiClipGuideHelper.markGuideShown();
    }

    /**
     * Rebuilds the action area from the controller's state. AiClipping and AiClipEnd show the AI
     * action row (with confirm only in AiClipEnd); every other state shows the normal row.
     */
    public final void updateButtons() {
        // UI
        ClipState currentState = clipView.getController().getClipState();
        boolean isAiClipVisible = currentState == ClipState.AiClipping || currentState == ClipState.AiClipEnd;

        boolean isAudioClipped = clipView.getController().isAudioClipped();
        boolean isAiClipped = clipView.getController().isRangeSelected();

        if (isAiClipVisible) {
            aiClipActionLayout.setVisibility(View.VISIBLE);
            clipActionLayout.setVisibility(View.GONE);
            btnAiClipCancel.setVisibility(View.VISIBLE);
            if (currentState == ClipState.AiClipping) {
                btnAiClipConfirm.setVisibility(View.GONE);
            } else {
                btnAiClipConfirm.setVisibility(View.VISIBLE);
            }
        } else {
            aiClipActionLayout.setVisibility(View.GONE);
            clipActionLayout.setVisibility(View.VISIBLE);
            btnAiClipCancel.setVisibility(View.VISIBLE);
            btnAiClipConfirm.setVisibility(View.GONE);
        }

        // 可点击
        if (currentState == ClipState.Disabled) {
            setAiClipButtonEnabled(false);
            setClipButtonEnabled(false);
            setSaveAsButtonEnabled(false);
        } else if (currentState == ClipState.Normal) {
            setAiClipButtonEnabled(true);
            setClipButtonEnabled(isAiClipped);

            if (isAudioClipped && !isAiClipped) {
                setSaveAsButtonEnabled(true);
            } else {
                setSaveAsButtonEnabled(false);
            }
        } else {
            setAiClipButtonEnabled(false);
            setClipButtonEnabled(false);
            setSaveAsButtonEnabled(false);
        }
    }

    public final void setSaveAsButtonEnabled(final boolean enabled) {
        saveAsView.setEnabled(enabled);
    }

    public final void setClipButtonEnabled(final boolean enabled) {
        btnClip.setEnabled(enabled);
    }

    public final void setAiClipButtonEnabled(final boolean enabled) {
        btnAiClip.setEnabled(enabled);
    }

    /**
     * Returns null until wave data is loaded. The file path and duration come from the loaded wave
     * data, not the original extra, so each step works on the latest file. Long.parseLong throws
     * NumberFormatException if the device id is not numeric.
     */
    @Nullable
    public final AudioClipParam buildClipParam() {
        ClipController clipController = clipView.getController();
        if (clipController.getAudioWaveData() == null) {
            return null;
        }

        String userId = DeviceInfoManager.getInstance().getDeviceKey(Long.parseLong(audioExtra.getDeviceId()));
        AudioFileParam afp = new AudioFileParam(clipController.getAudioWaveData().getFilePath(), userId, audioExtra.isEncrypted(), (int) clipController.getAudioWaveData().getDuration());
        AudioClipParam param = new AudioClipParam(afp, clipController.getClipStartTime(), clipController.getClipEndTime());
        // The raw selection times are adjusted in place before the parameter is returned.
        correctClipTime(param);

        return param;
    }

    /**
     * Adjusts start and end in place so the clip length, counted in 100 ms steps, is at least the
     * duration shown to the user. When the end is the file end, only the start moves. Otherwise
     * both ends widen around the selection.
     */
    public final void correctClipTime(final AudioClipParam param) {
        DingerLogger.log(TAG, "[correctClipTime] before param: ", param);

        // 前后只有一边裁剪
        if (param.audioFileParam.duration == param.endTime) {
            long currentClipDuration = clipView.getController().getDisplayedClipDuration();
            long currentDuration = param.endTime - (param.startTime / 100 * 100);
            long diff = currentClipDuration - currentDuration;
            if (diff > 0) {
                param.startTime = param.startTime / 100 * 100 - diff;
            }
        } else {
            // Two-sided case works in whole 100 ms units, truncated. For example, start 2350 → 23,
            // end 8420 → 84, current 61; displayed 6300 → 63, diff 2.
            long currentClipDuration = clipView.getController().getDisplayedClipDuration() / 100;
            long startTime = param.startTime / 100;
            long endTime = param.endTime / 100;
            long currentDuration = endTime - startTime;
            long diff = currentClipDuration - currentDuration;
            if (diff > 0) {
                // Half of the shortfall, rounded up, is taken from each side: diff 2 gives 1, and
                // diff 3 gives 2.
                int allLeftDuration = Math.abs((int) Math.ceil(diff * 1f / 2));

                // 前移
                startTime = startTime - allLeftDuration;
                endTime = endTime + allLeftDuration;

                // If the start runs past 0, it pins to 0 and the end widens by another half. For
                // example, start 50, end 3000, displayed 3200: start -1 → 0, end 31 → 32, giving
                // 3200 ms.
                if (startTime < 0) {
                    // 不够
                    startTime = 0;
                    endTime = endTime + allLeftDuration;
                } else if (endTime * 100 > param.audioFileParam.duration) {
                    // (duration + 99) / 100 is the duration rounded up to 100 ms units, e.g. 10050
                    // → 101. The end pins there and the start moves back by another half.
                    endTime = (param.audioFileParam.duration + 99) / 100;
                    startTime = startTime - allLeftDuration;
                }
            }

            // Converts back to milliseconds and clamps to [0, file duration], so a ceiling of 101
            // units for a 10050 ms file ends at 10050.
            param.startTime = Math.max(0, startTime * 100);
            param.endTime = Math.min(param.audioFileParam.duration, endTime * 100);

            DingerLogger.log(TAG, "[correctClipTime] after param: ", param);
        }
    }

    /**
     * Copies the file into the record directory under a new fid (current time in seconds), then
     * inserts a DingerEntryObject marked as clipped. On success it notifies, uploads and finishes;
     * any failure shows a retry toast and the activity stays open.
     */
    public final void createNewRecordAndFinish(final String filePath, final long duration, final long fileSize) {
        if (audioHandler == null) {
            DingerLogger.log(TAG, "[createNewRecordAndFinish] mAudioHandler is null");
            return;
        }

        long fid = ActivityUtils.currentTimeMillis() / 1000;
        audioHandler.copyFileToRecordDir(fid, filePath, new Callback<String>() {
            @Override
            public void onSuccess(String newFilePath) {
                DingerLogger.log(TAG, "[createNewRecordAndFinish] asyncCopyFileToRecordDir-onSuccess, filePath: ", newFilePath);
                // Duration is stored in whole seconds, truncated, so 65900 ms becomes 65; the
                // encryption flag is stored as 1 or 0 from the original extra.
                final OggData oggData = new OggData(fid, (int) (duration / 1000), fileSize, audioExtra.isEncrypted() ? 1 : 0, newFilePath, "", "");
                oggData.setRecordFileName(RecordFileNames.getRecordFileName(fid));
                DingerLogger.log(TAG, "[createNewRecordAndFinish] oggData: ", oggData);
                final DingerEntryObject entryObject = OggDataConverter.toEntryObject(oggData);
                entryObject.isClippedFile = 1;

                // A minutes status of 0 is written only when the minutes feature is enabled.
                if(A1FeatureConfig.isMinutesEnabled()) {
                    entryObject.minutesStatus = 0;
                }

                DingerEntryManager.getInstance().insertOrUpdate(entryObject, new Callback<Integer>() {
                    @Override
                    public void onSuccess(Integer id) {
                        DingerLogger.log(TAG, "[createNewRecordAndFinish] insertOrUpdate-onSuccess, fid: ", oggData.getFid());

                        if (A1FeatureConfig.isH5FileListSyncEnabled()) {
                            DingerManager.getInstance().notifyH5FileListUpdate(entryObject.deviceId);
                        }
                        DingerManager.getInstance().saveEntryAndUpload(entryObject);

                        // UI work is posted to the UI thread because the database callback gives
                        // no thread guarantee here.
                        CallbackUtils.runOnUiThread(()->onSaveSuccess());
                    }

                    @Override
                    public void onException(final String error, final String reason) {
                        DingerLogger.log(TAG, "[createNewRecordAndFinish][ERROR] onException, fid: ", oggData.getFid(), ", error: ", error, ", reason: ", reason);

                        CallbackUtils.runOnUiThread(()-> showRetryTip());
                    }

                    private void onSaveSuccess() {
                        newFileSaved = true;
                        ActivityUtils.showToast(StringRes6.dt_common_save_success);
                        finish();
                    }
                    private void showRetryTip() {
                        ActivityUtils.showToast(StringRes6.dt_common_error_retry_tip);
                    }
                });
            }

            @Override
            public void onException(String code, String reason) {
                DingerLogger.log(TAG, "[createNewRecordAndFinish][ERROR] onException, code: ", code, ", reason: ", reason);
                ActivityUtils.showToast(StringRes6.dt_common_error_retry_tip);
            }
        });
    }

    /**
     * Sends the "audio_clip_result" local broadcast with the saved flag. It runs from every
     * onDestroy, so receivers get exactly one result per activity instance.
     */
    public final void notifyClipResult() {
        DingerLogger.log(TAG, "[notifyClipResult] mNewFileSaved: ", newFileSaved);
        Intent intent = new Intent("audio_clip_result");
        intent.putExtra("intent_key_has_new_file", newFileSaved);
        LocalBroadcastManager.getInstance(Doraemon.getContext()).sendBroadcast(intent);
    }

    /**
     * The handler is nulled after release, so later calls hit the null checks in each clip method
     * and return early.
     */
    public final void releaseAudioHandler() {
        if (audioHandler != null) {
            audioHandler.release();
            audioHandler = null;
        }
    }

}
