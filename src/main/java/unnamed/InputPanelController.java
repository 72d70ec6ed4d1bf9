package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.android.avbase.barrage.comment.StyleProvider;
import com.alibaba.android.dingtalk.live.barrage.input.BarrageInputListener;

/** The comment input of a live page: opens with the keyboard, and its send key sends the typed text to the input listener. */
public class InputPanelController implements ConfigChangeListener {
    private final Activity activity;
    private BarrageInputListener inputListener;
    private View panel;

    public InputPanelController(Activity activity) {
        this.activity = activity;
    }

    public void inflate(ViewStub stub) {
        panel = stub == null ? null : stub.inflate();
        if (panel instanceof EditText) {
            panel.setVisibility(View.GONE);
            ((EditText) panel).setOnEditorActionListener((v, actionId, event) -> {
                if (actionId != EditorInfo.IME_ACTION_SEND) {
                    return false;
                }
                send(v.getText().toString());
                return true;
            });
        }
    }

    public void setInputListener(BarrageInputListener listener) {
        inputListener = listener;
    }

    /** Sends the text (as typed into the panel's field); a sent text closes the panel. */
    public void send(String text) {
        if (inputListener != null) {
            inputListener.onSendAction(text);
        }
        if (panel instanceof EditText) {
            ((EditText) panel).setText(null);
        }
        if (!TextUtils.isEmpty(text)) {
            dismissInput();
        }
    }

    /** Opens the panel with the keyboard (the comments' style is drawn by the comment list). */
    @Override
    public void applyStyle(StyleProvider styleProvider) {
        show(true);
    }

    @Override
    public void dismissInput() {
        show(false);
    }

    /** Back closes an open panel. */
    @Override
    public boolean handleBackPressed() {
        if (panel == null || panel.getVisibility() != View.VISIBLE) {
            return false;
        }
        show(false);
        return true;
    }

    /** The panel keeps its text over a rotation and needs no user or room info. */
    @Override
    public void onConfigChanged() {
    }

    @Override
    public void onConfigChanged(String userInfo, String roomInfo) {
    }

    /** Holds nothing past its views (the page calls it as the panel opens, and when it ends). */
    @Override
    public void release() {
    }

    private void show(boolean shown) {
        if (panel == null || (panel.getVisibility() == View.VISIBLE) == shown) {
            return;
        }
        panel.setVisibility(shown ? View.VISIBLE : View.GONE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (shown) {
            panel.requestFocus();
            imm.showSoftInput(panel, 0);
        } else {
            imm.hideSoftInputFromWindow(panel.getWindowToken(), 0);
        }
        if (inputListener != null) {
            inputListener.onInputPanelVisibilityChanged(panel.getVisibility());
        }
    }
}
