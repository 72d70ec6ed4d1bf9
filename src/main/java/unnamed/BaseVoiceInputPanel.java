/*
 * Holds the shared state of a voice-input panel: the listener told of state changes, the
 * send-button click listener, the bound voice-input view model and an active flag. The setters
 * only store references, and each getter returns null until its setter has been called. Subclasses
 * supply the reactions to network, visibility and volume changes.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.net.NetState;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditMixVoiceInputHelper;
import com.alibaba.android.dingtalkbase.widgets.views.voicetext.VoiceInputViewModel;

/**
 * Base of the voice-input panel (second version) of the rich-edit toolbar: holds who hears its
 * state changes, the dictation it drives and whether it is active.
 */
public abstract class BaseVoiceInputPanel implements VoiceMixInputView {
    private RichEditMixVoiceInputHelper.OnStateChangeListener stateChangeListener;
    private VoiceInputViewModel voiceInputViewModel;
    /**
     * False until a subclass calls setActive; outside code can read it through isActive but cannot
     * change it.
     */
    private boolean active;
    private android.view.View.OnClickListener sendClickListener;

    public void setSendClickListener(android.view.View.OnClickListener listener) {
        this.sendClickListener = listener;
    }

    public android.view.View.OnClickListener sendClickListener() {
        return sendClickListener;
    }

    public void setStateChangeListener(RichEditMixVoiceInputHelper.OnStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public RichEditMixVoiceInputHelper.OnStateChangeListener stateChangeListener() {
        return stateChangeListener;
    }

    /**
     * Only stores the view model; nothing here observes it or releases it.
     */
    public void bindViewModel(VoiceInputViewModel viewModel) {
        this.voiceInputViewModel = viewModel;
    }

    public VoiceInputViewModel voiceInputViewModel() {
        return voiceInputViewModel;
    }

    public boolean isActive() {
        return active;
    }

    protected void setActive(boolean active) {
        this.active = active;
    }

    public abstract void onNetStateChanged(NetState state);

    public abstract void onShow();

    public abstract void onHide(boolean inactive);

    /**
     * volume is passed through as the caller measures it; no range is checked here.
     */
    public abstract void onVolumeChanged(int volume);
}
