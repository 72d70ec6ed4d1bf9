package unnamed;

import android.view.View;

import com.alibaba.android.dingtalkbase.net.NetState;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditMixVoiceInputHelper;
import com.alibaba.android.dingtalkbase.widgets.views.voicetext.VoiceInputViewModel;

/**
 * Base of a voice-input panel of the rich-edit toolbar: holds who hears its state changes, the
 * send click and the voice-input view model; the panel itself shows the net state and the volume.
 */
public abstract class VoiceInputHelperBase implements VoiceMixInputView {

    /** Told whether voice input is running, each time it may have changed. */
    public interface OnInputStateListener {
        void onInputStateChanged(boolean changed);
    }

    private RichEditMixVoiceInputHelper.OnStateChangeListener stateChangeListener;
    private View.OnClickListener sendClickListener;
    private VoiceInputViewModel voiceInputViewModel;
    private OnInputStateListener inputStateListener;
    private boolean active;

    public RichEditMixVoiceInputHelper.OnStateChangeListener getStateChangeListener() {
        return stateChangeListener;
    }

    public void setStateChangeListener(RichEditMixVoiceInputHelper.OnStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public View.OnClickListener getSendClickListener() {
        return sendClickListener;
    }

    public void setSendClickListener(View.OnClickListener listener) {
        this.sendClickListener = listener;
    }

    /** The dictation the panel drives (its action listener hears starts and stops). */
    public VoiceInputViewModel getVoiceInputController() {
        return voiceInputViewModel;
    }

    public void bindViewModel(VoiceInputViewModel viewModel) {
        this.voiceInputViewModel = viewModel;
    }

    public void setInputStateListener(OnInputStateListener listener) {
        this.inputStateListener = listener;
    }

    protected void notifyStateChanged(boolean changed) {
        if (inputStateListener != null) {
            inputStateListener.onInputStateChanged(changed);
        }
    }

    public abstract void setNetState(NetState state);

    public abstract void startVoiceInput();

    public abstract void stopVoiceInput(boolean showTxtEdit);

    public abstract void onVolumeChanged(int volumeBarValue);

    @Override
    public void onShow() {
        active = true;
        startVoiceInput();
    }

    @Override
    public void onHide(boolean inactive) {
        active = false;
        stopVoiceInput(!inactive);
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void onNetStateChanged(NetState state) {
        setNetState(state);
    }
}
