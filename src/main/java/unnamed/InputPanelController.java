package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;

import com.alibaba.android.dingtalk.live.barrage.input.BarrageInputListener;

/** The comment input of a live page: sends the typed text to the input listener. */
public class InputPanelController {
    private final Activity activity;
    private BarrageInputListener inputListener;
    private View panel;

    public InputPanelController(Activity activity) {
        this.activity = activity;
    }

    public void inflate(ViewStub stub) {
        panel = stub == null ? null : stub.inflate();
    }

    public void setInputListener(BarrageInputListener listener) {
        inputListener = listener;
    }

    /** Sends the text (as typed into the panel's field). */
    public void send(String text) {
        if (inputListener != null) {
            inputListener.onSendAction(text);
        }
        if (panel instanceof EditText) {
            ((EditText) panel).setText(null);
        }
    }
}
