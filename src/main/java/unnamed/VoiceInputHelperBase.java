package unnamed;

import android.view.View;

import com.alibaba.android.dingtalkbase.net.NetState;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditMixVoiceInputHelper;

/**
 * Base of a voice-input panel of the rich-edit toolbar: holds who hears its state changes, the
 * send click and the voice-input controller; the panel itself shows the net state and the volume.
 */
public abstract class VoiceInputHelperBase {

    /** Told when voice input starts and stops. */
    public interface ActionListener {
        void onStartVoiceInputting();

        void onStopVoiceInputting();
    }

    /** The dictation behind the panel. */
    public static class VoiceInputController {
        private ActionListener actionListener;

        public ActionListener getActionListener() {
            return actionListener;
        }

        public void setActionListener(ActionListener actionListener) {
            this.actionListener = actionListener;
        }
    }

    /** Told whether voice input is running, each time it may have changed. */
    public interface OnInputStateListener {
        void onInputStateChanged(boolean changed);
    }

    private RichEditMixVoiceInputHelper.OnStateChangeListener stateChangeListener;
    private View.OnClickListener sendClickListener;
    private VoiceInputController voiceInputController;
    private OnInputStateListener inputStateListener;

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

    public VoiceInputController getVoiceInputController() {
        return voiceInputController;
    }

    public void setVoiceInputController(VoiceInputController controller) {
        this.voiceInputController = controller;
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

    protected abstract void onVolumeChanged(int volumeBarValue);
}
