/*
 * A draggable floating microphone button that dictates speech into whichever text field has focus
 * in the host activity. A tap asks for the audio permission and toggles a VoiceRecorder, which
 * reports back through transcriberCallback; its callbacks move the work onto the UI thread. When
 * no onFunctionListener is set, a start snapshots the focused EditText or SearchView text around
 * the cursor, and each transcript rebuilds the field as snapshot-before plus transcript plus
 * snapshot-after. When a listener is set, the events go to it instead. Recording ends on a second
 * tap, on recorder stop or error, on hide, on a user edit of the field, or (behind a feature flag)
 * on an outside touch; each end resets the icon, detaches the field and reports a duration bucket
 * to SpmTracker. Dragging moves the button through its FrameLayout margins, and on release it
 * snaps horizontally to an edge, with the position optionally kept in preferences.
 */
package com.alibaba.android.dingtalkbase.widgets.voiceinput;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkim.base.voice.v2.VoiceTranscriberInterface;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityUtils;
import unnamed.ImLogger;
import unnamed.PermissionCallback2;
import unnamed.PermissionRequester;
import unnamed.PreferenceUtils;
import unnamed.ChatFeatureFlags;
import unnamed.RColorRes;
import unnamed.RDrawableRes;
import unnamed.RIdRes;
import unnamed.RLayoutRes;
import unnamed.RStringRes;
import unnamed.SpmTracker;
import unnamed.ThreadUtils;
import unnamed.VoiceRecorder;

public class VoiceInputOverlay extends FrameLayout {
    /**
     * Static, so one flag is shared by every instance. Most methods pass it to
     * InstrumentAPI.support with their own id and, when that returns true, hand the call to
     * surgeon$dispatch and skip their own body.
     */
    private static transient ISurgeon $surgeonFlag;
    public Activity activity;
    public View backgroundView;
    public IconFontTextView iconView;
    /**
     * The single gate for the recording state: startRecording returns early while it is true and
     * stopRecording returns early while it is false, so repeated starts or stops do nothing. It is
     * also read inside runnables posted from transcriber callbacks.
     */
    public volatile boolean isRecording;
    /**
     * Set only around insertText's own setText call, so the TextWatcher can tell a dictated update
     * from a user edit, which would cancel the recording.
     */
    public volatile boolean isSettingText;
    /**
     * Becomes true once the finger has moved more than 10 px (summed over both axes) from the down
     * point; it decides whether ACTION_UP counts as a tap or as the end of a drag.
     */
    public boolean isDragged;
    /**
     * Raw screen coordinates of the previous touch event, used to compute per-move deltas for the
     * margins.
     */
    public int lastTouchX;
    public int lastTouchY;
    /**
     * Raw screen coordinates at ACTION_DOWN, used only for the tap and drag thresholds.
     */
    public int downRawX;
    public int downRawY;
    public int screenWidth;
    public int screenHeight;
    /**
     * Upper bound for the volume pulse scale of backgroundView, set to 4/3 in the constructor.
     */
    public final float maxScale;

    public VoiceRecorder recorder;
    /**
     * Snapshot of the field text split at the cursor, reset by every captureInputText call. For a
     * SearchView only the part before the cursor is filled, and it holds the whole query.
     */
    public String textBeforeCursor;
    public String textAfterCursor;
    public int minMarginBottom;
    /**
     * Read once at construction from a feature flag; when false, both savePosition and
     * restorePosition do nothing.
     */
    public boolean persistPosition;
    /**
     * Wall-clock time of the last successful start; stopRecording turns it into a duration bucket.
     */
    public long recordStartTime;
    /**
     * A non-null value means this watcher is attached to editText. clearInputBinding detaches it
     * and sets both fields back to null.
     */
    public TextWatcher textWatcher;
    /**
     * The latest volume pulse. It is kept so the next volume update can cancel a pulse that is
     * still running.
     */
    public AnimatorSet pulseAnimator;
    public SearchView searchView;
    public EditText editText;

