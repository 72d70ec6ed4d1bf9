package unnamed;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;

/** Shows who is speaking: the member's mic icon is lit while their mic is open, from start until stop. */
public class RingAnimator {
    private View micView;
    private boolean running;

    public void start(IConfSession session, TextView callMeIcon, TextView callMeCornerIcon, View micView, int delay, ConfMember member) {
        this.micView = micView;
        running = true;
        if (micView != null) {
            micView.setAlpha(member != null && member.isMicOpen() ? 1f : 0.5f);
        }
    }

    public void stop() {
        running = false;
        if (micView != null) {
            micView.setAlpha(1f);
        }
    }

    public boolean isRunning() {
        return running;
    }
}
