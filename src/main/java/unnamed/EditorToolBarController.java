/*
 * Holds the toolbar's views, the current editor entity, the window focus flag and a map of state
 * values reported by the editor page. onDataReceived merges each map into that state, so a
 * repeated key takes its newest value and a key missing from a new map keeps its old one. getState
 * reads the map back, and destroy empties it.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalk.doccore.base.EditorBizEntity;
import com.alibaba.android.dingtalk.doccore.toolbar.ui.DTControlContainerLayout;
import com.alibaba.lightapp.runtime.webview.RimetWebView;

import java.util.HashMap;

/** Keeps the editor toolbar in step with the editor page: its entity and the latest state it reported. */
public class EditorToolBarController {
    private final Activity activity;
    private DTControlContainerLayout container;
    private RimetWebView webView;
    private EditorBizEntity entity;
    private final HashMap<String, Object> state = new HashMap<>();
    private boolean windowFocused;

    public EditorToolBarController(Activity activity, DTControlContainerLayout container, RimetWebView webView) {
        this.activity = activity;
        this.container = container;
        this.webView = webView;
    }

    public void bindEditorEntity(EditorBizEntity entity) {
        this.entity = entity;
    }

    public void updateEditorEntity(EditorBizEntity entity) {
        this.entity = entity;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        windowFocused = hasFocus;
    }

    public void onDataReceived(HashMap<String, Object> map) {
        if (map != null) {
            state.putAll(map);
        }
    }

    public Object getState(String key) {
        return state.get(key);
    }

    /**
     * The activity and entity survive destroy, but getState returns null for every key afterwards.
     */
    public void destroy() {
        state.clear();
        container = null;
        webView = null;
    }
}
