package unnamed;

import android.view.View;

import com.alibaba.android.dingtalkbase.net.NetState;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditMixVoiceInputHelper;
import com.alibaba.android.dingtalkbase.widgets.views.voicetext.VoiceInputViewModel;

/** The voice-mix input panel of the rich toolbar (first or second version), as the toolbar drives it. */
public interface VoiceMixInputView {
    void setStateChangeListener(RichEditMixVoiceInputHelper.OnStateChangeListener listener);

    void setSendClickListener(View.OnClickListener listener);

    void bindViewModel(VoiceInputViewModel viewModel);

    void onShow();

    void onHide(boolean inactive);

    boolean isActive();

    void onNetStateChanged(NetState state);

    void onVolumeChanged(int volume);
}