    /**
     * When set, transcripts go to this listener and no field is captured or written. Stop and
     * error events reach it only after the overlay has stopped itself.
     */
    public VoiceTranscriberInterface.TranscriberListener onFunctionListener;

    public VoiceInputOverlay(@NonNull Context context) {
        this(context, null);
    }

    public VoiceInputOverlay(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public VoiceInputOverlay(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.isRecording = false;
        this.isSettingText = false;
        this.maxScale = 4.0f / 3.0f;
        this.persistPosition = ChatFeatureFlags.isVoiceInputPositionSaveEnabled();
        this.recordStartTime = 0L;
        // Assigned before initView runs on the last line, because initView passes this callback to
        // the VoiceRecorder it creates.
        this.transcriberCallback = new VoiceTranscriberInterface.TranscriberListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onStartTranscribe() {
                ISurgeon iSurgeon = $surgeonFlag;
                if (InstrumentAPI.support(iSurgeon, "-1875933742")) {
                    iSurgeon.surgeon$dispatch("-1875933742", new Object[]{this});
                    return;
                }
                // With a listener present the snapshot is skipped, so editText and searchView stay
                // unbound and insertText forwards instead of writing.
                ThreadUtils.runOnUiThread(() -> {
                    if (onFunctionListener != null) {
                        onFunctionListener.onStartTranscribe();
                    } else {
                        captureInputText();
                    }
                });
            }

            @Override
            public void onTranscribe(@Nullable final String text) {
                ISurgeon iSurgeon = $surgeonFlag;
                if (InstrumentAPI.support(iSurgeon, "-412428810")) {
                    iSurgeon.surgeon$dispatch("-412428810", new Object[]{this, text});
                } else {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        private static transient ISurgeon $surgeonFlag;

                        @Override
                        public void run() {
                            ISurgeon iSurgeon2 = $surgeonFlag;
                            if (InstrumentAPI.support(iSurgeon2, "1170148812")) {
                                iSurgeon2.surgeon$dispatch("1170148812", new Object[]{this});
                            } else if (isRecording) {
                                insertText(text);
                            }
                        }
                    });
                }
            }

            @Override
            public void onStop() {
                ISurgeon iSurgeon = $surgeonFlag;
                if (InstrumentAPI.support(iSurgeon, "1616740095")) {
                    iSurgeon.surgeon$dispatch("1616740095", new Object[]{this});
                    return;
                }
                ThreadUtils.runOnUiThread(() -> {
                    // Reason 1 reports a finish. If the overlay is already stopped, the guard in
                    // stopRecording makes this a no-op and only the forwarding runs.
                    VoiceInputOverlay.this.stopRecording(1);
                    if (onFunctionListener != null) {
                        onFunctionListener.onStop();
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                ISurgeon iSurgeon = $surgeonFlag;
                if (InstrumentAPI.support(iSurgeon, "-898219700")) {
                    iSurgeon.surgeon$dispatch("-898219700", new Object[]{this, Integer.valueOf(code), message});
                } else {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        private static transient ISurgeon $surgeonFlag;

                        @Override
                        public void run() {
                            ISurgeon iSurgeon2 = $surgeonFlag;
                            if (InstrumentAPI.support(iSurgeon2, "-637305651")) {
                                iSurgeon2.surgeon$dispatch("-637305651", new Object[]{this});
                                return;
                            }
                            // Reason 3 reports a failure to the tracker before the error is
                            // forwarded.
                            VoiceInputOverlay.this.stopRecording(3);
                            if (onFunctionListener != null) {
                                onFunctionListener.onError(code, message);
                            }
                        }
                    });
                }
            }

            @Override
            public void onVolumeChange(int volume) {
                ISurgeon iSurgeon = $surgeonFlag;
                if (InstrumentAPI.support(iSurgeon, "-118190260")) {
                    iSurgeon.surgeon$dispatch("-118190260", new Object[]{this, Integer.valueOf(volume)});
                    return;
                }
                // Cancels the previous pulse so that rapid volume updates restart the animation
                // from the latest level instead of queueing.
                if (pulseAnimator != null && pulseAnimator.isRunning()) {
                    pulseAnimator.cancel();
                }
                // Scale the background between 1.0 and maxScale according to the volume (0-100)
                float scale = ((volume / 100.0f) * 0.33333337f) + 1.0f;
                // For example, volume 50 gives 1 + 0.5 * 0.3333 = about 1.167. Volume 100 reaches
                // about maxScale, and any larger input is capped here. A negative volume would
                // give a scale below 1.
                if (scale >= maxScale) {
                    scale = maxScale;
                }
                ObjectAnimator growX = ObjectAnimator.ofFloat(backgroundView, "scaleX", scale);
                ObjectAnimator growY = ObjectAnimator.ofFloat(backgroundView, "scaleY", scale);
                growX.setDuration(80L);
                growY.setDuration(80L);
                ObjectAnimator shrinkX = ObjectAnimator.ofFloat(backgroundView, "scaleX", 1.0f);
                ObjectAnimator shrinkY = ObjectAnimator.ofFloat(backgroundView, "scaleY", 1.0f);
                shrinkX.setDuration(80L);
                shrinkY.setDuration(80L);
                AnimatorSet grow = new AnimatorSet();
                grow.playTogether(growX, growY);
                AnimatorSet shrink = new AnimatorSet();
                shrink.playTogether(shrinkX, shrinkY);
                pulseAnimator = new AnimatorSet();
                // Each update plays one 160 ms pulse: 80 ms growing to the computed scale, then 80
                // ms shrinking back to 1.
                pulseAnimator.playSequentially(grow, shrink);
                pulseAnimator.start();
            }
        };
        initView();
    }

    public final void initView() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1710833788")) {
            iSurgeon.surgeon$dispatch("1710833788", new Object[]{this});
            return;
        }
        // The activity is needed later for reading the focused view in captureInputText and for
        // the permission request in toggleRecording.
        this.activity = ActivityUtils.getActivity(getContext());
        LayoutInflater.from(getContext()).inflate(RLayoutRes.view_global_voice_input, this);
        // Without this, backgroundView scaled up to 4/3 would be clipped at the overlay's bounds.
        setClipChildren(false);
        this.recorder = new VoiceRecorder(this.activity, this.transcriberCallback);
        this.backgroundView = findViewById(RIdRes.voice_input_overlay);
        this.iconView = (IconFontTextView) findViewById(RIdRes.voice_input_icon);
        this.iconView.setBackgroundResource(RDrawableRes.selector_global_voice_input_bg);
        this.iconView.setText(getResources().getText(RStringRes.ding_icons_Voice_L_outlined));
        this.iconView.setTextColor(getResources().getColor(RColorRes.ui_common_level1_base_color));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
    }

    public VoiceTranscriberInterface.TranscriberListener transcriberCallback;

    public final void startRecording() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "2020818399")) {
            iSurgeon.surgeon$dispatch("2020818399", new Object[]{this});
            return;
        }
        // Rebuilds the recorder if it is missing, using the same callback as initView.
        if (this.recorder == null) {
            this.recorder = new VoiceRecorder(this.activity, this.transcriberCallback);
        }
        if (this.isRecording) {
            ImLogger.log("VoiceInput", "startRecording", "mIsRecording is true");
            return;
        }
        // Recorded before the recorder starts, so the reported duration includes the start-up
        // time.
        this.recordStartTime = System.currentTimeMillis();
        this.recorder.start();
        this.isRecording = true;
        // Switches the icon to its filled, selected look; stopRecording restores the outlined look
        // and clears the background.
        this.iconView.setBackgroundResource(RDrawableRes.selector_global_voice_input_selected_bg);
        this.iconView.setText(getResources().getText(RStringRes.ding_icons_Voice_L_filled));
        this.iconView.setTextColor(getResources().getColor(RColorRes.ui_common_white1_color));
        this.backgroundView.setBackgroundResource(RDrawableRes.shape_global_voice_input_selected_bg);
        SpmTracker.getInstance().ctrlClicked("Page_DTGlobalKeyboardInput", "dictation_did_start", null);
    }

    public final void stopRecording(final int stopReason) {
        try {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "-1347717397")) {
                iSurgeon.surgeon$dispatch("-1347717397", new Object[]{this, Integer.valueOf(stopReason)});
                return;
            }
            // Declared before the guard but only filled after a real stop, because an idle call
            // returns without reporting.
            String durationRange = "";
            // Makes stopRecording safe to call from hide, from outside touches and from recorder
            // callbacks even when nothing is recording.
            if (!this.isRecording) {
                ImLogger.log("VoiceInput", "endRecording", "mIsRecording is false");
                return;
            }
            this.recorder.stop();
            this.isRecording = false;
            // Detaches the field after the flag is cleared, so later edits to it no longer cancel
            // anything and later transcripts have no target.
            clearInputBinding();
            this.iconView.setBackgroundResource(RDrawableRes.selector_global_voice_input_bg);
            this.iconView.setText(getResources().getText(RStringRes.ding_icons_Voice_L_outlined));
            this.iconView.setTextColor(getResources().getColor(RColorRes.ui_common_level1_base_color));
            // Removes the selected background that startRecording put on backgroundView.
            com.alibaba.wireless.security.aopsdk.replace.android.view.View.setBackground(this.backgroundView, null);
            // Integer division truncates and each bound is inclusive. A 5.9 s session gives 5 and
            // reports "0-5s"; 6 s reports "5-15s"; 200 s reports "180s+".
            long durationSeconds = (System.currentTimeMillis() - this.recordStartTime) / 1000;
            if (durationSeconds <= 5) {
                durationRange = "0-5s";
            } else if (durationSeconds <= 15) {
                durationRange = "5-15s";
            } else if (durationSeconds <= 30) {
                durationRange = "15-30s";
            } else if (durationSeconds <= 60) {
                durationRange = "30-60s";
            } else if (durationSeconds <= 180) {
                durationRange = "60-180s";
            } else {
                durationRange = "180s+";
            }
            Map<String, String> params = new HashMap<>();
            params.put("duration_range", durationRange);
            // 1: finished, 2: cancelled, 3: failed
            if (stopReason == 1) {
                // A reason other than 1, 2 or 3 stops the recording but reports no tracker event.
                SpmTracker.getInstance().ctrlClicked("Page_DTGlobalKeyboardInput", "dictation_did_finish", params);
            } else if (stopReason == 2) {
                SpmTracker.getInstance().ctrlClicked("Page_DTGlobalKeyboardInput", "dictation_did_cancel", params);
            } else if (stopReason == 3) {
                SpmTracker.getInstance().ctrlClicked("Page_DTGlobalKeyboardInput", "dictation_did_fail", params);
            }
        } catch (Throwable th) {
            // rethrow throws th itself, so checked and unchecked throwables leave unchanged; the
            // throw statement only satisfies the compiler.
            throw rethrow(th);
        }
    }

    public final void captureInputText() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1853144880")) {
            iSurgeon.surgeon$dispatch("-1853144880", new Object[]{this});
            return;
        }
        // Reset first, so a focus that is neither an EditText nor a SearchView leaves an empty
        // snapshot rather than text from an earlier session.
        this.textBeforeCursor = "";
        this.textAfterCursor = "";
        View currentFocus = this.activity.getCurrentFocus();
        if (currentFocus instanceof EditText) {
            EditText editText = (EditText) currentFocus;
            Editable text = editText.getText();
            if (text != null) {
                int selectionStart = editText.getSelectionStart();
                String fullText = text.toString();
                // getSelectionStart returns -1 when there is no selection. In that case the whole
                // text counts as before the cursor and dictated text is appended at the end.
                if (selectionStart >= 0 && selectionStart <= fullText.length()) {
                    this.textBeforeCursor = fullText.substring(0, selectionStart);
                    this.textAfterCursor = fullText.substring(selectionStart);
                } else {
                    this.textBeforeCursor = fullText;
                }
            }
            // Only one watcher is created per binding; it stays attached until clearInputBinding
            // removes it.
            if (this.textWatcher == null) {
                TextWatcher textWatcher = new TextWatcher() {
                    private static transient ISurgeon $surgeonFlag;

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        ISurgeon iSurgeon2 = $surgeonFlag;
                        if (InstrumentAPI.support(iSurgeon2, "2035329756")) {
                            iSurgeon2.surgeon$dispatch("2035329756", new Object[]{this, s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)});
                        } else if (VoiceInputOverlay.this.isRecording && !VoiceInputOverlay.this.isSettingText) {
                            // The user edited the text while dictating: cancel the recording
                            var watcher = this;
                            // Defers the stop, which removes this very watcher, until the current
                            // text-change dispatch has returned.
                            VoiceInputOverlay.this.post(() -> watcher.cancelRecording());
                        }
                    }

                    private void cancelRecording() {
                        VoiceInputOverlay.this.stopRecording(2);
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        ISurgeon iSurgeon2 = $surgeonFlag;
                        if (InstrumentAPI.support(iSurgeon2, "-1865844676")) {
                            iSurgeon2.surgeon$dispatch("-1865844676", new Object[]{this, s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after)});
                        }
                    }

                    public void afterTextChanged(Editable editable) {
                        ISurgeon iSurgeon2 = $surgeonFlag;
                        if (InstrumentAPI.support(iSurgeon2, "1556278375")) {
                            iSurgeon2.surgeon$dispatch("1556278375", new Object[]{this, editable});
                        }
                    }
                };
                this.textWatcher = textWatcher;
                editText.addTextChangedListener(textWatcher);
            }
            // Stored even when a watcher already existed, so insertText writes to the field
            // focused now.
            this.editText = editText;
        } else if (currentFocus instanceof SearchView) {
            // A SearchView has no cursor split here, so dictated text always goes after the
            // existing query.
            this.searchView = (SearchView) currentFocus;
            this.textBeforeCursor = this.searchView.getQuery().toString();
        }
    }

    public final void snapToEdge() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1798502403")) {
            iSurgeon.surgeon$dispatch("-1798502403", new Object[]{this});
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        int bottomMargin = layoutParams.bottomMargin;
        int minBottom = this.minMarginBottom;
        // At or below the minimum bottom margin the button keeps its horizontal spot and only its
        // position is saved; above it, it snaps to an edge.
        if (bottomMargin <= minBottom) {
            savePosition(layoutParams.leftMargin, layoutParams.bottomMargin);
            return;
        }
        ViewParent parent = getParent();
        if (!(parent instanceof View)) {
            return;
        }
        View parentView = (View) parent;
        int parentWidth = parentView.getWidth();
        int selfWidth = getWidth();
        // Move to the left or right edge, whichever side the button is on
        int targetLeft = layoutParams.leftMargin < 0 ? -((parentWidth / 2) - (selfWidth / 2)) : (parentWidth / 2) - (selfWidth / 2);
        savePosition(targetLeft, layoutParams.bottomMargin);
        int previousLeft = layoutParams.leftMargin;
        layoutParams.leftMargin = targetLeft;
        setLayoutParams(layoutParams);
        // The margin jumps at once, and the opposite translation (-30 - (-480) = 450 in the
        // example) keeps the button where it was drawn; it then slides to the edge over 300 ms.
        setTranslationX(previousLeft - targetLeft);
        animate().translationX(0.0f).setDuration(300L).start();
    }

    public final void restorePosition() {
        FrameLayout.LayoutParams layoutParams;
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-619656987")) {
            iSurgeon.surgeon$dispatch("-619656987", new Object[]{this});
        } else if (!this.persistPosition) {
        } else {
            // Defaults for a missing entry: 0 for the left margin and minMarginBottom for the
            // bottom margin.
            int savedLeft = PreferenceUtils.getInt("left_margin", 0);
            int savedBottom = PreferenceUtils.getInt("bottom_margin", this.minMarginBottom);
            int minBottom = this.minMarginBottom;
            // Clamped so a value saved under a smaller minimum cannot put the button below the
            // current minimum.
            if (savedBottom < minBottom) {
                savedBottom = minBottom;
            }
            if ((layoutParams = (FrameLayout.LayoutParams) getLayoutParams()) != null) {
                layoutParams.leftMargin = savedLeft;
                layoutParams.bottomMargin = Math.max(savedBottom, this.minMarginBottom);
                setLayoutParams(layoutParams);
            }
        }
    }

    public final void savePosition(int leftMargin, int bottomMargin) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1564100872")) {
            iSurgeon.surgeon$dispatch("1564100872", new Object[]{this, Integer.valueOf(leftMargin), Integer.valueOf(bottomMargin)});
        } else if (!this.persistPosition) {
        } else {
            // The keys match those read in restorePosition. Only the last position is kept,
            // because each call overwrites both values.
            PreferenceUtils.putInt("left_margin", leftMargin);
            PreferenceUtils.putInt("bottom_margin", bottomMargin);
        }
    }

    /**
     * Sets the floor used by dragging, snapping and restoring. It does not move a button that is
     * already laid out below the new value.
     */
    public void setMinMarginBottom(int minMarginBottom) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1314970878")) {
            iSurgeon.surgeon$dispatch("1314970878", new Object[]{this, Integer.valueOf(minMarginBottom)});
            return;
        }
        this.minMarginBottom = minMarginBottom;
    }

    public View getView() {
        ISurgeon iSurgeon = $surgeonFlag;
        // Returns this overlay itself unless the call is dispatched.
        return InstrumentAPI.support(iSurgeon, "-342844893") ? (View) iSurgeon.surgeon$dispatch("-342844893", new Object[]{this}) : this;
    }

    public void setOnFunctionListener(VoiceTranscriberInterface.TranscriberListener listener) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-38451783")) {
            iSurgeon.surgeon$dispatch("-38451783", new Object[]{this, listener});
            return;
        }
        this.onFunctionListener = listener;
    }

    public void show() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-831311087")) {
            iSurgeon.surgeon$dispatch("-831311087", new Object[]{this});
            return;
        }
        // The show event is reported before the button becomes visible; the saved position is
        // applied after that.
        SpmTracker.getInstance().exposureManual("Page_DTGlobalKeyboardInput", "dictation_button_did_show", null);
        setVisibility(View.VISIBLE);
        restorePosition();
    }

    public void hide() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1985982804")) {
            iSurgeon.surgeon$dispatch("-1985982804", new Object[]{this});
            return;
        }
        // The button is hidden first, then reason 2 reports a cancel, which does nothing if no
        // recording is running.
        setVisibility(View.GONE);
        SpmTracker.getInstance().exposureManual("Page_DTGlobalKeyboardInput", "dictation_button_did_hide", null);
        stopRecording(2);
    }

    public void toggleRecording() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "85037404")) {
            iSurgeon.surgeon$dispatch("85037404", new Object[]{this});
        } else if (this.isRecording) {
            stopRecording(1);
        } else {
            // A denial or a never-ask result only logs, and nothing starts.
            PermissionRequester.request(this.activity, 1, new String[]{"android.permission.RECORD_AUDIO"}, new PermissionCallback2() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void grant() {
                    ISurgeon iSurgeon2 = $surgeonFlag;
                    if (InstrumentAPI.support(iSurgeon2, "-112271603")) {
                        iSurgeon2.surgeon$dispatch("-112271603", new Object[]{this});
                        return;
                    }
                    VoiceRecorder.log("record permission grant");
                    VoiceInputOverlay.this.startRecording();
                }

                @Override
                public void onDenied() {
                    ISurgeon iSurgeon2 = $surgeonFlag;
                    if (InstrumentAPI.support(iSurgeon2, "-645567449")) {
                        iSurgeon2.surgeon$dispatch("-645567449", new Object[]{this});
                        return;
                    }
                    super.onDenied();
                    VoiceRecorder.log("record permission onDenied");
                }

                @Override
                public void onNeverAsk() {
                    ISurgeon iSurgeon2 = $surgeonFlag;
                    if (InstrumentAPI.support(iSurgeon2, "-643932427")) {
                        iSurgeon2.surgeon$dispatch("-643932427", new Object[]{this});
                        return;
                    }
                    super.onNeverAsk();
                    VoiceRecorder.log("record permission onDenied, onNeverAsk");
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1579455277")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1579455277", new Object[]{this, motionEvent})).booleanValue();
        }
        int action = motionEvent.getAction();
        // Consuming ACTION_DOWN is what makes the view receive the later MOVE and UP events of the
        // same gesture.
        if (action == MotionEvent.ACTION_DOWN) {
            setPressed(true);
            this.downRawX = (int) motionEvent.getRawX();
            this.downRawY = (int) motionEvent.getRawY();
            this.lastTouchX = this.downRawX;
            this.lastTouchY = this.downRawY;
            this.isDragged = false;
            return true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setPressed(false);
            // A tap means no drag was flagged and the up point is within 10 px of the down point
            // on each axis. A gesture that moved out and came back still counts as a drag.
            if (!this.isDragged && Math.abs(motionEvent.getRawX() - this.downRawX) < 10.0f && Math.abs(motionEvent.getRawY() - this.downRawY) < 10.0f) {
                toggleRecording();
            } else if (this.isDragged) {
                // The snap runs first and then the drag is reported, along with whether a
                // recording was running at the time.
                snapToEdge();
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("isRecording", String.valueOf(this.isRecording));
                SpmTracker.getInstance().ctrlClicked("Page_DTGlobalKeyboardInput", "dictation_button_did_drag", hashMap);
                if (this.isRecording) {
                    SpmTracker.getInstance().ctrlClicked("Page_DTGlobalKeyboardInput", "dictation_button_did_drag_recording", null);
                } else {
                    SpmTracker.getInstance().ctrlClicked("Page_DTGlobalKeyboardInput", "dictation_button_did_drag_idle", null);
                }
            }
            return true;
        } else if (action != MotionEvent.ACTION_MOVE) {
            return false;
        } else {
            // The threshold is the sum of both axes, so a move of 6 px right and 6 px down (12)
            // starts a drag.
            if (!this.isDragged && Math.abs(((int) motionEvent.getRawX()) - this.downRawX) + Math.abs(((int) motionEvent.getRawY()) - this.downRawY) > 10) {
                this.isDragged = true;
            }
            // Deltas are measured from the previous event, not from the down point, so each move
            // adds only its own step to the margins.
            int deltaX = ((int) motionEvent.getRawX()) - this.lastTouchX;
            int deltaY = ((int) motionEvent.getRawY()) - this.lastTouchY;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            if (layoutParams != null) {
                ViewParent parent = getParent();
                if (parent instanceof View) {
                    View parentView = (View) parent;
                    int parentWidth = parentView.getWidth();
                    int selfWidth = getWidth();
                    // leftMargin is clamped to plus or minus half the spare width, the same range
                    // that snapToEdge targets.
                    int newLeft = Math.max(-((parentWidth / 2) - (selfWidth / 2)), Math.min((parentWidth / 2) - (selfWidth / 2), layoutParams.leftMargin + deltaX));
                    // Moving the finger down gives a positive deltaY and so lowers the bottom
                    // margin, which never goes below minMarginBottom.
                    int newBottom = Math.max(this.minMarginBottom, layoutParams.bottomMargin - deltaY);
                    int[] location = new int[2];
                    getLocationOnScreen(location);
                    int newTop = location[1] + deltaY;
                    // Keep the top of the button from leaving the screen
                    if (newTop < 0) {
                        // For example, with the top at y = 20 and deltaY = -50, the bottom grows
                        // by only 20, so the top lands near the top of the screen instead of 30 px
                        // above it.
                        newBottom = Math.max(this.minMarginBottom, layoutParams.bottomMargin + location[1]);
                    }
                    layoutParams.leftMargin = newLeft;
                    layoutParams.bottomMargin = newBottom;
                    setLayoutParams(layoutParams);
                }
            }
            // Updated even when no layout params exist, so the next delta starts from this event.
            this.lastTouchX = (int) motionEvent.getRawX();
            this.lastTouchY = (int) motionEvent.getRawY();
            return true;
        }
    }

    public final void clearInputBinding() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1501445133")) {
            iSurgeon.surgeon$dispatch("-1501445133", new Object[]{this});
            return;
        }
        TextView textView = this.editText;
        // The watcher is removed only when both the field and the watcher are set; the SearchView
        // reference is simply dropped.
        if (textView != null && this.textWatcher != null) {
            textView.removeTextChangedListener(this.textWatcher);
            this.editText = null;
            this.textWatcher = null;
        }
        if (this.searchView != null) {
            this.searchView = null;
        }
    }

    /**
     * getX and getY are in the coordinates of the view that received the event, while getLeft and
     * the other bounds are in this view's parent. The event must therefore already be in the
     * parent's coordinates for the test to hold.
     */
    public boolean isTouchInside(MotionEvent motionEvent, View view) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-353779557")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-353779557", new Object[]{this, motionEvent, view})).booleanValue();
        } else if (view == null) {
            return false;
        } else {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            return x >= ((float) view.getLeft()) && x <= ((float) view.getRight()) && y >= ((float) view.getTop()) && y <= ((float) view.getBottom());
        }
    }

    public void handleOutsideTouch(MotionEvent motionEvent) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "21773082")) {
            iSurgeon.surgeon$dispatch("21773082", new Object[]{this, motionEvent});
        } else if (motionEvent == null) {
        } else {
            // Only a new touch (ACTION_DOWN) outside the button cancels, only while recording, and
            // only when the feature flag is on.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && this.isRecording && ChatFeatureFlags.isVoiceInputOutsideTouchCancelEnabled() && !isTouchInside(motionEvent, this)) {
                stopRecording(2);
            }
        }
    }

    public final void insertText(String text) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1669095694")) {
            iSurgeon.surgeon$dispatch("-1669095694", new Object[]{this, text});
        } else if (this.onFunctionListener != null) {
            this.onFunctionListener.onTranscribe(text);
        } else {
            // Each call rebuilds from the snapshot taken at start, so a later transcript replaces
            // the earlier dictated text instead of being appended to it.
            String before = this.textBeforeCursor;
            if (!TextUtils.isEmpty(before)) {
                text = before + text;
            }
            int afterLength = 0;
            if (!TextUtils.isEmpty(this.textAfterCursor)) {
                text = text + this.textAfterCursor;
                afterLength = this.textAfterCursor.length();
            }
            try {
                String newText = text == null ? "" : text;
                if (this.editText != null) {
                    // The flag stays set only for the duration of setText, so the watcher's
                    // onTextChanged ignores this change.
                    this.isSettingText = true;
                    this.editText.setText(newText);
                    this.isSettingText = false;
                    // The cursor is placed right after the dictated part. For example, before
                    // "ab", transcript "XY" and after "yz" give "abXYyz" (length 6) minus 2, which
                    // puts the cursor at 4.
                    this.editText.setSelection(this.editText.getText().length() - afterLength);
                } else if (this.searchView != null) {
                    // Passing false updates the query without submitting it.
                    this.searchView.setQuery(newText, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ImLogger.log("VoiceInput", "insertText error ", e.getMessage());
            }
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
